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

    /**
     * Forwards the new value to one SettingsTabFragment setter chosen by selector; 3 and any
     * unlisted value set the ring card.
     */
    @Override
    public final void set(boolean v) {
        switch (selector) {

            case 0:
                SettingsTabFragment.setVoiceAnswer(a, v);
                break;

            case 1:
                SettingsTabFragment.setBluetoothMic(a, v);
                break;

            case 2:
                SettingsTabFragment.setAlwaysReady(a, v);
                break;

            default:
                SettingsTabFragment.setRingCard(a, v);
                break;

        }

    }

}
