package bolo.codeplay.com.bolo.voiceanswer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

import bolo.codeplay.com.bolo.R;

/**
 * "Always ready": keeps {@link RingCardService} standing by in the foreground, started while the
 * app is in front, so that on phones that block background starts (and on Android 14, where a
 * microphone service must be started from the foreground) the ring is still heard. When the
 * service is found stopped, the user is reminded by a notification that reopens it.
 */
public final class AlwaysReady {

    private static final String PREFS = "vani_always_ready";
    private static final String CHANNEL = "vani_always_ready";
    private static final int NOTIF_ID = 4432;

    private AlwaysReady() {
    }

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** On when the user switched it on, or by default on phones whose maker blocks background starts. */
    public static boolean isEnabled(Context c) {
        return prefs(c).getBoolean("enabled", blockingBrand());
    }

    public static void setEnabled(Context c, boolean on) {
        prefs(c).edit().putBoolean("enabled", on).putBoolean("user_set", true).apply();
        VaEvents.event(on ? "Ar_on" : "Ar_off");
        if (!on) {
            cancelReminder(c);
            RingCardService.stopStandby(c);
        }
    }

    /** True once the user has set the switch themselves. */
    public static boolean userSet(Context c) {
        return prefs(c).getBoolean("user_set", false);
    }

    /** True on makers known to stop background services and receivers. */
    public static boolean blockingBrand() {
        String m = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        return m.contains("xiaomi") || m.contains("redmi") || m.contains("poco")
                || m.contains("oppo") || m.contains("realme") || m.contains("oneplus")
                || m.contains("vivo") || m.contains("iqoo") || m.contains("huawei")
                || m.contains("honor") || m.contains("infinix") || m.contains("tecno")
                || m.contains("itel");
    }

    /** The standby can work: voice answer is on and allowed, with the phone and mic permissions. */
    public static boolean canRun(Context c) {
        return VoiceAnswer.isEnabled(c) && VoiceAnswer.hasPhoneState(c)
                && VoiceAnswer.hasMicrophone(c) && FreeWeek.canUseVoiceAnswer(c);
    }

    /** Starts the standby service when it should run and doesn't; a refused start is reminded. */
    public static void ensureRunning(Context c, String why) {
        if (!isEnabled(c) || !canRun(c) || RingCardService.isStandby()) return;
        if (RingCardService.startStandby(c)) {
            VaEvents.event("Ar_started_" + why);
            cancelReminder(c);
        } else {
            VaEvents.event("Ar_start_refused_" + why);
            remind(c, why);
        }
    }

    /** Tells the user, by a notification, that listening stopped; a tap starts it again. */
    public static void remind(Context c, String why) {
        if (!isEnabled(c) || !canRun(c)) return;
        Context app = c.getApplicationContext();
        try {
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null
                    && nm.getNotificationChannel(CHANNEL) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                        app.getString(R.string.ar_switch), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(app, ReadyAgainActivity.class)
                    .putExtra(ReadyAgainActivity.EXTRA_WHY, why)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pi = PendingIntent.getActivity(app, NOTIF_ID, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int title = "update".equals(why) ? R.string.ra_title_update
                    : "boot".equals(why) ? R.string.ra_title_boot : R.string.ra_title_stopped;
            NotificationCompat.Builder b = new NotificationCompat.Builder(app, CHANNEL)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(app.getString(title))
                    .setContentText(app.getString(R.string.ra_text_open))
                    .setContentIntent(pi)
                    .setAutoCancel(true);
            NotificationManagerCompat.from(app).notify(NOTIF_ID, b.build());
            VaEvents.event("Ar_reminded_" + why);
        } catch (Throwable t) {
            VaLog.d("VaniVoiceAnswer", "always-ready reminder not shown: " + t);
        }
    }

    public static void cancelReminder(Context c) {
        try {
            NotificationManagerCompat.from(c.getApplicationContext()).cancel(NOTIF_ID);
        } catch (Throwable ignored) {
        }
    }

    /** After a reboot: boot broadcasts may start services, so try at once, else remind. */
    public static void remindAfterBoot(Context c) {
        ensureRunning(c, "boot");
        if (!RingCardService.isStandby()) RestartActivity.schedule(c, "boot", 60_000L);
    }

    /** After the app was updated the standby is gone: start it again, else remind. */
    public static void remindAfterUpdate(Context c) {
        ensureRunning(c, "update");
        if (!RingCardService.isStandby()) RestartActivity.schedule(c, "update", 60_000L);
    }

    /**
     * The mic gives only silence: the system holds the microphone back from a service started in
     * the background. The standby is restarted from the foreground.
     */
    public static void onMicSilenced(Context c) {
        VaEvents.event("Ar_mic_silenced");
        if (!isEnabled(c)) return;
        prefs(c).edit().putLong("mic_silenced_at", System.currentTimeMillis()).apply();
        if (RingCardService.isStandby()) RingCardService.stopStandby(c);
        RestartActivity.launchIfNeeded(c, "mic");
    }
}
