/*
 * Click listener that runs its stored Runnable on each click. Both selector branches call
 * action.run, so the selector does not change behaviour.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/** Click listener that hands a stored action to LogShare or SettingsTabFragment. */
public final class RunnableClickListener implements View.OnClickListener {

    public final int selector;
    public final Runnable action;

    public RunnableClickListener(int selector, Runnable action) {
        this.selector = selector;
        // action must be non-null, because onClick calls it without a check.
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                action.run();
                break;
            default:
                action.run();
                break;
        }
    }

}
