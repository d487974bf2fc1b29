/*
 * Click listener that closes the overlay hint activity. It passes "outside" for selector 0 and
 * "ok" for any other value as the string argument to close.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class OverlayHintClickListener implements View.OnClickListener {

    public final int selector;
    public final OverlayHintActivity a;

    public OverlayHintClickListener(OverlayHintActivity a, int selector) {
        this.selector = selector;
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                a.close("outside");
                break;
            default:
                a.close("ok");
                break;
        }

    }

}
