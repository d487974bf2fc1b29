/*
 * Click listener that casts one target to whatever type its selector expects. It can finish an
 * activity, dismiss a dialog, toggle the in-call keypad, open the dialpad, hide the ring card,
 * flip a switch, or finish a video activity.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class MultiClickListener
        implements View.OnClickListener {

    public final int selector;
    public final Object target;

    public MultiClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((android.app.Activity) target).finish();
                break;
            case 1:
                ((Dialog) target).dismiss();
                break;
            case 2:
                // Switches between VISIBLE and GONE; a keypad that is INVISIBLE becomes VISIBLE.
                android.widget.GridLayout k = ((PhoneCallActivity) target).keypad;
                k.setVisibility(k.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 3:
                // Ignores target and opens the dialpad with a null argument, starting it from the
                // clicked view's context.
                view.getContext().startActivity(PhoneDialpadActivity.intent(view.getContext(), null));
                break;
            case 4:
                ((RingCardService) target).hideCard();
                break;
            case 5:
                ((SwitchCompat) target).toggle();
                break;
            default:
                ((VideoActivity) target).finish();
                break;

        }

    }

}
