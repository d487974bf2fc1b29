/*
 * Click listener for one dialpad key. Selector 0 sends the key to the in-call activity's pressKey,
 * and any other value appends it to the dialpad activity's number field.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

public final class DialpadKeyClickListener implements View.OnClickListener {

    public final int selector;
    public final Activity a;
    public final char key;

    public DialpadKeyClickListener(Activity a, char key, int selector) {
        this.selector = selector;
        this.a = a;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts a to a different activity type, so the selector must agree with the
        // activity passed in.
        switch (selector) {
            case 0:
                ((PhoneCallActivity) a).pressKey(key);
                break;
            default:
                ((PhoneDialpadActivity) a).number.append(String.valueOf(key));
                break;
        }

    }

}
