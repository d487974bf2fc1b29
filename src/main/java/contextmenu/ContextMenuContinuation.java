/*
 * Suspension record used with awaitResult. It keeps the resume value and a label, and on resume
 * re-enters awaitResult with itself.
 */
package contextmenu;

import app.remoteconfig.StateSource;

import continuation.Continuation;

import coroutines.ContinuationImpl;

import layoutmodifiers.LayoutModifiers;

public final class ContextMenuContinuation extends ContinuationImpl {
    public StateSource result;
    public Object data;
    public int label;

    public ContextMenuContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Sets the top bit of label before re-entering, so awaitResult can tell this resumption
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        return LayoutModifiers.awaitResult(null, this);
    }
}
