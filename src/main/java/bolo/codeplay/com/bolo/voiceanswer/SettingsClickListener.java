/*
 * Settings tab button handler, by selector: rebuild the tab; reset voice setup and then rebuild;
 * or open the share or contact host.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int selector;

    public final SettingsTabFragment fragment;

    public final Activity activity;

    public SettingsClickListener(
            SettingsTabFragment context, Activity activity, int selector) {
        this.selector = selector;
        this.fragment = context;
        this.activity = activity;
    }

    @Override
    public final void onClick(View button) {
        switch (selector) {
            case 0:
                {
                    fragment.build();
                    return;
                }
            case 1:
                {
                    // The reset runs first, so the build that follows sees voice setup already
                    // cleared.
                    VoiceSetup.reset(activity);
                    fragment.build();
                    return;
                }
            case 2:
                {
                    fragment.host(activity, SettingsTabFragment.Host.SHARE);
                    return;
                }
            // Selector 3 and up, or a negative one, opens the contact host.
            default:
                {
                    fragment.host(activity, SettingsTabFragment.Host.CONTACT);
                }
        }
    }
}
