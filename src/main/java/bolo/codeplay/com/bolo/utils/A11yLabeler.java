package bolo.codeplay.com.bolo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import androidx.core.view.ViewCompat;

/**
 * Auto-labels unlabeled <b>controls</b> under a screen reader by reading their resource id.
 *
 * <p>A control that is already talkable (its own content description or text, or a non-tappable
 * descendant with text) is left alone. Only <b>silent</b> tappables get a description.
 *
 * <p>Two triggers, one routine:
 *
 * <ul>
 *   <li><b>Application-wide</b> ({@link #install}): whenever an activity resumes while a screen
 *       reader is on, its window is watched.
 *   <li><b>Per view</b> ({@link #watch}): the root's tree is labeled after layout changes,
 *       debounced.
 * </ul>
 *
 * Labeling only runs while a screen reader is on.
 */
public final class A11yLabeler {

    private A11yLabeler() {
    }

    /** Marker stored in a root's tag once its layout listener is attached. */
    private static final Object TAG_ATTACHED = new Object();

    /**
     * Same debounced pass as watch(), with view taken as the root.
     */
    public static void requestLabel(View view) {
        scheduleLabel(view);
    }

    /**
     * Recurses into visible children but stops at tappable ones, whose text speaks for them and
     * not for this wrapper.
     */
    public static boolean hasSpokenText(View v) {
        if (!TextUtils.isEmpty(v.getContentDescription())) {
            return true;
        }
        if (v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // Stop at tappables: their text belongs to them, not to this wrapper.
                if (c.getVisibility() == View.VISIBLE && !isTappable(c) && hasSpokenText(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Watches the window of every activity resumed while a screen reader is on. */
    public static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle s) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                // Checked at every resume, so an activity first resumed with the reader off is
                // watched on a later resume once it is on.
                if (AccessibilityMode.isScreenReaderOn(a)) {
                    // Repeated resumes of the same window only reschedule a pass, because watch()
                    // marks the decor view.
                    watch(a.getWindow().getDecorView());
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle s) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    private static final long DEBOUNCE_MS = 250;

    /**
     * Matched against whole lowercase tokens after splitWords; order does not matter.
     */
    private static final String[] NOISE = {"btn", "button", "iv", "img", "image", "imageview", "view",
            "layout", "ll", "rl", "cl", "lay", "liner", "linear", "relative", "frame", "constraint",
            "ic", "icon", "circle", "opt", "holder", "container", "wrapper", "bg", "tv", "txt",
            "text", "click", "action", "new", "ui", "main", "id", "item", "row", "card", "cardview",
            "fab", "lottie"};

    /** Resource-id words that map to real string resources. */
    private static final Map<String, Integer> KNOWN = new LinkedHashMap<>();

    static {
        // Keys are lowercase with spaces removed. They are matched against the whole id, then
        // against the words left after noise is dropped. Several keys share one string.
        KNOWN.put("endcall", R.string.a11y_end_call);
        KNOWN.put("hangup", R.string.a11y_end_call);
        KNOWN.put("callend", R.string.a11y_end_call);
        KNOWN.put("decline", R.string.a11y_decline_call);
        KNOWN.put("reject", R.string.a11y_decline_call);
        KNOWN.put("accept", R.string.a11y_answer_call);
        KNOWN.put("answer", R.string.a11y_answer_call);
        KNOWN.put("pickup", R.string.a11y_answer_call);
        KNOWN.put("back", R.string.a11y_back);
        KNOWN.put("close", R.string.a11y_close);
        KNOWN.put("cancel", R.string.a11y_close);
        KNOWN.put("cross", R.string.a11y_close);
        KNOWN.put("dismiss", R.string.a11y_close);
        KNOWN.put("menu", R.string.a11y_menu);
        KNOWN.put("hamburger", R.string.a11y_menu);
        KNOWN.put("burger", R.string.a11y_menu);
        KNOWN.put("more", R.string.a11y_more_options);
        KNOWN.put("overflow", R.string.a11y_more_options);
        KNOWN.put("keypad", R.string.a11y_dial_pad);
        KNOWN.put("dialpad", R.string.a11y_dial_pad);
        KNOWN.put("backspace", R.string.a11y_delete);
        KNOWN.put("delete", R.string.a11y_delete);
        KNOWN.put("mic", R.string.a11y_microphone);
        KNOWN.put("search", R.string.a11y_search);
        KNOWN.put("setting", R.string.a11y_settings);
        KNOWN.put("settings", R.string.a11y_settings);
        KNOWN.put("premium", R.string.a11y_go_premium);
        KNOWN.put("share", R.string.a11y_share);
        KNOWN.put("play", R.string.a11y_play);
        KNOWN.put("pause", R.string.a11y_pause);
    }

    /** A visible, enabled view that reacts to taps or long presses. */
    private static boolean isTappable(View v) {
        return v.getVisibility() == View.VISIBLE && v.isEnabled()
                && (v.isClickable() || v.isLongClickable() || v.hasOnClickListeners());
    }

    public static String labelFromId(View v) {
        int id = v.getId();
        if (id == View.NO_ID) {
            return null;
        }
        String name;
        try {
            name = v.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null; // no resource name for this id
        }
        return labelFromIdName(v.getContext(), name);
    }

    /**
     * Resource name → phrase. Tries the whole normalized name as a known key first, then drops
     * structural and numeric words and tries the rest as a known key. Known keys get real
     * resources; other surviving words get capitalized.
     */
    public static String labelFromIdName(Context ctx, String name) {
        // Example: "btnEndCall" becomes "btn end call"; "btnendcall" is not a key, so "btn" is
        // dropped and "endcall" gives the end-call string. "ivProfilePic" leaves "profile pic" and
        // returns "Profile pic".
        String phrase = splitWords(name);
        String joined = phrase.replace(" ", "");
        for (Map.Entry<String, Integer> e : KNOWN.entrySet()) {
            if (joined.equals(e.getKey())) {
                return ctx.getString(e.getValue());
            }
        }
        StringBuilder out = new StringBuilder();
        for (String token : phrase.split(" ")) {
            // Bare numbers are dropped, so "iv_settings_2" reduces to "settings".
            if (token.isEmpty() || isNoise(token) || token.matches("\\d+")) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(token);
        }
        String words = out.toString().trim();
        if (words.isEmpty()) {
            return null;
        }
        Integer known = KNOWN.get(words.replace(" ", ""));
        if (known != null) {
            return ctx.getString(known);
        }
        // Words shorter than three characters, such as "ok" from "btn_ok", yield no label.
        if (words.length() < 3) {
            return null; // too short to be a useful label
        }
        // Only the first letter is raised; the rest stays lowercase from splitWords.
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** Labels every silent tappable under {@code v} (never moves focus; idempotent). */
    public static void labelTree(View v) {
        if (isTappable(v)) {
            if (v.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    || v.getImportantForAccessibility()
                            == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) {
                // A tappable hidden from accessibility can't be reached; expose it.
                v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            // A compound button without its own text takes the text beside it.
            if (v instanceof CompoundButton && !hasSpokenText(v)) {
                // Without sibling text the id-based label below is tried instead.
                CharSequence sibling = siblingText(v);
                if (sibling != null) {
                    v.setContentDescription(sibling);
                }
            }
            // Checked again because the sibling step may have just supplied a description.
            if (!hasSpokenText(v)) {
                String label = labelFromId(v);
                if (label != null) {
                    v.setContentDescription(label);
                }
            }
        }
        // Children are visited even under a tappable, so nested controls get labels too. Views
        // that already speak are skipped, so repeated passes change nothing.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                labelTree(g.getChildAt(i));
            }
        }
    }

    /** The label runnable for {@code root}, kept in a tag so removeCallbacks can cancel it. */
    private static Runnable pending(final View root) {
        // The same instance must be returned each time, or removeCallbacks would not find the one
        // already posted.
        Object existing = root.getTag(R.id.a11y_labeler_runnable);
        if (existing instanceof Runnable) {
            return (Runnable) existing;
        }
        Runnable r = () -> {
            try {
                labelTree(root);
            } catch (Exception ignored) {
                // best-effort; never crash the app for an a11y enhancement
            }
        };
        root.setTag(R.id.a11y_labeler_runnable, r);
        return r;
    }

    /**
     * Labels {@code root}'s tree, coalescing many layout events into one pass after
     * {@link #DEBOUNCE_MS}. Cancels any parked pass for the same root first.
     */
    private static void scheduleLabel(View root) {
        // Example: layouts at 0, 100 and 200 ms leave a single pass at 450 ms.
        root.removeCallbacks(pending(root));
        root.postDelayed(pending(root), DEBOUNCE_MS);
    }

    /** Words a resource id may carry that describe structure, not meaning. */
    private static boolean isNoise(String token) {
        for (String n : NOISE) {
            if (n.equals(token)) {
                return true;
            }
        }
        return false;
    }

    /** Exposes an "On"/"Off" state string for {@code v} to accessibility services. */
    public static void setToggleState(View v, boolean on) {
        // A null view does nothing, and any failure is swallowed.
        if (v == null) {
            return;
        }
        try {
            String state = v.getContext()
                    .getString(on ? R.string.a11y_state_on : R.string.a11y_state_off);
            ViewCompat.setStateDescription(v, state);
        } catch (Exception ignored) {
            // best-effort accessibility enhancement; never crash a control press
        }
    }

    /** First non-empty visible TextView beside {@code v} in its parent or grandparent, or null. */
    public static CharSequence siblingText(View v) {
        ViewParent p = v.getParent();
        // depth 0 is the parent and depth 1 the grandparent; the search ends early at a parent
        // that is not a ViewGroup.
        for (int depth = 0; depth < 2 && p instanceof ViewGroup; depth++) {
            ViewGroup g = (ViewGroup) p;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // Other compound buttons are skipped so a neighbouring checkbox's own text is not
                // borrowed.
                if (c != v && c.getVisibility() == View.VISIBLE && c instanceof TextView
                        && !(c instanceof CompoundButton) && !TextUtils.isEmpty(((TextView) c)
                        .getText())) {
                    return ((TextView) c).getText();
                }
            }
            p = g.getParent();
        }
        return null;
    }

    /** camelCase/snake/kebab → space-separated lowercase words. */
    private static String splitWords(String name) {
        // Example: "callEnd2-btn" becomes "call End2-btn", then "call End 2-btn", then "call end 2
        // btn".
        return name.replaceAll("([a-z])([A-Z])", "$1 $2")
                .replaceAll("([A-Za-z])(\\d)", "$1 $2")
                .replace('_', ' ').replace('-', ' ')
                .toLowerCase(Locale.US).replaceAll("\\s+", " ").trim();
    }

    /** Labels {@code root}'s tree soon and again after each of its layouts. */
    public static void watch(final View root) {
        try {
            if (root == null || !AccessibilityMode.isScreenReaderOn(root.getContext())) {
                return;
            }
            // Identity check against the marker; a root already watched only reschedules, so
            // layout listeners never stack.
            if (root.getTag(R.id.a11y_labeler_tag) == TAG_ATTACHED) {
                scheduleLabel(root);
                return;
            }
            root.setTag(R.id.a11y_labeler_tag, TAG_ATTACHED);
            root.getViewTreeObserver()
                    .addOnGlobalLayoutListener(() -> requestLabel(root));
            scheduleLabel(root);
        } catch (Exception ignored) {
            // best-effort; never crash the app for an a11y enhancement
        }
    }
}
