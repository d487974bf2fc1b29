package bolo.codeplay.com.bolo.voiceanswer;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Runs one of fourteen deferred actions. Selector picks the call, and target is cast to the type
 * that call needs, so both must be chosen together.
 */
public final class RunnableDispatcher implements Runnable {
  public final int selector;

  public final Object target;

  public RunnableDispatcher(
      int selector, Object target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0:
        {
          ((CallerAnnouncer) target).finish();
          return;
        }
      case 1:
        {
          RingtoneVoiceTest.runNext((RingtoneVoiceTest) target);
          return;
        }
      case 2:
        {
          SetupUi.revealView((View) target);
          return;
        }
      case 3:
        {
          VoskModels.notifyDone((VoskModels.Progress) target);
          return;
        }
      case 4:
        {
          ((AfterCallActivity) target).finish();
          return;
        }
      case 5:
        {
          FakeCallActivity.onTimerElapsed((FakeCallActivity) target);
          return;
        }
      case 6:
        {
          FakeCallTimerService.onTimerElapsed((FakeCallTimerService) target);
          return;
        }
      case 7:
        {
          PhoneCallActivity.refreshCallState((PhoneCallActivity) target);
          return;
        }
      case 8:
        {
          ((RestartActivity) target).finish();
          return;
        }
      case 9:
        {
          SetupFragment.refreshTasks((SetupFragment) target);
          return;
        }
      // Here target is a String passed on as data, not an object to act on.
      case 10:
        {
          SetupWizardActivity.handleResult((String) target);
          return;
        }
      case 11:
        {
          TtsRelease.shutdown((TextToSpeech) target);
          return;
        }
      case 12:
        {
          VaniHomeFragment.refreshStatus((VaniHomeFragment) target);
          return;
        }
      // Covers selector 13 and any value outside 0 to 12.
      default:
        {
          VoiceAnswerSetupActivity.refreshState((VoiceAnswerSetupActivity) target);
          return;
        }
    }
  }

}
