package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import bolo.codeplay.com.bolo.BuildConfig;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.AccessibilityMode;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Product signals for Voice Answer, plus the crash breadcrumbs that go with them.
 *
 * Analytics events carry the phone maker, SDK, app version, voice engine and free week state;
 * Crashlytics gets breadcrumbs, custom keys and non-fatal issues.
 */
public final class VaEvents {

    private static final String TAG = "VaniVoiceAnswer";
    private static final String CATEGORY = "VoiceAnswer";

    private VaEvents() {}

    /** A free floating signal; prefer [nonFatal] for anything that means something failed. */
    public static void event(String name) {
        event(name, null);
    }

    /**
     * Every event carries the same base parameters. putAll runs last, so an extra with the same
     * key, such as "maker", replaces the base value. Any failure is swallowed.
     */
    public static void event(String name, Bundle extras) {
        try {
            Context c = BoloApplication.getApplication();

            Bundle params = new Bundle();
            params.putLong("android_sdk", Build.VERSION.SDK_INT);
            params.putString("maker", clip(Build.MANUFACTURER.toLowerCase(Locale.ROOT)));
            params.putString("app_ver", clip(BuildConfig.VERSION_NAME));
            params.putString("engine", clip(engine(c)));
            params.putString("fw", fwState(c));
            if (extras != null) params.putAll(extras);

            VaLog.d(TAG, "event " + name + (extras != null ? " " + extras : ""));
            // Only the analytics name is cleaned. The log line and the breadcrumb keep the raw
            // name.
            FirebaseAnalytics.getInstance(c).logEvent(clean(name), params);
            breadcrumb(name);
        } catch (Throwable t) {
            // Observability must never hurt the person on the call.
        }
    }

    /**
     * The log line is written before the Crashlytics calls. Wrapping the error makes "where" the
     * issue message and keeps the original error as its cause.
     */
    public static void nonFatal(String where, Throwable error) {
        VaLog.d(TAG, where + ": " + error);
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(where);
            crashlytics.recordException(new VoiceAnswerIssue(where, error));
        } catch (Throwable ignored) {
            // Crash reporting must not hurt the person on the call.
        }
    }

    public static void nonFatal(String where, String detail) {
        nonFatal(where, new IllegalStateException(detail));
    }

    public static void breadcrumb(String message) {
        try { FirebaseCrashlytics.getInstance().log(message); }
        catch (Throwable ignored) {}
    }

    /** Sets the current Voice Answer state as analytics user properties and crash keys. */
    public static void refreshUserProperties(Context context) {
        try {
            Context app = context.getApplicationContext();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
            analytics.setUserProperty("va_fw_state", fwState(app));
            boolean talkback = AccessibilityMode.isScreenReaderOn(app);
            analytics.setUserProperty("va_talkback", talkback ? "on" : "off");
            key("va_talkback", talkback ? "on" : "off");
            // "once" fires a single time ever. The dated key below fires at most once per calendar
            // day, because its key is "tb_day_" plus an eight digit year, month and day in the
            // default time zone. One key is kept for each such day.
            if (talkback) {
                VaEvents.once("A11y_talkback_user");
                // Once per day.
                String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT)
                        .format(new Date());
                oncePer("tb_day_" + day, "A11y_talkback_day");
            }
            analytics.setUserProperty("va_engine_mode", VoiceEngines.mode(app).name().toLowerCase(Locale.ROOT));
            analytics.setUserProperty("va_engine_last", engine(app));
            analytics.setUserProperty("va_vani_voice", String.valueOf(VoskModels.isInstalled(app)));
            analytics.setUserProperty("va_setup_left", String.valueOf(SetupTasks.pendingCount(app)));
            analytics.setUserProperty("va_enabled", String.valueOf(VoiceAnswer.isEnabled(app)));
            analytics.setUserProperty("va_notif_access", String.valueOf(VoiceAnswer.hasNotificationAccess(app)));
            analytics.setUserProperty("va_overlay", String.valueOf(VoiceAnswer.hasOverlay(app)));
            // This has three values: "running" while standing by, "on_not_running" when enabled
            // but not standing by, and "off".
            analytics.setUserProperty("va_always_ready", AlwaysReady.isEnabled(app)
                    ? (RingCardService.isStandby() ? "running" : "on_not_running") : "off");
            analytics.setUserProperty("va_voice_tested", String.valueOf(VoiceSetup.isVerified(app)));
            key("va_fw_state", fwState(app));
            key("va_engine", engine(app));
        } catch (Throwable t) {
            // observability must never block startup or a call path
        }
    }

    /** A screen that came up blank: logs an event, a crash key and a non-fatal issue. */
    public static void uiBlank(Context context, String screen, String detail) {
        event("Ui_blank_" + screen);
        VaLog.d("UiBlank", detail);
        // Details longer than 900 characters are cut to their first 900 before being stored as a
        // crash key.
        key("ui_blank_last", detail.length() > 900 ? detail.substring(0, 900) : detail);
        nonFatal("ui_blank", detail);
    }

    /** The kind of voice engine used last, or "not_used_yet". */
    private static String engine(Context logcat) {
        String last = VoiceEngines.lastUsed(logcat);
        if (last == null) return "not_used_yet";
        String n = last.toLowerCase(Locale.ROOT);
        if (n.startsWith("vani")) return "vani_voice";
        if (n.startsWith("phone")) return "phone_voice";
        if (n.startsWith("google voice")) return "legacy";
        return "google_online";
    }

    /** The free week state: "paid", the days left, or "ended". */
    public static String fwState(Context c) {
        if (FreeWeek.isPaid(c)) return "paid";
        int left = FreeWeek.daysLeft(c);
        return left > 0 ? "day_" + left : "ended";
    }

    /** Analytics value: short and safe. */
    private static String clip(String v) {
        if (v == null) return "-";
        return v.length() > 36 ? v.substring(0, 36) : v;
    }

    /** GA4 event names must start with a letter and use letters, digits and underscores. */
    private static String clean(String name) {
        String n = name.replaceAll("[^A-Za-z0-9_]", "_");
        if (n.isEmpty() || !Character.isLetter(n.charAt(0))) n = "E_" + n;
        return n.length() > 40 ? n.substring(0, 40) : n;
    }

    /** Logs [event] and passes the intent through. */
    public static Intent logged(String name, Intent intent) {
        event(name);
        return intent;
    }

    /** Logs the event once ever, across runs. */
    public static void once(String name) {
        try {
            SharedPreferences p = BoloApplication.getApplication()
                    .getSharedPreferences("va_events_once", Context.MODE_PRIVATE);
            if (!p.getBoolean(name, false)) {
                p.edit().putBoolean(name, true).apply();
                event(name);
            }
        } catch (Throwable t) {
            // analytics never block anything
        }
    }

    /** Once ever per key, logging the given event name. */
    public static void oncePer(String key, String name) {
        try {
            SharedPreferences p = BoloApplication.getApplication()
                    .getSharedPreferences("va_events_once", Context.MODE_PRIVATE);
            if (!p.getBoolean(key, false)) {
                p.edit().putBoolean(key, true).apply();
                event(name);
            }
        } catch (Throwable ignored) {}
    }

    /** A Crashlytics custom key; a null value is stored as "-". */
    public static void key(String name, String value) {
        try {
            String v = value == null ? "-" : value;
            FirebaseCrashlytics.getInstance().setCustomKey(name, v);
        } catch (Throwable ignored) {}
    }

    public static final class VoiceAnswerIssue extends Exception {
        public VoiceAnswerIssue(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
