/*
 * Answers a dialog button or list tap with one of four actions picked by a fixed selector. Target
 * and extra carry the arguments and are cast in each branch. Branch 2 and the default branch build
 * a new SettingsTabFragment handler on every tap and forward the dialog and the tapped code to it.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;

    public final Object target;

    public final Object extra;

    public DialogClickListener(
            Object target, int selector, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int action) {
        switch (selector) {
            case 0:
                {
                    ContactActions.onChoiceClick((ContactActions.Pick) target, (List) extra, dialogInterface, action);
                    return;
                }
            case 1:
                {
                    // Only extra is read here, as the Activity whose recent calls are cleared.
                    RecentCalls.clear((Activity) extra);
                    return;
                }
            case 2:
                    {
                        new SettingsTabFragment.LanguageChoiceTap((String[]) target, (String) extra)
                                .onClick(dialogInterface, action);
                        return;
                    }
            default:
                {
                    new SettingsTabFragment.BusyMessageSaved((EditText) target, (Activity) extra)
                            .onClick(dialogInterface, action);
                }
        }
    }
}
