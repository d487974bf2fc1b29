/*
 * Forwards a click on a themed dialog button to ThemedDialog along with the action, pressed-flag
 * array and dialog. The two constructors take the same three types in a different order, and that
 * order picks the handler. Passing pressedFlag first calls onPrimaryClick; passing action first
 * calls onSecondaryClick.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Dialog;
import android.view.View;

/**
 * Click wiring for the themed dialog; the constructor used picks the primary or
 * secondary ThemedDialog handler.
 */
public final class ThemedDialogClickListener implements View.OnClickListener {

    public final int selector;
    /**
     * Held as an array so that any code sharing the same array sees changes made to its elements.
     */
    public final boolean[] pressedFlag;
    public final Dialog alert;
    public final Runnable action;

    public ThemedDialogClickListener(boolean[] pressedFlag, Dialog alert, Runnable action) {
        this.selector = 0;
        this.pressedFlag = pressedFlag;
        this.alert = alert;
        this.action = action;
    }

    public ThemedDialogClickListener(Runnable action, boolean[] pressedFlag, Dialog alert) {
        this.selector = 1;
        this.action = action;
        this.pressedFlag = pressedFlag;
        this.alert = alert;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ThemedDialog.onPrimaryClick(action, pressedFlag, alert, view);
                break;
            default:
                ThemedDialog.onSecondaryClick(action, pressedFlag, alert, view);
                break;
        }

    }

}
