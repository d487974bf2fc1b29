/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is kept in a static field
 * and also passed to Utility.updateData under "ft". Incoming messages with the uninstall-tracking
 * key are dropped. Other messages have their data passed to the game notification handler when one
 * exists, and any notification payload is shown as a system notification that opens the dashboard.
 */
package bolo.codeplay.com.bolo.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.GameNotificationHandler;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.utils.Utility;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String TAG = "fcm";
    /**
     * Holds the last token from onNewToken; it stays null in this process until one arrives.
     */
    public static String token;

    @Override
    public void onNewToken(String s) {
        token = s;
        Utility.updateData("ft",s);
    }

    public static void initToken(){
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initToken();
    }

    @Override
    public void onMessageSent(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with this key returns before any handling, so neither the game handler nor the
        // notification path sees it.
        if(remoteMessage.getData().containsKey("af-uinstall-tracking"))
            return;
        // Presence and game requests of the call in progress go to its game handler.
        if (remoteMessage.getData().size() > 0 && GameNotificationHandler.instance != null)
            GameNotificationHandler.instance.onMessageReceived(remoteMessage);
        // A message may carry both data and a notification payload, and then both paths run.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
    }

    private void sendNotification(String body, String title) {
        // Default title, used when the payload title is null or empty.
        String messageTitle = "Vani";
        Intent intent = new Intent(BoloApplication.getApplication(), DashboardActivity.class);
        // Tapping opens DashboardActivity; CLEAR_TOP removes activities above an existing
        // dashboard instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once; request code 0 is fixed for
        // every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(BoloApplication.getApplication(), 0 /* request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        if (title != null && !title.isEmpty()){
            messageTitle = title;
        }
        // The same channel id is used for the builder and for the channel created below.
        String channelId = BoloApplication.getApplication().getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(BoloApplication.getApplication().getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BoloApplication.getApplication(), channelId);

        notificationBuilder.setSmallIcon(R.mipmap.notifcation_icon);
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.setColor(BoloApplication.getApplication().getResources().getColor(R.color.black));
        notificationBuilder.setContentTitle(messageTitle);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) BoloApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // running this for every notification keeps one channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 makes each new notification replace the one shown before rather than
        // stack.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
