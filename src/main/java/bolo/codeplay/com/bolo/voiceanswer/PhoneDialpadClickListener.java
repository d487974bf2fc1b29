/*
 * Handles dialpad taps for PhoneDialpadActivity by selector: appending a key, deleting one
 * character, or placing the call.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class PhoneDialpadClickListener implements View.OnClickListener {
  public final int selector;

  public final PhoneDialpadActivity activity;

  public PhoneDialpadClickListener(PhoneDialpadActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0:
        {
          // Each digit key supplies the text it adds through its content description.
          activity.number.append(view.getContentDescription());
          return;
        }
      case 1:
        {
          CharSequence t = activity.number.getText();
          // Removes the last character. On an empty field nothing happens, so repeated taps stay
          // harmless.
          if (t.length() > 0) activity.number.setText(t.subSequence(0, t.length() - 1));
          return;
        }
      default:
        {
          activity.call();
        }
    }
  }

}
