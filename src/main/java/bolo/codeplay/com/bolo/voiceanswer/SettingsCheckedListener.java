/*
 * Forwards a settings switch's new checked state to the OnToggle it was built with. That toggle
 * decides what the change does.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.widget.CompoundButton;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int selector;

    public final SettingsTabFragment fragment;

    public final int position;

    public final SettingsTabFragment.OnToggle toggle;

    public SettingsCheckedListener(
            SettingsTabFragment context,
            int position,
            SettingsTabFragment.OnToggle toggle,
            int selector) {
        this.selector = selector;
        this.fragment = context;
        this.position = position;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean enabled) {
        // Both selector values lead to the same toggle.set call with the new state.
        switch (selector) {
            case 0:
                {
                    // The state passes unchanged, so unchecking sends false and the toggle handles
                    // turning the setting off.
                    toggle.set(enabled);
                    return;
                }
            default:
                {
                    toggle.set(enabled);
                }
        }
    }
}
