package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class SetupInnerClickListener implements View.OnClickListener {
  public final int selector;

  /**
   * Holds the VoiceAnswerSetupActivity$1 instance: 0 calls onConfirmClicked on it, and any other
   * selector calls onCancelClicked.
   */
  public final VoiceAnswerSetupActivity$1 owner;

  public SetupInnerClickListener(
      VoiceAnswerSetupActivity$1 owner, int selector) {
    this.selector = selector;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (selector) {
      case 0:
        {
          VoiceAnswerSetupActivity$1.onConfirmClicked(owner, v);
          return;
        }
      default:
        {
          VoiceAnswerSetupActivity$1.onCancelClicked(owner, v);
          return;
        }
    }
  }

}
