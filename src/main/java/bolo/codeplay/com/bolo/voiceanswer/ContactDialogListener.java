package bolo.codeplay.com.bolo.voiceanswer;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that hands the click on to {@link ContactActions}.
 */
public final class ContactDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Holds no state; dialog and which are passed through unchanged.
        VaEvents.event("Block_cancelled");
    }
}
