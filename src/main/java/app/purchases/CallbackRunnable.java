/*
 * Wraps an ActionHandler as a Runnable so it can be posted wherever a Runnable is needed; each run
 * calls the handler once with null.
 */
package app.purchases;

import app.functions.ActionHandler;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ActionHandler callback;

    public CallbackRunnable(ActionHandler callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Cases 0, 1, 2 and any other kind, through default, all make the same call, so kind does
        // not change what run does.
        switch (this.kind) {
            case 0:
                callback.invoke(null);
                break;
            case 1:
            default:
                callback.invoke(null);
                break;
            case 2:
                callback.invoke(null);
        }
    }
}
