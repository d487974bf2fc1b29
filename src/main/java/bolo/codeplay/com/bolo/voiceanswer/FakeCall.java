package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.R;

/**
 * Fake incoming call: after a configurable countdown ({@link #start},
 * run by {@link FakeCallTimerService}) {@link #ring} shows
 * {@link FakeCallActivity} directly or through a ringing notification with
 * a full-screen intent.
 */
public final class FakeCall {

    private FakeCall() {
    }

    static final String PREFS = "fake_call";
    static final String KEY_NAME = "name";
    static final String KEY_DELAY = "delay";
    static final String KEY_VOICE = "voice";

    /**
     * Countdown choices in seconds (0 = ring immediately).
     */
    static final int[] DELAYS = {0, 10, 30, 60, 120};
    /**
     * This array is parallel to DELAYS and must keep the same length and order.
     */
    static final int[] DELAY_LABELS = {
            R.string.fc_now,
            R.string.fc_10s, R.string.fc_30s, R.string.fc_1m, R.string.fc_2m};

    /**
     * Channel of the ringing notification.
     */
    static final String CHANNEL_CALL = "fake_call_ring2";
    /**
     * Channel of the countdown timer notification.
     */
    static final String CHANNEL_TIMER = "fake_call_timer";
    /**
     * The ids must differ so that cancelling the ring never removes the timer notification.
     * NOTIF_CALL is also the PendingIntent request code.
     */
    static final int NOTIF_CALL = 7402;
    static final int NOTIF_TIMER = 7401;

    public static String name(Context ctx) {
        // A blank stored name falls back to the default caller text. A stored name is trimmed on
        // read.
        String n = prefs(ctx).getString(KEY_NAME, null);
        return (n == null || n.trim().isEmpty())
                ? ctx.getString(R.string.fc_caller_default)
                : n.trim();
    }

    public static int delay(Context ctx) {
        // The default is 10 s. Stored values need not be in DELAYS, and delayLabel copes with
        // that.
        return prefs(ctx).getInt(KEY_DELAY, 10);
    }

    /**
     * Selectable voice lines. Stored value: 0 = none,
     * 1..{@link #VOICE_LINES}.length-1 = voice line. Default: line 1.
     */
    static final int[] VOICE_LINES = {
            R.string.fc_voice_none,
            R.string.fc_line1,
            R.string.fc_line2,
            R.string.fc_line3};

    public static int voice(Context ctx) {
        int v = prefs(ctx).getInt(KEY_VOICE, 1);
        return (v < 0 || v >= VOICE_LINES.length) ? 1 : v;
    }

    /**
     * Persist caller name, countdown in seconds and voice line.
     */
    public static void save(Context ctx, String name, int delaySeconds, int voice) {
        prefs(ctx).edit()
                .putString(KEY_NAME, name)
                .putInt(KEY_DELAY, delaySeconds)
                .putInt(KEY_VOICE, voice)
                .apply();
    }

    /**
     * Countdown label: the matching {@link #DELAYS} wording, otherwise
     * the plain seconds.
     */
    public static String delayLabel(Context ctx, int seconds) {
        for (int i = 0; i < DELAYS.length; i++) {
            if (DELAYS[i] == seconds) return ctx.getString(DELAY_LABELS[i]);
        }
        // For example, 45 gives "45 s".
        return seconds + " s";
    }

    public static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Start the fake call: ring right away without countdown, otherwise
     * hand the countdown to {@link FakeCallTimerService}.
     */
    public static void start(Context ctx) {
        int delay = delay(ctx);
        // The event name carries the delay, for example "Fc_start_30s".
        VaEvents.event("Fc_start_" + delay + "s");
        VaEvents.once("Fc_first_start");
        // A negative delay also rings immediately.
        if (delay <= 0) {
            ring(ctx);
            return;
        }
        FakeCallTimerService.start(ctx, delay);
    }

