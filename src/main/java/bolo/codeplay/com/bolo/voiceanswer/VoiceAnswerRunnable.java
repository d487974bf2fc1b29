/*
 * Deferred steps for VoiceAnswerActivity: selector 0 closes it, and any other selector passes the
 * activity's intent to RingCardService.ring.
 */
package bolo.codeplay.com.bolo.voiceanswer;

public final class VoiceAnswerRunnable implements Runnable {
  public final int selector;

  public final VoiceAnswerActivity activity;

  public VoiceAnswerRunnable(VoiceAnswerActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0:
        {
          activity.finish();
          return;
        }
      default:
        {
          // The intent is read when the runnable runs, not when it was created.
          RingCardService.ring(activity, activity.getIntent());
          return;
        }
    }
  }

}
