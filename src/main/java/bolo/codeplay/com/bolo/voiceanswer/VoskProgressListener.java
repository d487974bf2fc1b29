/*
 * Receives model download progress. Selector 0 relays every update to a setup Ui through
 * SetupTaskRunner, while other selectors act only on a successful finish.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;

public final class VoskProgressListener implements VoskModels.Progress {
  public final int selector;

  public final Activity activity;

  public final Object target;

  public final VoskModels.Info info;

  public VoskProgressListener(Activity activity, Object target, VoskModels.Info info, int  selector) {
    this.selector = selector;
    this.activity = activity;
    this.target = target;
    this.info = info;
  }

  @Override
  public final void onProgress(int percent, boolean done, boolean ok) {
    switch (selector) {
      case 0:
        {
          SetupTaskRunner.reportDownloadStatus(activity, (SetupTaskRunner.Ui) target, info, percent, done, ok);
          return;
        }
      default:
        {
          // Updates before the end and failed finishes are ignored. On done and ok, voice setup is
          // reset and the engine info is refreshed. Activity must be a VoiceAnswerSetupActivity
          // here, or the cast throws.
          if (done && ok) {
            VoiceSetup.reset(activity);
            ((VoiceAnswerSetupActivity) activity).refreshEngineInfo();
          }
        }
    }
  }

}
