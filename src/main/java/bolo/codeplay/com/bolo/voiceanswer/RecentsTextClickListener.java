package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for the buttons of a Recents contact card that act on a bound text; the
 * handler in {@link RecentsFragment} comes from {@code selector}.
 */
public final class RecentsTextClickListener implements View.OnClickListener {

    public final RecentsFragment fragment;
    public final Activity activity;
    /**
     * Bound once at construction, so each text needs its own listener.
     */
    public final String text;
    public final int selector;

    public RecentsTextClickListener(RecentsFragment fragment, Activity activity, String text, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Values 0 to 2 pick the WhatsApp voice call, video call and placeCall; any other selector
        // opens the WhatsApp chat with the same text.
        switch (selector) {
            case 0: RecentsFragment.startWhatsAppVoiceCall(fragment, activity, text, v); break;
            case 1: RecentsFragment.startWhatsAppVideoCall(fragment, activity, text, v); break;
            case 2: RecentsFragment.placeCall(fragment, activity, text, v); break;
            default: RecentsFragment.openWhatsAppChat(fragment, activity, text, v); break;
        }
    }
}
