package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * Three ready-again buttons: 0 is ready, 1 is settings, and any other selector is close. Each
 * handler gets the activity and the clicked view.
 */
public final class ReadyAgainClickListener implements View.OnClickListener {
  public final int selector;

  public final ReadyAgainActivity activity;

  public ReadyAgainClickListener(
      ReadyAgainActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View readyButton) {
    switch (selector) {
      case 0:
        {
          ReadyAgainActivity.onReadyClicked(activity, readyButton);
          return;
        }
      case 1:
        {
          ReadyAgainActivity.onSettingsClicked(activity, readyButton);
          return;
        }
      default:
        {
          ReadyAgainActivity.onCloseClicked(activity, readyButton);
        }
    }
  }

}
