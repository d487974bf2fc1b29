/*
 * Click handler for the ReadyAgainActivity buttons. Every branch finishes the activity, and
 * selector 1 first relaunches the app.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class ReadyAgainClickListener implements View.OnClickListener {
  public final int selector;

  public final ReadyAgainActivity activity;

  public ReadyAgainClickListener(
      ReadyAgainActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View readyButton) {
    switch (selector) {
      case 0:
        {
          activity.finish();
          return;
        }
      case 1:
        {
          // The app's own launch intent can be null. In that case the launch is skipped and only
          // finish() runs.
          android.content.Intent app = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
          // NEW_TASK is added to the launch intent before it starts, just ahead of finishing this
          // activity.
          if (app != null) activity.startActivity(app.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
          activity.finish();
          return;
        }
      default:
        {
          activity.finish();
        }
    }
  }

}
