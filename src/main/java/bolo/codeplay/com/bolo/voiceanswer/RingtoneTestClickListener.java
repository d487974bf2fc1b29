/*
 * Click listener for the ringtone voice test. Selector 0 runs the test, and any other value
 * dismisses the test's dialog field, which must be non-null when clicked.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class RingtoneTestClickListener
        implements View.OnClickListener {

    public final int selector;

    public final RingtoneVoiceTest ringtoneTest;

    public RingtoneTestClickListener(RingtoneVoiceTest ringtoneTest, int selector) {
        this.selector = selector;
        this.ringtoneTest = ringtoneTest;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {

            case 0:
                ringtoneTest.run();
                break;

            default:
                ringtoneTest.dialog.dismiss();
                break;

        }

    }

}
