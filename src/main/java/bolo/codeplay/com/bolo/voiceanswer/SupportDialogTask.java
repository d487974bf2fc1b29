/*
 * Runnable that passes a dialog holder and activity to Support. It calls chooseInstagram for
 * selector 0 and chooseMessenger for any other value.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;

public final class SupportDialogTask implements Runnable {

    public final int selector;
    /**
     * Holding the array lets the dialog be stored after this task exists, since only the array
     * reference is kept.
     */
    public final AlertDialog[] holder;
    public final Activity a;

    public SupportDialogTask(AlertDialog[] holder, Activity a, int selector) {
        this.selector = selector;
        this.holder = holder;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                Support.chooseInstagram(holder, a);
                break;
            default:
                Support.chooseMessenger(holder, a);
                break;
        }

    }

}
