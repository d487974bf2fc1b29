package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import bolo.codeplay.com.bolo.R;

/** "You're all set": says that voice answer is ready, once setup is complete. */
public final class AllSetDialog {

    private AllSetDialog() {
    }

    /** Shows the dialog over an activity; from other contexts nothing is shown. */
    public static void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        VaEvents.event("All_set_shown");
        new AlertDialog.Builder(context)
                .setTitle(R.string.st_all_set)
                .setMessage(R.string.st_all_set_info)
                .setPositiveButton(R.string.st_start_using, (d, w) -> {
                    VaEvents.event("All_set_go");
                    d.dismiss();
                })
                .show();
    }
}
