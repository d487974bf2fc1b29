/*
 * Turns a dialog tap either into a plain Runnable call or into a model choice followed by a
 * restart of offline setup.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.DialogInterface;

public final class DialogDispatchListener implements DialogInterface.OnClickListener {
  public final int selector;

  public final Object target;

  public DialogDispatchListener(int selector, Object target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface ss, int modelSelected) {
    switch (selector) {
      case 0:
        {
          ((Runnable) target).run();
          return;
        }
      default:
        {
          // Index 0 chooses null, and any other index n picks the first column of CHOICES row n-1.
          // For example, tapping index 2 passes CHOICES[1][0].
          VoskModels.choose(modelSelected == 0 ? null : VoskModels.CHOICES[modelSelected - 1][0]);
          ((VoiceAnswerSetupActivity) target).startVaniOffline(true);
        }
    }
  }

}
