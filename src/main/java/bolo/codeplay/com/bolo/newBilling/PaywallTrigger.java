package bolo.codeplay.com.bolo.newBilling;

import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * Decides when to show the paywall.
 *
 * Paywall intents carry {@link #EXTRA_PLACEMENT} to tell where they were opened from.
 */
public final class PaywallTrigger {

    public static final String EXTRA_PLACEMENT = "paywall_placement";

    public static final String PLACEMENT_DEFAULT = "default";
    public static final String PLACEMENT_APP_LAUNCH = "app_launch";
    public static final String PLACEMENT_NOTIFICATION = "notification";
    public static final String PLACEMENT_SETTINGS = "settings";
    public static final String PLACEMENT_REMOVE_ADS = "remove_ads";
    public static final String PLACEMENT_AFTER_VOICE_ANSWER = "after_voice_answer";

    private static final String KEY_VOICE_ANSWERS = "paywall_voice_answer_count";
    private static final String KEY_VOICE_PAYWALL_SHOWN = "paywall_voice_answer_shown";

    private PaywallTrigger() {
    }

    /** Counts a call answered in voice mode. */
    public static void onCallAnsweredByVoice() {
        try {
            PreferenceUtils prefs = PreferenceUtils.getInstance();
            // The read and the write are separate steps. The count grows by one per voice-answered
            // call.
            int count = prefs.getInt(KEY_VOICE_ANSWERS) + 1;
            prefs.putPreference(KEY_VOICE_ANSWERS, count);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when the user isn't premium, no call is active, at least one
     * call was answered via voice and this placement hasn't been shown yet.
     */
    public static boolean shouldShowAfterVoiceAnswer() {
        // Any exception hides the paywall.
        try {
            if (isPremium()) {
                return false;
            }
            // Don't show the paywall during an active call.
            if (isInCall()) {
                return false;
            }
            PreferenceUtils prefs = PreferenceUtils.getInstance();
            int count = prefs.getInt(KEY_VOICE_ANSWERS);
            boolean alreadyShown = prefs.getBoolean(KEY_VOICE_PAYWALL_SHOWN, false);
            // The first voice-answered call already qualifies. After markShownAfterVoiceAnswer,
            // this returns false for good.
            return count >= 1 && !alreadyShown;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * A missing service or any exception, such as a SecurityException, counts as not in a call.
     */
    private static boolean isInCall() {
        try {
            TelecomManager telecomManager = (TelecomManager) BoloApplication.getApplication()
                    .getSystemService(Context.TELECOM_SERVICE);
            return telecomManager != null && telecomManager.isInCall();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Call after showing the paywall. Nothing in this class clears the flag again.
     */
    public static void markShownAfterVoiceAnswer() {
        try {
            PreferenceUtils.getInstance().putPreference(KEY_VOICE_PAYWALL_SHOWN, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * getInstance may start a billing connection as a side effect.
     */
    public static boolean isPremium() {
        android.content.Context context = BoloApplication.getApplication();
        return NewBillingSingleton.getInstance(context).isAdsPurchased()
                || RevenueCatBillingSingleton.getInstance(context).isPurchased();
    }

    /** Convenience: build a GoPremium intent tagged with the given placement. */
    public static Intent intent(android.content.Context context, String placement) {
        // GoPremium reads EXTRA_PLACEMENT to know where it was opened from.
        Intent intent = new Intent(context, GoPremium.class);
        intent.putExtra(EXTRA_PLACEMENT, placement);
        return intent;
    }
}
