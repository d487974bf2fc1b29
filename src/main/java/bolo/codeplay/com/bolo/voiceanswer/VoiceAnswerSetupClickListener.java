package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * One listener for sixteen setup-screen buttons. Selector picks the case, and the static handler
 * receives the activity together with the clicked view.
 */
public final class VoiceAnswerSetupClickListener implements View.OnClickListener {
  public final int selector;

  public final VoiceAnswerSetupActivity activity;

  public VoiceAnswerSetupClickListener(
      VoiceAnswerSetupActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0:
        {
          VoiceAnswerSetupActivity.onNextClicked(activity, view);
          return;
        }
      case 1:
        {
          VoiceAnswerSetupActivity.onBackClicked(activity, view);
          return;
        }
      case 2:
        {
          VoiceAnswerSetupActivity.onSkipClicked(activity, view);
          return;
        }
      case 3:
        {
          VoiceAnswerSetupActivity.onTestClicked(activity, view);
          return;
        }
      case 4:
        {
          VoiceAnswerSetupActivity.onDownloadClicked(activity, view);
          return;
        }
      case 5:
        {
          VoiceAnswerSetupActivity.onGrantClicked(activity, view);
          return;
        }
      case 6:
        {
          VoiceAnswerSetupActivity.onLanguageClicked(activity, view);
          return;
        }
      case 7:
        {
          VoiceAnswerSetupActivity.onEngineClicked(activity, view);
          return;
        }
      case 8:
        {
          VoiceAnswerSetupActivity.onMicrophoneClicked(activity, view);
          return;
        }
      case 9:
        {
          VoiceAnswerSetupActivity.onOverlayClicked(activity, view);
          return;
        }
      case 10:
        {
          VoiceAnswerSetupActivity.onBatteryClicked(activity, view);
          return;
        }
      case 11:
        {
          VoiceAnswerSetupActivity.onNotificationClicked(activity, view);
          return;
        }
      case 12:
        {
          VoiceAnswerSetupActivity.onDefaultDialerClicked(activity, view);
          return;
        }
      case 13:
        {
          VoiceAnswerSetupActivity.onFinishClicked(activity, view);
          return;
        }
      case 14:
        {
          VoiceAnswerSetupActivity.onHelpClicked(activity, view);
          return;
        }
      // Selector 15 and any value outside 0 to 14 reach onCloseClicked. A new button needs its own
      // case above this default, or its clicks will close.
      default:
        {
          VoiceAnswerSetupActivity.onCloseClicked(activity, view);
        }
    }
  }

}
