/*
 * Switch handler on the setup screen. Selector 0 and the default pass the switch and its new state
 * back to the activity, while selector 1 stores the Bluetooth mic setting through BluetoothMic.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.widget.CompoundButton;

public final class VoiceAnswerSetupToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final int selector;

  public final VoiceAnswerSetupActivity activity;

  public VoiceAnswerSetupToggleListener(
      VoiceAnswerSetupActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton toggle, boolean enabled) {
    switch (selector) {
      case 0:
        {
          // The CompoundButton itself is passed along, not just the boolean.
          activity.onEnableChanged(toggle, enabled);
          return;
        }
      case 1:
        {
          BluetoothMic.setEnabled(activity, enabled);
          return;
        }
      default:
        {
          activity.onAppCallsChanged(toggle, enabled);
        }
    }
  }

}
