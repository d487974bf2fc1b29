/*
 * Click listener that runs one action on the captured activity: share logs, finish, or show
 * troubleshooting. When the activity implements VaniHomeFragment.Host, it can also open the setup
 * tab or the calculator tool.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

/** Click listeners wired to a captured activity for parameterless simple actions. */
public final class TroubleshootClickListener
        implements View.OnClickListener {

    public final int selector;

    public final Activity a;

    public TroubleshootClickListener(Activity a, int selector) {
        this.selector = selector;
        this.a = a;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {

            case 0:
                Troubleshoot.shareLogsAction(a, view);
                break;

            case 1:
                a.finish();
                break;

            case 2:
                Troubleshoot.show(a);
                break;

            case 3:
                // Cases 3 and 4 do nothing, rather than throwing, when the activity does not
                // implement Host.
                if (a instanceof VaniHomeFragment.Host) ((VaniHomeFragment.Host) a).openSetupTab();
                break;

            default:
                // Creates a new CalcFragment on each click and passes it with the calculator title
                // string resource.
                if (a instanceof VaniHomeFragment.Host) ((VaniHomeFragment.Host) a).openTool(
                        new bolo.codeplay.voicecalculator.CalcFragment(), bolo.codeplay.com.bolo.R.string.calculator);
                break;

        }

    }

}
