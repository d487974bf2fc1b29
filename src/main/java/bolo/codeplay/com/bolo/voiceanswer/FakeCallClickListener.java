package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * Click listener for the fake-call screen buttons; the handler in {@link FakeCallActivity}
 * comes from {@code selector}.
 */
public final class FakeCallClickListener implements View.OnClickListener {

    public final FakeCallActivity activity;
    public final int selector;

    public FakeCallClickListener(FakeCallActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Selectors 0 to 3 map to decline, answer, mute and speaker; anything else, including 4 or
        // a negative value, ends the call through clickEnd.
        switch (selector) {
            case 0: FakeCallActivity.clickDecline(activity, v); break;
            case 1: FakeCallActivity.clickAnswer(activity, v); break;
            case 2: FakeCallActivity.clickMute(activity, v); break;
            case 3: FakeCallActivity.clickSpeaker(activity, v); break;
            default: FakeCallActivity.clickEnd(activity, v); break;
        }
    }
}
