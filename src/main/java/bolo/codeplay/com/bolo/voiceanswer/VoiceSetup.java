package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the listening settings that the voice setup verified as working on this phone, together
 * with what was heard during the test.
 */
public final class VoiceSetup {

    /**
     * Immutable snapshot of the verified settings.
     */
    public static final class Config {
        /** Prefer the on-device recognizer. */
        public final boolean onDevice;
        /** Saved language step. */
        public final int langStep;
        /** Use the Google recognizer. */
        public final boolean google;
        /** Listen in segments instead of one continuous session. */
        public final boolean segmented;

        public Config(boolean onDevice, int langStep, boolean google, boolean segmented) {
            this.onDevice = onDevice; this.langStep = langStep;
            this.google = google; this.segmented = segmented;
        }
    }

    /**
     * Shared with VoiceEngines; keys here all start with voice_ to keep them apart.
     */
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_VERIFIED = "voice_verified";
    private static final String KEY_ON_DEVICE = "voice_on_device";
    private static final String KEY_LANG_STEP = "voice_lang_step";
    private static final String KEY_GOOGLE = "voice_google";
    private static final String KEY_SEGMENTED = "voice_segmented";
    private static final String KEY_HEARD = "voice_heard";

    private VoiceSetup() {}

    /** The saved working configuration, or {@code null} until the setup has been completed once. */
    public static Config load(Context context) {
        SharedPreferences prefs = prefs(context);
        // Stored values are ignored while unverified, even if an earlier save left them in place.
        if (!prefs.getBoolean(KEY_VERIFIED, false)) return null;
        return new Config(prefs.getBoolean(KEY_ON_DEVICE, false),
                prefs.getInt(KEY_LANG_STEP, 0), prefs.getBoolean(KEY_GOOGLE, false),
                prefs.getBoolean(KEY_SEGMENTED, false));
    }

    public static boolean isVerified(Context context) {
        return prefs(context).getBoolean(KEY_VERIFIED, false);
    }

    public static void saveWorking(Context context, boolean onDevice, int langStep,
                                   boolean google, boolean segmented, String sampleHeard) {
        // All fields go in one editor batch, so load never sees the verified flag without the
        // matching settings.
        prefs(context).edit()
                .putBoolean(KEY_VERIFIED, true)
                .putBoolean(KEY_ON_DEVICE, onDevice)
                .putInt(KEY_LANG_STEP, langStep)
                .putBoolean(KEY_GOOGLE, google)
                .putBoolean(KEY_SEGMENTED, segmented)
                .putString(KEY_HEARD, sampleHeard)
                .apply();
    }

    /** Marks the setup as no longer verified. */
    public static void reset(Context context) {
        // Only the flag is cleared; the old values remain stored but load returns null until
        // saveWorking runs again.
        prefs(context).edit().putBoolean(KEY_VERIFIED, false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
