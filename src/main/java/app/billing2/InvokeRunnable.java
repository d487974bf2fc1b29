/*
 * Wraps a no-argument callback as a Runnable so it can be passed to APIs that take one. run calls
 * the callback's invoke and drops its result. Every variant, including unknown values, takes the
 * same path, so variant only tells instances apart and never changes behaviour.
 */
package app.billing2;

import functions.ActionCallback;

import internal.Lambda;

public final class InvokeRunnable implements Runnable {

    // Selects which of the bundled call sites this instance stands for.
    public final int variant;

    public final Lambda action;

    public InvokeRunnable(int variant, ActionCallback action) {
        this.variant = variant;
        // The callback must also be a Lambda, or this cast throws when the instance is built.
        this.action = (Lambda) action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ((ActionCallback) this.action).invoke();
                return;
            case 1:
                ((ActionCallback) this.action).invoke();
                return;
            case 2:
                ((ActionCallback) this.action).invoke();
                return;
            case 3:
                ((ActionCallback) this.action).invoke();
                return;
            case 4:
                ((ActionCallback) this.action).invoke();
                return;
            default:
                ((ActionCallback) this.action).invoke();
                return;
        }
    }
}
