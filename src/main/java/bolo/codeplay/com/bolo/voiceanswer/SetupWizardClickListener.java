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
        // 0 starts setup, 1 and 2 go to openPrivacyPolicy and openTerms; any other value opens the
        // welcome video.
        switch (selector) {
            case 0: SetupWizardActivity.startSetup(activity, v); break;
            case 1: SetupWizardActivity.openPrivacyPolicy(activity, v); break;
            case 2: SetupWizardActivity.openTerms(activity, v); break;
            default: SetupWizardActivity.openWelcomeVideo(activity, v); break;
        }
    }
}
