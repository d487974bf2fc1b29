/*
 * Routes a click to one of three static RecentsFragment handlers, passing the bound fragment, the
 * activity and the clicked view. The selector, fixed at construction, picks the handler.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for buttons of the Recents tab; the handler in {@link RecentsFragment}
 * comes from {@code selector}.
 */
public final class RecentsClickListener implements View.OnClickListener {

    public final RecentsFragment fragment;
    public final Activity activity;
    public final int selector;

    public RecentsClickListener(RecentsFragment fragment, Activity activity, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0: RecentsFragment.addShortcutTap(fragment, activity, v); break;
            case 1: RecentsFragment.showClearConfirm(fragment, activity, v); break;
            // Any selector besides 0 and 1 reaches onContactsAllowTap.
            default: RecentsFragment.onContactsAllowTap(fragment, activity, v); break;
        }
    }
}
