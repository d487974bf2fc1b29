package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener for the prompts; the {@code selector} decides which handler
 * runs, and the Activity it acts on is supplied at construction.
 */
public final class PromptDialogListener implements DialogInterface.OnClickListener {

    public final int selector;
    public final Activity activity;

    public PromptDialogListener(Activity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        // Any selector other than 0 or 1 falls to the default branch, so an unknown value still
        // runs onOtherPromptClick rather than doing nothing.
        switch (selector) {
            case 0: DialerHandoff.onHandoffChosen(activity, dialog, w); break;
            case 1: VoiceAnswerPrompts.openNotificationAccess(activity, true); break;
            default: VoiceAnswerPrompts.openNotificationAccess(activity, false); break;
        }
    }
}
