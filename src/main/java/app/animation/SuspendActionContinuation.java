/*
 * Frame for RunnableClickListener.suspendAction that keeps state, source, step label and result
 * across a suspension. invokeSuspend re-enters suspendAction with null, 0L and this frame.
 */
package app.animation;

import app.remoteconfig.StateSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendActionContinuation extends ContinuationImpl {
	public StateSource state;
	public jl.v_2 source;
	public Object result;
	public int label;

	public SuspendActionContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption.
		this.label |= Integer.MIN_VALUE;
		return RunnableClickListener.suspendAction(null, 0L, this);
	}
}
