/*
 * Handles a single number with its display name. Selector 0 calls, and any other selector copies,
 * each through a static RecentsFragment handler that also receives the tapped button.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

public final class RecentsNumberClickListener implements View.OnClickListener {
  public final int selector;

  public final RecentsFragment fragment;

  public final Activity activity;

  public final String name;

  public final String number;

  /**
   * Name and number are kept exactly as passed, and null values reach the handlers as null.
   */
  public RecentsNumberClickListener(RecentsFragment fragment, Activity activity, String name, String number, int selector) {
    this.selector = selector;
    this.fragment = fragment;
    this.activity = activity;
    this.name = name;
    this.number = number;
  }

  @Override
  public final void onClick(View button) {
    switch (selector) {
      case 0:
        {
          RecentsFragment.onNumberCallClicked(fragment, activity, name, number, button);
          return;
        }
      default:
        {
          RecentsFragment.onNumberCopyClicked(fragment, activity, name, number, button);
        }
    }
  }

}
