/*
 * Packs one of seven deferred calls into a Runnable chosen by selector, with three Object fields
 * that are cast in each branch. The two constructors differ in parameter order, and the first one
 * requires an Activity for the activity field. A call site must therefore use the constructor
 * whose types match the fields its branch reads.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DispatchRunnable implements Runnable {
  public final int selector;

  public final Object target;

  public final Object activity;

  public final Object extra;

  public DispatchRunnable(
      Object target, Activity activity, Object extra, int selector) {
    this.selector = selector;
    this.target = target;
    this.activity = activity;
    this.extra = extra;
  }

  @Override
  public final void run() {
    // A selector paired with fields of the wrong types fails with ClassCastException when run()
    // executes.
    switch (selector) {
      case 0:
        {
          ((SetupTaskRunner) target).run((Activity) activity, SetupTasks.voiceDownloadTask(), (SetupTaskRunner.Ui) extra);
          return;
        }
      case 1:
        {
          // VideoActivity.start takes the one link in extra; the string held in activity is unused.
          VideoActivity.start((Activity) target, (String) extra);
          return;
        }
      case 2:
        {
          ((VoskEngine.Listener) extra).onPartial((String) activity);
          return;
        }
      case 3:
        {
          // Context comes from activity, model info from extra, and progress is reported to
          // target.
          VoskModels.download((Context) activity, (VoskModels.Info) extra, (VoskModels.Progress) target);
          return;
        }
      case 4:
        {
          ((LinearLayout) target).setVisibility(android.view.View.VISIBLE);
          return;
        }
      case 5:
        {
          SetupTasks.start((Activity) activity, (SetupTasks.Task) extra);
          return;
        }
      // Selector 6 and up, or a negative one, ends here. Target must be an AlertDialog array.
      default:
        {
          Support.chooseWhatsApp((AlertDialog[]) target, (Activity) activity, (String) extra);
        }
    }
  }

  public DispatchRunnable(
      Object target, Object extra, Object activity, int selector) {
    this.selector = selector;
    this.target = target;
    this.extra = extra;
    this.activity = activity;
  }

}
