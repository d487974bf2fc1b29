package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class SetupInnerClickListener implements View.OnClickListener {
  public final int selector;

  /**
   * Holds the setup activity: 0 starts its voice test again, and any other selector stops it.
   */
  public final VoiceAnswerSetupActivity owner;

  public SetupInnerClickListener(
      VoiceAnswerSetupActivity owner, int selector) {
    this.selector = selector;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (selector) {
      case 0:
        {
          owner.startTest();
          return;
        }
      default:
        {
          owner.stopTest();
          return;
        }
    }
  }

}