    /**
     * Countdown elapsed — time for the fake call. From the background the
     * ring notification is posted first; the activity is then launched
     * directly unless overlay access is missing, or the device is locked and
     * the notification's full-screen intent can launch it instead.
     */
    public static void ring(Context ctx) {
        Context app = ctx.getApplicationContext();
        // NEW_TASK is needed because the launch uses the application context. CLEAR_TOP reuses a
        // running FakeCallActivity instead of stacking another.
        Intent screen = new Intent(app, FakeCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // An Activity context counts as foreground. Anything else, such as the timer service,
        // counts as background.
        boolean inFront = ctx instanceof Activity;
        if (!inFront) {
            // From the background the notification is posted first, so the user still hears a ring
            // when the direct launch is skipped or blocked.
            postRingNotification(app, screen);
        }
        boolean locked = !inFront && isLocked(app);
        boolean fullScreen = canFullScreen(app) && canNotify(app);
        if (locked) VaEvents.event(fullScreen
                ? "Fc_ring_locked_fsi"
                : "Fc_ring_locked_no_fsi");
        // From API 29 a background start without overlay access is skipped, and the notification
        // alone remains.
        if (!inFront && Build.VERSION.SDK_INT >= 29 && !Settings.canDrawOverlays(app)) {
            return;
        }
        // Starting the activity here as well would open it alongside the full-screen intent.
        if (locked && fullScreen) {
            return; // the full-screen intent of the notification launches it
        }
        try {
            app.startActivity(screen);
        } catch (Throwable t) {
            // from the foreground no notification was posted yet
            if (inFront) postRingNotification(app, screen);
        }
    }

    /**
     * Posts the ringing notification: high-importance channel with the
     * default ringtone and a call-like vibration pattern, full-screen
     * intent, insistent, auto-cancel and a 45 s timeout.
     */
    private static void postRingNotification(Context app, Intent screen) {
        VaEvents.event("Fc_ring_notification");
        NotificationManager nm =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (Build.VERSION.SDK_INT >= 26) {
            // replace the former channel
            nm.deleteNotificationChannel("fake_call_ring");
            NotificationChannel ch = new NotificationChannel(
                    CHANNEL_CALL, app.getString(R.string.fc_title),
                    NotificationManager.IMPORTANCE_HIGH);
            ch.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            // call ring pattern: 800 ms on, 1200 ms off
            ch.enableVibration(true);
            // The pattern starts after a 0 ms wait, then alternates between vibrating and pausing.
            ch.setVibrationPattern(new long[]{0, 800, 1200, 800, 1200});
            nm.createNotificationChannel(ch);
        }
        // FLAG_IMMUTABLE is required from API 31. UPDATE_CURRENT refreshes an earlier
        // PendingIntent with the same request code.
        PendingIntent pi = PendingIntent.getActivity(app, NOTIF_CALL, screen,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The sound and vibration set on this builder apply below API 26, where no channel exists.
        NotificationCompat.Builder b = new NotificationCompat.Builder(app, CHANNEL_CALL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(name(app))
                .setContentText(app.getString(R.string.fc_incoming))
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(sound)
                .setVibrate(new long[]{0, 800, 1200, 800, 1200})
                .setAutoCancel(true)
                .setTimeoutAfter(45_000)
                .setContentIntent(pi).setFullScreenIntent(pi, true);
        try {
            android.app.Notification n = b.build();
            // The insistent flag is set on the built Notification just before posting.
            n.flags |= android.app.Notification.FLAG_INSISTENT; // repeat sound and vibration
            nm.notify(NOTIF_CALL, n);
        } catch (Throwable t) {
            // posting failed; nothing else to do
        }
    }

    /**
     * Removes the ringing notification.
     */
    public static void cancelRingNotification(Context ctx) {
        NotificationManager nm =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the ringing notification is cancelled. The timer notification stays.
        if (nm != null) nm.cancel(NOTIF_CALL);
    }

    /** Keyguard locked or screen off. */
    public static boolean isLocked(Context ctx) {
        try {
            KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            // A screen that is off counts as locked even without a keyguard.
            return (km != null && km.isKeyguardLocked())
                    || (pm != null && !pm.isInteractive());
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Full-screen intents need special access since API 34; below that
     * (or when it cannot be checked) they count as allowed.
     */
    public static boolean canFullScreen(Context ctx) {
        if (Build.VERSION.SDK_INT < 34) return true;
        try {
            NotificationManager nm =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing NotificationManager is treated as allowed.
            return nm == null || nm.canUseFullScreenIntent();
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * POST_NOTIFICATIONS granted (below API 33 always).
     */
    public static boolean canNotify(Context ctx) {
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.POST_NOTIFICATIONS) == 0;
    }

}
