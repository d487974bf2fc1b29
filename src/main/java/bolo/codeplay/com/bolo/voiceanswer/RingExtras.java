package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;

import bolo.codeplay.com.bolo.utils.FlashLight;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * Small add-ons around the ring: speaking the caller's name, the incoming-call
 * card and flashing the LED. Each one is user-configurable.
 */
final class RingExtras {

    private RingExtras() {
    }

    // shared preference that switches speaking the caller's name
    private static final String KEY_ANNOUNCE_NAME = "caller_name_should_speak";
    /** The name/number say-out repeats this many times by default. */
    private static final int DEFAULT_REPEATS = 2;

    /** How many times the name/number is spoken per ring. */
    public static int announceRepeats(Context c) {
        // Returns 2 when nothing was stored. setAnnounceRepeats clamps stored values to 1-3, but
        // the default itself is never written.
        return c.getApplicationContext().getSharedPreferences("voice_answer_no_dialer", 0)
                .getInt("say_name_repeats", DEFAULT_REPEATS);
    }
    public static boolean announceEnabled() {
        // A failed read counts as off.
        try {
            return PreferenceUtils.getInstance().getBoolean(KEY_ANNOUNCE_NAME);
        } catch (Throwable t) { return false; }
    }

    /**
     * Set the name/number repeat count (clamped to 1-3).
     */
    public static void setAnnounceRepeats(Context c, int times) {
        // Clamped: 0 is stored as 1, and 5 is stored as 3.
        c.getApplicationContext().getSharedPreferences("voice_answer_no_dialer", 0)
                .edit().putInt("say_name_repeats", Math.max(1, Math.min(3, times))).apply();
    }

    /** Turn the name/number say-out on or off. */
    public static void setAnnounce(boolean on) {
        PreferenceUtils.getInstance().putPreference(KEY_ANNOUNCE_NAME, on);
    }

    /** Whether the LED flashes while the phone is ringing. */
    public static boolean flashEnabled() {
        try {
            return PreferenceUtils.getInstance().getBoolean("led_flash");
        } catch (Throwable t) { return false; }
    }

    /** Turn the LED ring flash on or off. */
    public static void setFlash(boolean on) {
        PreferenceUtils.getInstance().putPreference("led_flash", on);
    }

    /** Whether the incoming-call card is shown. */
    public static boolean cardEnabled(Context c) {
        try {
            // The card defaults to shown, also when the read fails. Name announcing and flash
            // default to off.
            return c.getApplicationContext().getSharedPreferences("voice_answer_no_dialer", 0)
                    .getBoolean("show_ring_card", true);
        } catch (Throwable t) { return true; }
    }

    /** Show or hide the incoming-call card. */
    public static void setCard(Context c, boolean on) {
        c.getApplicationContext().getSharedPreferences("voice_answer_no_dialer", 0)
                .edit().putBoolean("show_ring_card", on).apply();
    }

    /**
     * Tracks only blinking this class started. stopFlash does nothing when this is false.
     */
    private static boolean flashing;

    /**
     * Start blinking the LED, if the ring flash is turned on and not already running.
     */
    public static void startFlash(Context c) {
        if (flashing || !flashEnabled()) return;
        try {
            FlashLight.get(c.getApplicationContext()).blink(800, -1);
            // Set only after blink returns, so a start that throws leaves it false and a later
            // call tries again.
            flashing = true;
            VaEvents.event("Ring_flash");
        } catch (Throwable ignored) { }
    }

    /** Stop the LED flash if it is running. */
    public static void stopFlash(Context c) {
        if (!flashing) return;
        // Cleared before the stop call, so a stop that throws is not retried.
        flashing = false;
        try {
            FlashLight.get(c.getApplicationContext()).stopBlinking();
        } catch (Throwable ignored) { }
    }
}
