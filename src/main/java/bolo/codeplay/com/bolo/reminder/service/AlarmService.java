/*
 * Posts a notification for a due reminder. onHandleIntent looks up the reminder by its "alarm_id"
 * extra and joins name, number and note into one comma-separated string. sendNotification splits
 * that string again and builds a high-priority notification on the "Alarm" channel that opens
 * DashboardActivity when tapped. Every reminder uses notification id 1, so a newer one replaces
 * the one shown before.
 */
package bolo.codeplay.com.bolo.reminder.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.database.ReminderTable;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.reminder.ReminderSetupDialog;

import androidx.core.app.NotificationCompat;

public class AlarmService extends IntentService {

    private NotificationManager alarmNotificationManager;

    public AlarmService() {
        super("Alarm Service");
    }

    private void sendNotification(String msg) {

        // The limit of -1 keeps trailing empty fields, so "Alarm,," splits into three parts, and
        // info[2] stays in range even when the note is empty.
        String[] info = msg.split(",", -1);
        String name = info[0];
        String number = info[1];
        String note = info[2];
        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, DashboardActivity.class), PendingIntent.FLAG_MUTABLE);


        // An empty stored name falls back to the number as the title.
        if (name.isEmpty()) {
            name = number;
        }


        NotificationCompat.Builder b_new = new NotificationCompat.Builder(this, "Alarm");
        b_new.setContentTitle(name);
        b_new.setSmallIcon(R.drawable.logo_2);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(note);
        b_new.setStyle(bigTextStyle);
        // The collapsed text is the whole joined string, while the expanded style shows only the
        // note.
        b_new.setContentText(msg);
        b_new.setPriority(Notification.PRIORITY_HIGH);
        long[] v = {};
        b_new.setVibrate(v);
        b_new.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        b_new.addAction(R.drawable.ic_call_new, "Call", null);  // #0
        b_new.addAction(R.drawable.msg_ic_new, "SMS", null);  // #1

        // Channels exist only from API 26. Creating one with an id that already exists keeps the
        // existing channel, so calling this on every alarm does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel android = new NotificationChannel("Alarm",
                    "Alarm", NotificationManager.IMPORTANCE_DEFAULT);
            android.setShowBadge(true);
            alarmNotificationManager.createNotificationChannel(android);
        }
        b_new.setContentIntent(contentIntent);

        alarmNotificationManager.notify(1, b_new.build());

    }



    @Override
    public void onHandleIntent(Intent intent) {
        int alarmId = intent.getIntExtra("alarm_id", 0);
        ReminderTable reminderTable = ReminderSetupDialog.Prefrence.getReminderById(BoloApplication.getApplication(), alarmId);
        String msg;
        // Without a matching reminder the defaults join to "Alarm,,", which still splits into
        // three fields.
        String name = "Alarm";
        String number = "";
        String note = "";
        if (reminderTable != null){
            name = reminderTable.getName();
            number = reminderTable.getNumber();
            note = reminderTable.getNote();
        }

        // A stored name may be null; it is replaced so that concat has a string to work on.
        if (name==null)
            name = "Unknown";
        msg = name.concat(",").concat(number).concat(",").concat(note);
        sendNotification(msg);

    }
}
