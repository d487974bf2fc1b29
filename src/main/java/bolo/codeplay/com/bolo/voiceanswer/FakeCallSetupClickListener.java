package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * Click listener for the fake-call setup buttons; the {@link FakeCallSetupActivity} handler
 * comes from {@code selector}.
 */
public final class FakeCallSetupClickListener implements View.OnClickListener {

    public final FakeCallSetupActivity activity;
    public final int selector;

    public FakeCallSetupClickListener(FakeCallSetupActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 and 1 open the overlay and full-screen settings handlers; every other selector starts
        // the call, so a stray value still starts one.
        switch (selector) {
            case 0: Troubleshoot.overlayAction(activity); break;
            case 1: Troubleshoot.fullScreenAction(activity); break;
            default: FakeCall.start(activity); break;
        }
    }
}
