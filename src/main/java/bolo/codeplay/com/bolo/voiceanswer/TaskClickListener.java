/*
 * Click listener holding two untyped objects whose meaning depends on the selector. onClick casts
 * them back, so a pair that does not match the selector throws ClassCastException on click.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

public final class TaskClickListener
        implements View.OnClickListener {

    public final int selector;

    public final Object first;

    public final Object second;

    public TaskClickListener(Object first, int selector, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {

            case 0:
                Troubleshoot.checkRowAction((SetupTasks.Task) first, (Activity) second, view);
                break;

            case 1:
                // Blocks the number in second, then finishes the after-call screen.
                CallBlocker.block((AfterCallActivity) first, (String) second);
                ((AfterCallActivity) first).finish();
                break;

            // Replaces the dialpad number rather than appending to it.
            case 2:
                ((PhoneDialpadActivity) first).number.setText((String) second);
                break;

            case 3:
                // Cases 3 and 4 ignore first and start activities from the clicked view's context.
                view.getContext().startActivity((Intent) second);
                break;

            case 4:
                view.getContext().startActivity(ContactActions.sms((String) second));
                break;

            // first is the wizard activity, and second is the list passed to finishSummary along
            // with the view.
            default:
                ((SetupWizardActivity) first).finishSummary((List) second, view);
                break;

        }

    }

}
