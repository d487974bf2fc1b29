/*
 * Toggle callback that saves a switch state for the activity in one feature setting chosen by the
 * selector: voice answer, Bluetooth mic, always ready, or the ring card.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class SettingsToggleListener
        implements SettingsTabFragment.OnToggle {

    public final int selector;

    public final Activity a;

    public SettingsToggleListener(FragmentActivity a, int selector) {
        this.selector = selector;
        this.a = a;
    }

    @Override
    public final void set(boolean v) {
        switch (selector) {

            case 0:
                VoiceAnswer.setEnabled(a, v);
                break;

            case 1:
                BluetoothMic.setEnabled(a, v);
                break;

            // Turning always ready on also calls ensureRunning with the settings_switch source;
            // turning it off only saves the setting.
            case 2:
                AlwaysReady.setEnabled(a, v);
                if (v) AlwaysReady.ensureRunning(a, "settings_switch");
                break;

            default:
                RingExtras.setCard(a, v);
                break;

        }

    }

}
