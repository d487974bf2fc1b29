package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * Routes call-screen button clicks to static PhoneCallActivity handlers. No instance is held, so
 * each handler gets only the clicked view.
 */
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
          PhoneCallActivity.onAnswerClick(view);
          return;
        }
      case 1:
        {
          PhoneCallActivity.onDeclineClick(view);
          return;
        }
      case 2:
        {
          PhoneCallActivity.onSpeakerClick(view);
          return;
        }
      case 3:
        {
          PhoneCallActivity.onMuteClick(view);
          return;
        }
      case 4:
        {
          PhoneCallActivity.onKeypadClick(view);
          return;
        }
      // Selector 5 and any unknown value go to onEndClick.
      default:
        {
          PhoneCallActivity.onEndClick(view);
          return;
        }
    }
  }

}
