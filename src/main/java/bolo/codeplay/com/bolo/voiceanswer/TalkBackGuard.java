package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * Tells whether a screen reader is on and something was just sent to it, so what the phone
 * speaks itself is not taken for the person.
 */
public final class TalkBackGuard {

    /** How long after the last accessibility event a sound may still be the screen reader. */
    private static final long QUIET_MS = 2_500L;

    /**
     * volatile, so a write on one thread is seen by reads on any other.
     */
    private static volatile long lastSpokenAt;

    private TalkBackGuard() {}

    /** Marks the moment something was last sent to the screen reader. */
    public static void spoke() {
        // uptimeMillis is monotonic, so changing the wall clock cannot widen or close the window.
        lastSpokenAt = SystemClock.uptimeMillis();
    }

    /**
     * Whether the captured sound may be the screen reader: it is on, and something was sent to
     * it within the quiet window.
     */
    public static boolean mayBeTalkBack(Context c) {
        // Event at 10,000 ms and check at 12,000 ms: 2,000 < 2,500, so it is recent. Before any
        // event, only the first 2.5 s after boot count.
        boolean recent = android.os.SystemClock.uptimeMillis() - lastSpokenAt < QUIET_MS;
        return on(c) && recent;
    }

    public static boolean on(Context c) {
        try {
            AccessibilityManager am =
                    (AccessibilityManager) c.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Touch exploration must also be on, so other accessibility services alone never
            // count. A failure reads as off.
            return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
        } catch (Throwable t) { return false; }
    }

    /**
     * Watch a view group's accessibility events: a parent passes its children's events upward as
     * well, so a screen's root sees the whole tree. Anything that is not a group is ignored.
     */
    public static void watch(View root) {
        if (!(root instanceof ViewGroup)) return;
        // This replaces any delegate already set on the root.
        root.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override public boolean onRequestSendAccessibilityEvent(
                    ViewGroup host, View child, AccessibilityEvent event) {
                spoke();
                // super is still called so the events keep reaching the screen reader.
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
            @Override public void sendAccessibilityEvent(View host, int type) {
                spoke();
                super.sendAccessibilityEvent(host, type);
            }
        });
    }
}
