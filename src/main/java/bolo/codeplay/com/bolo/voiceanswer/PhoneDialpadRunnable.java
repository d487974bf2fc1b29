/*
 * Deferred dialpad steps: selector 0 fills the number from the activity's intent, and any other
 * selector focuses the number field.
 */
package bolo.codeplay.com.bolo.voiceanswer;

public final class PhoneDialpadRunnable implements Runnable {
  public final int selector;

  public final PhoneDialpadActivity activity;

  public PhoneDialpadRunnable(PhoneDialpadActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0:
        {
          // The intent is read with getIntent() when the runnable runs, not when it is built.
          activity.fill(activity.getIntent());
          return;
        }
      default:
        {
          activity.number.requestFocus();
          return;
        }
    }
  }

}
