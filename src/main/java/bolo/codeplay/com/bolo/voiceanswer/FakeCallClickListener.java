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
            case 0: activity.end("Fc_declined"); break;
            case 1: activity.answer(); break;
            case 2: activity.toggleMute(v); break;
            case 3: activity.toggleSpeaker(v); break;
            default: activity.end("Fc_end"); break;
        }
    }
}
