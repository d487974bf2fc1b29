/*
 * Frame for AnimationHelper.collectState that keeps the owner, step label and resumed result.
 * invokeSuspend stores the result and re-enters collectState with a null argument and this frame.
 */
package app.animation;

import app.remoteconfig.StateSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
	public StateSource owner;
	public Object result;
	public int label;

	public StateContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption.
		this.label |= Integer.MIN_VALUE;
		return AnimationHelper.collectState(null, this);
	}
}
