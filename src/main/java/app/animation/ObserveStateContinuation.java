/*
 * Frame that keeps AnimationHelper.observeState's locals across a suspension: source, owner, the
 * step label and the last result. invokeSuspend stores the result and re-enters observeState with
 * null arguments and this frame.
 */
package app.animation;

import app.remoteconfig.StateRef;
import app.remoteconfig.StateSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveStateContinuation extends ContinuationImpl {
	public StateSource source;
	public StateRef owner;
	public Object result;
	public int label;

	public ObserveStateContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption.
		this.label |= Integer.MIN_VALUE;
		return AnimationHelper.observeState(null, null, this);
	}
}
