/*
 * Decides whether the app's screen-reader mode applies. isOn returns false when the stored disable
 * preference is set; otherwise it requires accessibility and touch exploration both enabled for
 * the application context. Any exception yields false.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import bolo.codeplay.com.bolo.application.BoloApplication;

/** Central source of truth for the app's built-in Accessibility mode. */
public final class AccessibilityMode {

    public static final String PREF_DISABLED = "AccessibilityModeDisabled";
    public static final int LISTEN_WINDOW_SECONDS = 10;

    private AccessibilityMode() {
    }

    /** @return true when screen-reader Accessibility mode should be active right now. */
    public static boolean isOn() {
        try {
            // The stored opt-out wins over system state, so a running screen reader alone does not
            // turn the mode on.
            if (PreferenceUtils.getInstance().getBoolean(PREF_DISABLED, false)) {
                return false;
            }
            return isScreenReaderOn(BoloApplication.getApplication());
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isScreenReaderOn(Context context) {
        try {
            AccessibilityManager am =
                    (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * With the mode on this returns 10, otherwise 6.
     */
    public static int listenWindowSeconds() {
        return isOn() ? LISTEN_WINDOW_SECONDS : 6;
    }

}
