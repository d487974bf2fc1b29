/*
 * Reads and stores the calculator's speak-results flag as a boolean under one key in the shared
 * PreferenceUtils instance.
 */
package bolo.codeplay.voicecalculator.Settings;

import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * Calculator preferences: whether results are spoken aloud.
 */
public class CalculatorSettings {

    private static final String SPEAK_KEY = "calculator_speak";

    public static boolean isSpeakEnabled() {
        return PreferenceUtils.getInstance().getBoolean(SPEAK_KEY);
    }

    public static void enableSpeak(boolean enable) {
        PreferenceUtils.getInstance().putPreference(SPEAK_KEY, enable);
    }
}
