package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;

/**
 * Permissions taken back after setup (by the user, or by the system for an unused app): their
 * names for the Home card, a notification when a call could not be handled, and the setup screen
 * that fixes them.
 */
public final class PermissionAlerts {

    private static final String CHANNEL = "vani_permissions";
    private static final int NOTIF_ID = 7343;
    /** At most one notification in this time. */
    private static final long EVERY_MS = 6L * 60 * 60 * 1000;

    private PermissionAlerts() {
    }

    /** The names of the missing permissions voice answer needs; optional ones too if asked. */
    public static List<String> missing(Context ctx, boolean includeOptional) {
        List<String> out = new ArrayList<>();
        if (!VoiceAnswer.hasPhoneState(ctx)) out.add(ctx.getString(R.string.va_perm_phone));
        if (!VoiceAnswer.hasMicrophone(ctx)) out.add(ctx.getString(R.string.va_perm_mic));
        if (!VoiceAnswer.hasOverlay(ctx)) out.add(ctx.getString(R.string.va_perm_overlay));
        if (!VoiceAnswer.hasAnswerCalls(ctx)) out.add(ctx.getString(R.string.va_perm_answer));
        if (includeOptional) {
            if (!VoiceAnswer.hasNotificationAccess(ctx)) {
                out.add(ctx.getString(R.string.va_perm_notifications));
            }
            if (Build.VERSION.SDK_INT >= 33
                    && !VoiceAnswer.has(ctx, Manifest.permission.POST_NOTIFICATIONS)) {
                out.add(ctx.getString(R.string.va_perm_post_notifications));
            }
            if (!VoiceAnswer.hasCallerInfo(ctx)) out.add(ctx.getString(R.string.va_perm_caller));
        }
        return out;
    }

    /** Opens the setup guide at the first missing step. */
    public static Intent fixIntent(Activity activity) {
        return new Intent(activity, SetupWizardActivity.class)
                .putExtra(SetupWizardActivity.EXTRA_FIX, true);
    }

    /** Tells the user, by a notification, that a call went unhandled because of these. */
    public static void notifyMissing(Context ctx, List<String> missing) {
        if (missing == null || missing.isEmpty()) return;
        Context app = ctx.getApplicationContext();
        SharedPreferences p = app.getSharedPreferences("vani_perm_alerts", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - p.getLong("notified_at", 0) < EVERY_MS) return;
        try {
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null
                    && nm.getNotificationChannel(CHANNEL) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                        app.getString(R.string.pa_home_title), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent fix = new Intent(app, SetupWizardActivity.class)
                    .putExtra(SetupWizardActivity.EXTRA_FIX, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pi = PendingIntent.getActivity(app, NOTIF_ID, fix,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String text = app.getString(R.string.pa_home_off, TextUtils.join(", ", missing));
            NotificationCompat.Builder b = new NotificationCompat.Builder(app, CHANNEL)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(app.getString(R.string.pa_home_title))
                    .setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .addAction(0, app.getString(R.string.pa_fix_now), pi)
                    .setContentIntent(pi)
                    .setAutoCancel(true);
            NotificationManagerCompat.from(app).notify(NOTIF_ID, b.build());
            p.edit().putLong("notified_at", now).apply();
            VaEvents.event("Pa_notified_" + missing.size());
        } catch (Throwable t) {
            // POST_NOTIFICATIONS refused: the Home card still shows the same list.
            VaLog.d("VaniVoiceAnswer", "missing-permission notice not shown: " + t);
        }
    }
}
