/*
 * Long-press actions on the dialpad: selector 0 appends a plus sign, and any other selector clears
 * the number.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class PhoneDialpadLongClickListener implements View.OnLongClickListener {
  public final int selector;

  public final PhoneDialpadActivity activity;

  public PhoneDialpadLongClickListener(PhoneDialpadActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view) {
    switch (selector) {
      case 0:
        {
          activity.number.append("+");
          // Returning true consumes the long press, so the view's normal click does not also fire.
          return true;
        }
      default:
        {
          activity.number.setText("");
          return true;
        }
    }
  }

}
