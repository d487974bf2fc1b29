/*
 * Captures one recent-call row's fragment, layout, activity, entry and number. A tap on the row
 * hands all of them, plus the tapped view, to a static RecentsFragment handler: call or message,
 * chosen by selector.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class RecentsEntryClickListener implements View.OnClickListener {
  public final int selector;

  public final RecentsFragment fragment;

  public final LinearLayout layout;

  public final Activity activity;

  public final RecentCalls.Entry entry;

  public final String number;

  /**
   * The values are stored once when the row is bound. Later changes to the row do not change what
   * a tap sends.
   */
  public RecentsEntryClickListener(RecentsFragment fragment, LinearLayout layout, Activity activity, RecentCalls.Entry entry, String number, int  selector) {
    this.selector = selector;
    this.fragment = fragment;
    this.layout = layout;
    this.activity = activity;
    this.entry = entry;
    this.number = number;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0:
        {
          RecentsFragment.onEntryCallClicked(fragment, layout, activity, entry, number, view);
          return;
        }
      // Any selector other than 0 goes to the message handler.
      default:
        {
          RecentsFragment.onEntryMessageClicked(fragment, layout, activity, entry, number, view);
        }
    }
  }

}
