/*
 * Maps a setup wizard button click to an action by the selector fixed at construction: calling
 * show with 0, opening one of two fixed web pages in a CustomTabs built on the activity, or
 * calling Support.openVideo.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * Click listener for the setup wizard buttons; the {@link SetupWizardActivity} handler comes
 * from {@code selector}.
 */
public final class SetupWizardClickListener implements View.OnClickListener {

    public final SetupWizardActivity activity;
    public final int selector;

    public SetupWizardClickListener(SetupWizardActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0: activity.show(0); break;
            // A new CustomTabs is built on each click, so nothing is kept between taps.
            case 1: new bolo.codeplay.com.bolo.about.CustomTabs(activity).loadUrl("https://www.app.example/PrivacyPolicy.html"); break;
            case 2: new bolo.codeplay.com.bolo.about.CustomTabs(activity).loadUrl("https://www.app.example/Terms.html"); break;
            // Any selector other than 0, 1 or 2 ends up here.
            default: Support.openVideo(activity); break;
        }
    }
}
