package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

/**
 * Makes the dial pad usable under touch exploration by typing when the finger is <b>lifted</b>:
 *
 * <ul>
 *   <li>When the hover enters the view its clicks are disarmed; when it exits they are restored and
 *       {@code performClick()} runs if the finger was lifted inside the view.
 *   <li>For long-clickable views with a label, holding past the long-press timeout announces the
 *       label and turns the release into {@code performLongClick()}.
 * </ul>
 *
 * <p>Without touch exploration the listener does nothing.
 */
public final class A11yDialpad {

    private A11yDialpad() {
    }

    /**
     * Sets v's hover listener, replacing any earlier one. A null longHoverLabel turns off the
     * long-hold path. One State serves every hover on this view.
     */
    public static void liftToType(View v, CharSequence longHoverLabel) {
        AccessibilityManager am = (AccessibilityManager)
                v.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        State s = new State();
        v.setOnHoverListener((view, event) -> {
            try {
                // Checked on each event rather than once, so turning touch exploration on or off
                // works without installing the listener again.
                if (am == null || !am.isEnabled() || !am.isTouchExplorationEnabled()) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_HOVER_ENTER:
                        // Remember the click flags and disarm them while the finger explores;
                        // they are restored on exit.
                        s.longHovered = false;
                        s.wasClickable = view.isClickable();
                        s.wasLongClickable = view.isLongClickable();
                        // A hold past the long-press timeout is announced and replayed as a long
                        // click on release.
                        if (s.wasLongClickable && longHoverLabel != null) {
                            s.longHoverRunnable = () -> {
                                s.longHovered = true;
                                view.announceForAccessibility(longHoverLabel);
                            };
                            view.postDelayed(s.longHoverRunnable,
                                    ViewConfiguration.getLongPressTimeout());
                        }
                        view.setClickable(false);
                        view.setLongClickable(false);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        if (s.longHoverRunnable != null) {
                            // Cancelling here keeps a hold shorter than the long-press timeout a
                            // plain click.
                            view.removeCallbacks(s.longHoverRunnable);
                            s.longHoverRunnable = null;
                        }
                        // The original flags come back before the click is replayed, so the view's
                        // handlers see its normal state.
                        view.setClickable(s.wasClickable);
                        view.setLongClickable(s.wasLongClickable);
                        // Event coordinates are view-local. Only act on a release inside the view.
                        float x = event.getX();
                        float y = event.getY();
                        // Example: on a 200x100 key, a lift at (199.5, 40) types; one at (200, 40)
                        // or (-1, 40) does not.
                        if (x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight()) {
                            if (s.longHovered) {
                                view.performLongClick();
                            } else {
                                view.performClick();
                            }
                        }
                        s.longHovered = false;
                        break;
                    default:
                        // Not a hover enter or exit; nothing for this listener to do.
                        break;
                }
                // Returning false leaves the event to the framework, so its own hover handling
                // still runs.
                return false;
            } catch (Exception ignored) {
                return false;
            }
        });
    }

    /**
     * Per-listener state. longHovered is reset on both enter and exit, so a long hold never leaks
     * into the next touch.
     */
    public static final class State {
        boolean wasClickable;
        boolean wasLongClickable;
        boolean longHovered;
        Runnable longHoverRunnable;
    }
}
