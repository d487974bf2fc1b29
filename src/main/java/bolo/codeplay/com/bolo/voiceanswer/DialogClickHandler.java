/*
 * Dialog item click handler whose behaviour is fixed by the constructor used. The Activity,
 * Intent, List constructor sets selector 0 and shares to the list entry at the clicked position.
 * The SettingsTabFragment constructor sets selector 1 and forwards the choice to that fragment.
 * payload and extra hold differently typed objects in each form, and onClick casts them back to
 * match.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

/**
 * Dialog click handler dispatching to LogShare or SettingsTabFragment, depending on
 * the constructor used.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int selector;
    public final Activity activity;
    public final Object payload;
    public final Object extra;

    public DialogClickHandler(Activity a, Intent i, List w) {
        this.selector = 0;
        this.activity = a;
        this.payload = i;
        this.extra = w;
    }

    public DialogClickHandler(SettingsTabFragment f, String[][] p, Activity a) {
        this.selector = 1;
        this.payload = f;
        this.extra = p;
        this.activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (selector) {
            case 0:
                // w is the clicked item's position and indexes the list directly. The list must
                // therefore follow the dialog's item order, and a position past its end throws
                // IndexOutOfBoundsException.
                LogShare.toWhatsApp(activity, (Intent) payload, (String) ((List) extra).get(w));
                break;
            default:
                ((SettingsTabFragment) payload).onPackageChosenAction((String[][]) extra, activity, d, w);
                break;
        }

    }

}
