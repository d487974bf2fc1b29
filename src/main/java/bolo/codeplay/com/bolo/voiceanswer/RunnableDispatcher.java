/*
 * Wraps fourteen small deferred actions in one Runnable type; the selector picks the action, and
 * target is cast to the one object it needs. Most branches call a method on target, while 2, 10
 * and 11 pass it to a static helper. A selector paired with the wrong target type throws
 * ClassCastException when run.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.speech.tts.TextToSpeech;
import android.view.View;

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
          ((RingtoneVoiceTest) target).run();
          return;
        }
      case 2:
        {
          SetupUi.revealView((View) target);
          return;
        }
      case 3:
        {
          ((VoskModels.Progress) target).onProgress(100, true, true);
          return;
        }
      case 4:
        {
          ((AfterCallActivity) target).finish();
          return;
        }
      case 5:
        {
          ((FakeCallActivity) target).missed();
          return;
        }
      case 6:
        {
          ((FakeCallTimerService) target).tick();
          return;
        }
      case 7:
        {
          ((PhoneCallActivity) target).refresh();
          return;
        }
      case 8:
        {
          ((RestartActivity) target).finish();
          return;
        }
      case 9:
        {
          ((SetupFragment) target).refresh();
          return;
        }
      case 10:
        {
          SetupWizardActivity.logLeaveCancel((String) target);
          return;
        }
      case 11:
        {
          TtsRelease.release((TextToSpeech) target);
          return;
        }
      case 12:
        {
          ((VaniHomeFragment) target).build();
          return;
        }
      // Selector 13 and up, or a negative one, refreshes the setup activity.
      default:
        {
          ((VoiceAnswerSetupActivity) target).refresh();
          return;
        }
    }
  }

}
