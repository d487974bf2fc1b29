/*
 * Frame for RunnableClickListener.suspendFlow that keeps owner, source, step label and result
 * across a suspension. invokeSuspend re-enters suspendFlow with null, 0L and this frame.
 */
package app.animation;

import app.remoteconfig.StateOwner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFlowContinuation extends ContinuationImpl {
	public StateOwner owner;
	public jl.w_2 source;
	public Object result;
	public int label;

	public SuspendFlowContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption.
		this.label |= Integer.MIN_VALUE;
		return RunnableClickListener.suspendFlow(null, 0L, this);
	}
}
