/*
 * Posts a nudge after a call about the free week, linking to the upgrade screen. afterCall returns
 * early for paid users or an unfinished first run, using FreeWeek and SetupTasks. Otherwise it
 * creates the channel on Android O and later only when missing, then builds the title and body
 * from whether the week is locked. It posts under a fixed id, so a later call replaces the earlier
 * notification instead of stacking. A VaEvents event records the variant shown, and any Throwable
 * is swallowed so nothing reaches the caller.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;

import androidx.core.app.NotificationCompat;

/** Free-week nudge posted after a call, showing the days left or that the week has ended. Paid users and an unfinished first run stay silent. */
final class FreeWeekNotification {

    /**
     * The builder below must use this same id, or on Android O and later the notification would
     * target a channel that was never created.
     */
    private static final String CHANNEL = "vani_free_week";
    /**
     * Serves as both the notification id and the PendingIntent request code, so each post replaces
     * the last and FLAG_UPDATE_CURRENT refreshes the existing intent's extras.
     */
    private static final int ID = 47015;

    private FreeWeekNotification() {
    }

    /** Tries to post a notification after a call ends. No-op if conditions aren't met. */
    public static void afterCall(Context context) {
        try {
            Context app = context.getApplicationContext();
            if (FreeWeek.isPaid(app) || !SetupTasks.isFirstRunDone(app)) return;

            NotificationManager nm = (NotificationManager)
                    app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            // Channels exist only from Android O; the lookup means the channel is created on the
            // first post and reused afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && nm.getNotificationChannel(CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL,
                        app.getString(R.string.fwn_channel),
                        NotificationManager.IMPORTANCE_DEFAULT);
                // A null sound keeps the channel silent while its default importance still shows
                // the notification.
                channel.setSound(null, null);
                nm.createNotificationChannel(channel);
            }

            boolean locked = FreeWeek.isLocked(app);
            int daysLeft = FreeWeek.daysLeft(app);
            // Example: not locked with daysLeft 3 picks the plural form for quantity 3 and formats
            // 3 into it; when locked, daysLeft plays no part in the text.
            String title = locked
                    ? app.getString(R.string.fw_ended)
                    : app.getResources().getQuantityString(
                    R.plurals.fw_days_left, daysLeft, daysLeft);
            String text = app.getString(locked
                    ? R.string.fwn_body_ended : R.string.fwn_body_left);
            // NEW_TASK is needed because the activity is launched from an application context
            // rather than an activity.
            PendingIntent pi = PendingIntent.getActivity(app, ID,
                    new Intent(app, GoPremium.class)
                            .putExtra("paywall_placement", "after_call_notification")
                            .putExtra("from_notification", true)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle(title);
            builder.setContentText(text);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            builder.setStyle(style);
            builder.setContentIntent(pi);
            // Tapping the notification also removes it.
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            nm.notify(ID, builder.build());
            // The event name carries the variant, e.g. "Fwn_shown_day_left_3" when three days
            // remain.
            VaEvents.event(locked ? "Fwn_shown_ended"
                    : "Fwn_shown_day_left_" + daysLeft);
        } catch (Throwable ignored) {
        }
    }
}
