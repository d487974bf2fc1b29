/*
 * Click listener whose constructor fixes the selector. The Runnable form sets 0 and passes the
 * activity, row index and action to Troubleshoot.rowFixAction. The VaniHomeFragment form sets 1
 * and opens the home_free_week paywall.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Click wiring that captures an activity and an index, dispatching to Troubleshoot
 * or VaniHomeFragment depending on the constructor used.
 */
public final class VaniHomeClickListener implements View.OnClickListener {

    public final int selector;
    public final Activity activity;
    public final int index;
    /**
     * Typed as Object so it can hold either a Runnable or a VaniHomeFragment. The fragment is
     * stored but never read in onClick.
     */
    public final Object action;

    public VaniHomeClickListener(int index, Activity activity, Runnable action) {
        this.selector = 0;
        this.activity = activity;
        this.index = index;
        this.action = action;
    }

    public VaniHomeClickListener(VaniHomeFragment action, int index, FragmentActivity activity) {
        this.selector = 1;
        this.action = action;
        // index is stored in both forms but read only when the selector is 0.
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                Troubleshoot.rowFixAction(activity, index, (Runnable) action, view);
                break;
            default:
                activity.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(activity, "home_free_week"));
                break;
        }

    }

}
