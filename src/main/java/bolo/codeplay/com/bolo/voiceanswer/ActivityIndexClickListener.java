/*
 * Routes a click to one of two actions using the selector fixed at construction. Selector 0 starts
 * the intent returned by PaywallTrigger.intent for the held activity. Any other value writes index
 * into a FakeCallSetupActivity's delay field and then calls paintChips.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that captures (activity, index) and dispatches to the matching
 * chooser method.
 */
public final class ActivityIndexClickListener implements View.OnClickListener {

    public final int selector;
    public final Activity activity;
    public final int index;

    public ActivityIndexClickListener(Activity activity, int index, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                activity.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(activity, "free_week_ended"));
                break;
            // This branch casts activity to FakeCallSetupActivity, so any other activity type
            // throws ClassCastException on click.
            default:
                ((FakeCallSetupActivity) activity).delay = index;
                ((FakeCallSetupActivity) activity).paintChips();
                break;
        }
    }

}
