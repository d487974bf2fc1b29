package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RestartActivity extends Activity {

    static final String EXTRA_WHY = "why";
    private String why;

    /** After asking for the restart, check that the service actually came up, and remind
     *  the user when it did not. */
    public static void verifyStarted(Context c, String why) {
        // This reads the service state at the moment of the check. A start that is still in
        // progress counts as failed.
        if (RingCardService.isStandby()) {
            VaEvents.event("Ar_restart_ok_" + why);
        } else {
            VaEvents.event("Ar_restart_failed_" + why);
            AlwaysReady.remind(c, why);
        }
    }

    /** Opens this activity to restart the service when Always-Ready is on, can run, and the
     *  service is not already up. If the activity cannot be started, a reminder is raised. */
    public static void launchIfNeeded(Context c, String why) {
        // The application context is used because this is also called from a receiver. Starting
        // from it needs FLAG_ACTIVITY_NEW_TASK.
        c = c.getApplicationContext();
        // Nothing opens when Always-Ready is off, cannot run, or the service is already up.
        if (!AlwaysReady.isEnabled(c) || !AlwaysReady.canRun(c) || RingCardService.isStandby()) return;
        try {
            c.startActivity(new Intent(c, RestartActivity.class)
                    .putExtra(EXTRA_WHY, why)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION));
            VaEvents.event("Ar_restart_asked_" + why);
        } catch (Throwable t) {
            // The system refused the start: fall back to a reminder.
            VaEvents.event("Ar_restart_blocked_" + why);
            AlwaysReady.remind(c, why);
        }
    }

    /** Schedules a later restart attempt through an alarm that fires Receiver. */
    public static void schedule(Context c, String why, long delayMs) {
        c = c.getApplicationContext();
        try {
            AlarmManager am = (AlarmManager) c.getSystemService(ALARM_SERVICE);
            if (am == null) return;
            // The fixed request code and FLAG_UPDATE_CURRENT keep a single pending alarm. A newer
            // schedule replaces the time and the cause of an earlier one.
            PendingIntent p = PendingIntent.getBroadcast(c, 4431,
                    new Intent(c, Receiver.class).putExtra("why", why),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Elapsed-realtime with WAKEUP fires even while asleep, and allowWhileIdle lets it run
            // during Doze.
            am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delayMs, p);
        } catch (Throwable t) {
            VaEvents.nonFatal("restart_schedule", t);
        }
    }

    @Override public void finish() {
        super.finish();
        // No transition animation.
        overridePendingTransition(0, 0);
    }

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        why = getIntent().getStringExtra(EXTRA_WHY);
        if (why == null) why = "restart";
    }

    @Override protected void onResume() {
        super.onResume();

        // Start the service while this activity is in the foreground.
        AlwaysReady.ensureRunning(this, "restart_" + why);
        final Context app = getApplicationContext();
        // The cause is copied to a local so the delayed check does not depend on this activity.
        final String why = this.why;
        final Handler h = new Handler(Looper.getMainLooper());
        // Finish early so the screen is gone almost at once, then check the result later.
        h.postDelayed(this::finish, 400);
        h.postDelayed(() -> verifyStarted(app, why), 2500);
    }

    public static class Receiver extends BroadcastReceiver {
        @Override public void onReceive(Context c, Intent i) {
            String why = i == null ? null : i.getStringExtra(EXTRA_WHY);
            // The alarm extra "why" is the same key as EXTRA_WHY. Without it, the cause reads
            // "alarm".
            launchIfNeeded(c, why == null ? "alarm" : why);
        }
    }
}
