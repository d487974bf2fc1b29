/*
 * Maps taps on the in-call buttons to call actions, one per selector. The speaker and mute
 * branches take the button's selected flag as the current state, request the opposite, and mirror
 * the result back onto the button.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class PhoneCallClickListener implements View.OnClickListener {
  public final int selector;

  public PhoneCallClickListener(int selector) {
    this.selector = selector;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0:
        {
          PhoneCallService.answerRinging();
          return;
        }
      case 1:
        {
          PhoneCallService.rejectRinging();
          return;
        }
      case 2:
        {
          boolean on = !view.isSelected();
          // The button is updated only when setSpeaker returns true, so a failed switch leaves it
          // showing the old state.
          if (PhoneCallService.setSpeaker(on)) PhoneUi.setOn((android.widget.LinearLayout) view, on);
          return;
        }
      case 3:
        {
          boolean muted = !view.isSelected();
          PhoneCallService.mute(muted);
          // Mute has no result check, so the button flips regardless of the outcome.
          PhoneUi.setOn((android.widget.LinearLayout) view, muted);
          return;
        }
      case 4:
        {
          // The view's context must be a PhoneCallActivity. The keypad goes from VISIBLE to GONE,
          // and from any other visibility to VISIBLE.
          android.widget.GridLayout k = ((PhoneCallActivity) view.getContext()).keypad;
          k.setVisibility(k.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
          return;
        }
      default:
        {
          PhoneCallService.hangUp();
          return;
        }
    }
  }

}
