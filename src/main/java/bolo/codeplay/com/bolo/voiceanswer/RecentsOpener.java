/*
 * Adapts ContactActions.Opener so that an intent for a target app starts through one of four
 * static RecentsFragment methods, chosen by the selector given at construction. Each method gets
 * the bound fragment and the opener's arguments unchanged.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Intent;

/**
 * {@link ContactActions.Opener} bound to a RecentsFragment; the handler that opens the intent
 * comes from {@code selector}.
 */
public final class RecentsOpener implements ContactActions.Opener {
    public final RecentsFragment fragment;
    public final int selector;
    public RecentsOpener(RecentsFragment fragment, int selector) { this.selector = selector; this.fragment = fragment; }
    @Override public void open(String targetApp, Intent intent) {
        switch (selector) {
            case 0: RecentsFragment.startActionsIntentA(fragment, targetApp, intent); break;
            case 1: RecentsFragment.startTrackedFirstIntent(fragment, targetApp, intent); break;
            case 2: RecentsFragment.startActionsIntentB(fragment, targetApp, intent); break;
            // Selectors other than 0 to 2 all use variant C.
            default: RecentsFragment.startActionsIntentC(fragment, targetApp, intent); break;
        }
    }
}
