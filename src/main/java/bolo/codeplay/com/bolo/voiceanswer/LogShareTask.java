/*
 * Runnable that passes the dialog holder, activity and intent to LogShare. It calls
 * dismissAndOpenEmail for selector 0 and dismissAndOpenWhatsApp for any other value.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public final class LogShareTask implements Runnable {

    public final int selector;
    /**
     * Holding an array rather than the dialog lets the caller store the dialog after this task is
     * built, because only the array reference is captured.
     */
    public final AlertDialog[] holder;
    public final Activity a;
    public final Intent i;

    public LogShareTask(AlertDialog[] holder, Activity a, Intent i, int selector) {
        this.selector = selector;
        this.holder = holder;
        this.a = a;
        this.i = i;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                LogShare.dismissAndOpenEmail(holder, a, i);
                break;
            default:
                LogShare.dismissAndOpenWhatsApp(holder, a, i);
                break;
        }

    }

}
