/*
 * Live view over a ResultBinder: isSettled and getValue read the binder on every call, so the
 * result follows its current state.
 */
package app.font;

import x0.MutableStringState;

public final class SyncFontResult implements FontResult, MutableStringState {
    public final ResultBinder delegate;

    public SyncFontResult(final ResultBinder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSettled() {
        return this.delegate.settled;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}
