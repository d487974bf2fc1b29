/*
 * Turns the telecom SHOW_MISSED_CALLS_NOTIFICATION broadcast into the app's own missed-call
 * notification. onReceive stores the context in mContext and reads the caller's number from the
 * extra. It swaps the number for the contact name when READ_CONTACTS is granted and a name is
 * found, then passes the text to notifier. notifier builds a notification that opens
 * DashboardActivity. Phone state broadcasts delivered to the same receiver end without a
 * notification.
 */
package bolo.codeplay.com.bolo.service.telephonic;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

public class IncomingCallReceiver extends BroadcastReceiver {

    /**
     * String indicating missed call notifications should be shown.
     */
    public static final String ACTION_SHOW_MISSED_CALLS_NOTIFICATION =
            "android.telecom.action.SHOW_MISSED_CALLS_NOTIFICATION";
    public static final String EXTRA_NOTIFICATION_COUNT =
            "android.telecom.extra.NOTIFICATION_COUNT";
    public static final String EXTRA_NOTIFICATION_PHONE_NUMBER =
            "android.telecom.extra.NOTIFICATION_PHONE_NUMBER";

    Context mContext;
    private static final int MISSED_CALL_TYPE = 1;

    private NotificationManager notificationManager;

    PowerManager.WakeLock wakeLock;

    Boolean continueNotifications = false;

    private void notifier(String number) {
        Intent intent = new Intent(mContext, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent;
        // Android 12 and later require an explicit mutability flag; older versions use
        // FLAG_ONE_SHOT, so the intent fires only once.
        if (Build.VERSION.SDK_INT >= 31) {
            pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // This channel id must match the id of the channel created below, or the notification will
        // not show on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "Missed Call");
        builder.setContentIntent(pIntent);
        NotificationManagerCompat helper = NotificationManagerCompat.from(mContext);
        builder.setSmallIcon(android.R.drawable.sym_call_missed);

        builder.setContentTitle(BoloApplication.getApplication().getString(R.string.missed_call));
        builder.setContentText(number);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(number);

        builder.setStyle(bigTextStyle);
        builder.setOngoing(false);
        builder.setPriority(1);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setCategory("call");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Creating a channel whose id already exists leaves the existing channel in place, so
            // running this on every missed call adds no duplicates.
            NotificationChannel notificationChannel = new NotificationChannel("Missed Call", "Vani Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // The channel is silent and does not vibrate, so the notification only shows visually.
            notificationChannel.setSound(null,null);
            notificationChannel.enableVibration(false);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                helper.createNotificationChannel(notificationChannel);
            }
        }
        // Because the id is fixed, each new missed call replaces the previous notification instead
        // of adding another.
        helper.notify(9,builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        if (ACTION_SHOW_MISSED_CALLS_NOTIFICATION.equals(intent.getAction())) {
            String number = intent.getStringExtra(EXTRA_NOTIFICATION_PHONE_NUMBER);
            // A null or empty number produces no notification at all.
            if (number != null && !number.equals("")) {

                int status = ContextCompat.checkSelfPermission(BoloApplication.getApplication(),
                        Manifest.permission.READ_CONTACTS);
                if (status == PackageManager.PERMISSION_GRANTED) {
                    // When no name is found, or the permission is denied, the raw number is shown
                    // as the text, for example the caller's digits.
                    String name = ContactsHandler.contactNameFromNumber(number,
                            BoloApplication.getApplication());

                    if (name != null && name.length() > 0) {
                        number = name;
                    }
                }
                notifier(number);
            }
        }


    }
}
