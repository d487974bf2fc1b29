package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The feature's own switches (voice answer for phone calls, for calls from other apps) and the
 * permission checks every part of voice answer asks before doing its work.
 *
 * The switches live in the same preferences file as the rest of the voice-answer settings.
 */
public final class VoiceAnswer {

    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_ENABLED = "voice_answer_enabled";
    private static final String KEY_APP_CALLS = "app_calls_enabled";

    private VoiceAnswer() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Voice answer for ringing phone calls. On until the user turns it off. */
    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    public static void setEnabled(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_ENABLED, on).apply();
    }

    /** Voice answer for calls from other apps (WhatsApp), which come in as notifications. */
    public static boolean isAppCallsEnabled(Context context) {
        return prefs(context).getBoolean(KEY_APP_CALLS, true);
    }

    public static void setAppCallsEnabled(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_APP_CALLS, on).apply();
    }

    /** True when this app holds the runtime permission. */
    public static boolean has(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Needed to hear that the phone is ringing. */
    public static boolean hasPhoneState(Context context) {
        return has(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasMicrophone(Context context) {
        return has(context, Manifest.permission.RECORD_AUDIO);
    }

    /** Answering (and, from API 28, ending) calls through Telecom; the permission exists from API 26. */
    public static boolean hasAnswerCalls(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && has(context, Manifest.permission.ANSWER_PHONE_CALLS);
    }

    /** Drawing over other apps, for the listening screen on top of the ringing call. */
    public static boolean hasOverlay(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return Settings.canDrawOverlays(context);
    }

    /** True when one of this app's notification listeners is switched on in system settings. */
    public static boolean hasNotificationAccess(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) return false;
        String pkg = context.getPackageName();
        for (String flat : enabled.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(flat);
            if (cn != null && pkg.equals(cn.getPackageName())) return true;
        }
        return false;
    }

    /**
     * Caller names can be told: contacts are readable, and the caller's number can be known, or
     * there is no caller-id role left to ask for.
     */
    public static boolean hasCallerInfo(Context context) {
        return has(context, Manifest.permission.READ_CONTACTS)
                && (CallerId.hasNumberSource(context) || !CallerId.canAskForRole(context));
    }

    /**
     * Everything voice answer can't work without: the phone state, the microphone, the screen
     * over the call and, from API 26, answering calls. Notification access (declining and app
     * calls) is checked on its own.
     */
    public static boolean isReady(Context context) {
        return hasPhoneState(context)
                && hasMicrophone(context)
                && hasOverlay(context)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || hasAnswerCalls(context));
    }
}
