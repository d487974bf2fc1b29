package bolo.codeplay.com.bolo.voiceanswer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

/** Opens the main screen and its voice-answer tabs the way the app shows them, and finds views by text. */
final class Tabs {

    static final int HOME = 5;
    static final int SETUP = 6;
    static final int SETTINGS = 7;

    private Tabs() {
    }

    /** The free week started this many days ago. */
    static void trialStartedDaysAgo(Context c, double days) {
        c.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE).edit()
                .putLong("free_week_start", System.currentTimeMillis() - (long) (days * 24 * 3600_000L))
                .commit();
    }

    /** The last main screen built, to pause and resume it as leaving for a system screen does. */
    static ActivityController<DashboardActivity> controller;

    static DashboardActivity dashboard() {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup().visible();
        idle();
        return controller.get();
    }

    /** Away to a system screen (permission dialog, settings) and back. */
    static void awayAndBack() {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Selects the tab at this pager page and returns its fragment. */
    static <T extends Fragment> T open(DashboardActivity a, int page, Class<T> type) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(page, false);
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text or content description starts with this. */
    static View find(View root, String text) {
        View v = findOrNull(root, text);
        if (v == null) {
            throw new AssertionError("no view \"" + text + "\"");
        }
        return v;
    }

    static View findOrNull(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root.getContentDescription() != null
                && root.getContentDescription().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findOrNull(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The shown button whose label is exactly this. */
    static android.widget.Button button(View root, String label) {
        for (android.widget.Button b : all(root, android.widget.Button.class)) {
            if (b.getText().toString().equals(label)) {
                return b;
            }
        }
        throw new AssertionError("no button \"" + label + "\"");
    }

    /** All shown views of this type, in order. */
    static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    static void click(View v) {
        v.performClick();
        idle();
    }
}
