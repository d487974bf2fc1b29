/*
 * Routes a checked-change event to one of two actions picked by the selector set at construction.
 * The fields are typed Object and cast in each branch, so a selector must be paired with a
 * matching target and activity, or the cast throws ClassCastException.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.widget.CompoundButton;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
  public final int selector;

  public final Object target;

  public final Object activity;

  public CheckedChangeDispatcher(
      Object target, int selector, Object activity) {
    this.selector = selector;
    this.target = target;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton checkBox, boolean context) {
    // Selector 0 acts on both checking and unchecking, while every other selector acts only when
    // the box becomes checked.
    switch (selector) {
      case 0:
        {
          VoiceAnswer.setEnabled((Activity) activity, context);
          ((VaniHomeFragment) target).build();
          return;
        }
      default:
        {
          // Unchecking is ignored here, so clearing a mode button leaves the stored mode as it
          // was.
          if (!context) return;
          VoiceEngines.setMode((VoiceAnswerSetupActivity) target, (VoiceEngines.Mode) activity);
          ((VoiceAnswerSetupActivity) target).startVoiceSetup();
          return;
        }
    }
  }

}
