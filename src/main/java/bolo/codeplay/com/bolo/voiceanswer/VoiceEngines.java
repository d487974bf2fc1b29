package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides which recognition engine the caller flow should use, based on the user's chosen mode,
 * whether the phone's own on-device recognizer works and whether the Vani offline model is installed.
 */
public final class VoiceEngines {

    /** The concrete engine a call session runs on. */
    public enum Engine { PHONE_OFFLINE, VANI_OFFLINE, ONLINE }

    /** User preference for which engine to use when more than one is available. */
    public enum Mode { AUTO, PHONE_OFFLINE, VANI_OFFLINE, ONLINE }

    /**
     * Same preferences file as VoiceSetup, so key names here must not clash with the voice_* keys
     * stored there.
     */
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_MODE = "engine_mode";
    private static final String KEY_NATIVE_FAILED = "phone_offline_continuous_failed";
    private static final String KEY_LAST = "engine_last_used";

    private VoiceEngines() {}

    /**
     * Pick the engine for this phone and the Vani model state. Below Android 13 this is always the
     * online recognizer; otherwise the user's mode decides, with AUTO preferring Vani offline when
     * its models are ready, then the phone's on-device engine, then online.
     */
    public static Engine choose(Context context) {
        // supportedModes returns an empty list on these versions, so no picker is shown and the
        // stored mode is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return Engine.ONLINE;
        boolean installed = VoskModels.isInstalled(context);
        boolean nativeOk = phoneOfflineWorks(context);
        switch (mode(context)) {
            case PHONE_OFFLINE:
                return nativeOk ? Engine.PHONE_OFFLINE : Engine.ONLINE;
            case VANI_OFFLINE:
                if (installed) return Engine.VANI_OFFLINE;
                // A VANI_OFFLINE choice without the model installed degrades to the phone engine
                // if usable, otherwise online.
                return nativeOk ? Engine.PHONE_OFFLINE : Engine.ONLINE;
            case ONLINE:
                return Engine.ONLINE;
            case AUTO:
            default:
                // Vani offline first when its model (and any needed companion) is ready.
                if (installed
                        && (VoskModels.companionDir(context) != null || VoskModels.englishCompanion() == null)
                        && GoogleTap.eligible(context)) {
                    // Preferred only when the model is installed, the companion is present or none
                    // is defined, and GoogleTap.eligible agrees.
                    return Engine.VANI_OFFLINE;
                }
                if (nativeOk) return Engine.PHONE_OFFLINE;
                // Reached when the first check failed only on the companion or eligibility; Vani
                // is still used in preference to online.
                if (installed) return Engine.VANI_OFFLINE;
                return Engine.ONLINE;
        }
    }

    /** The modes offered in the picker on this phone (hides options that can't work here). */
    public static List<Mode> supportedModes(Context context) {
        List<Mode> modes = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return modes;
        modes.add(Mode.AUTO);
        try {
            // A throwing probe only hides the option; it must not break the picker.
            if (SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) modes.add(Mode.PHONE_OFFLINE);
        } catch (Throwable ignored) {
        }
        // Offered when a model is installed or one exists to download for the phone's language.
        if (VoskModels.isInstalled(context) || VoskModels.forPhoneLanguage() != null) {
            modes.add(Mode.VANI_OFFLINE);
        }
        try {
            if (SpeechRecognizer.isRecognitionAvailable(context)) modes.add(Mode.ONLINE);
        } catch (Throwable ignored) {
        }
        return modes;
    }

    /**
     * Whether the Vani offline model still has to be downloaded for the current mode and this
     * phone's language.
     */
    public static boolean needsVaniOffline(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false;
        if (VoskModels.forPhoneLanguage() == null) return false; // no model for this language
        Mode mode = mode(context);
        if (mode == Mode.ONLINE || mode == Mode.PHONE_OFFLINE) return false;
        // In AUTO a usable phone engine is picked before an uninstalled Vani model, so no download
        // is required.
        if (mode == Mode.AUTO && phoneOfflineWorks(context)) return false;
        return !VoskModels.isInstalled(context);
    }

    /** User's chosen engine, defaulting to AUTO. */
    public static Mode mode(Context context) {
        try {
            // A stored name that is not a current constant falls back to AUTO instead of failing.
            return Mode.valueOf(prefs(context).getString(KEY_MODE, Mode.AUTO.name()));
        } catch (IllegalArgumentException e) {
            return Mode.AUTO;
        }
    }

    public static void setMode(Context context, Mode mode) {
        prefs(context).edit().putString(KEY_MODE, mode.name()).apply();
    }

    /** Show the picker only when there is a real choice to make (two or more options). */
    public static boolean showChoice(Context context) {
        return supportedModes(context).size() > 1;
    }

    /**
     * True while the phone's own on-device recognizer is believed usable: its offline model is
     * installed and it has not been marked as failed.
     */
    public static boolean phoneOfflineWorks(Context context) {
        // The failed flag is only ever set to true in this class, so once marked the phone engine
        // stays excluded.
        return OfflineSpeechModel.state(context) == OfflineSpeechModel.State.INSTALLED
                && !prefs(context).getBoolean(KEY_NATIVE_FAILED, false);
    }

    /** Record that the on-device recognizer failed in practice, so it is no longer chosen. */
    public static void markPhoneOfflineFailed(Context context) {
        prefs(context).edit().putBoolean(KEY_NATIVE_FAILED, true).apply();
    }

    /** Engine that served the most recent call. */
    public static String lastUsed(Context context) {
        // Null until markUsed has been called once.
        return prefs(context).getString(KEY_LAST, null);
    }

    public static void markUsed(Context context, String label) {
        prefs(context).edit().putString(KEY_LAST, label).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
