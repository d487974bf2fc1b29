package bolo.codeplay.com.bolo.utils;

import android.view.View;

import bolo.codeplay.com.bolo.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.ViewCompat;

/**
 * Attaches <b>custom accessibility actions</b> to a view, so a screen reader user can pick them
 * from the actions menu instead of tapping.
 *
 * <p>The ids of the registered actions are kept in a view tag, so the next {@link #on} call on the
 * same view removes them first; views that are bound again do not pile up stale actions.
 */
public final class A11yActions {

    /**
     * Holds the view the actions attach to; every add and apply works on this one view.
     */
    private final View view;
    /**
     * Each registered id is wrapped in a one-element array, and apply() flattens them into the
     * int[] kept in the tag.
     */
    private final List<int[]> ids = new ArrayList<>();

    private A11yActions(View view) {
        this.view = view;
    }

    /** Removes any custom actions from a previous bind (safe to call repeatedly). */
    private void clear() {
        Object tag = view.getTag(R.id.a11y_actions_tag);
        if (tag instanceof int[]) {
            for (int id : (int[]) tag) {
                try {
                    ViewCompat.removeAccessibilityAction(view, id);
                } catch (Exception ignored) {
                    // best-effort cleanup; never crash the bind
                }
            }
        }
        // The tag is dropped even when cleanup threw, so a later on() never retries the same ids.
        view.setTag(R.id.a11y_actions_tag, null);
    }

    /** Starts a fresh, empty action set on {@code view}, clearing stale entries immediately. */
    public static A11yActions on(View view) {
        A11yActions actions = new A11yActions(view);
        actions.clear();
        return actions;
    }

    /**
     * Adds one action labeled by labelRes. A null action is skipped and the chain continues. The
     * handler returns false when the runnable throws.
     */
    public A11yActions add(int labelRes, Runnable action) {
        if (action == null) return this;
        try {
            int action1 = ViewCompat.addAccessibilityAction(view, view.getContext().getString(labelRes),
                    (v, info) -> {
                        try {
                            action.run();
                            return true;
                        } catch (Exception ignored) {
                            return false;
                        }
                    });
            // -1 means the action could not be added — never track an invalid id.
            if (action1 != -1) {
                ids.add(new int[]{action1});
            }
        } catch (Exception e) {
            // never break a bind for an a11y enhancement
        }
        return this;
    }

    /** Persists the registered actions so the next {@link #on} call can clear them. */
    public void apply() {
        int[] stored = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            stored[i] = ids.get(i)[0];
        }
        // Actions added on this instance are recorded only here, so without apply() the next on()
        // cannot remove them.
        view.setTag(R.id.a11y_actions_tag, stored);
    }
}
