/*
 * Frame for FlagController.processInScope that keeps the owning controller, a saved controller,
 * the step label and the resumed result. invokeSuspend records the result and re-enters
 * processInScope with this frame.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
	public FlagController savedController;
	public Object result;
	public int label;
	public final FlagController controller;

	public ScopeContinuation(FlagController controller,
			ContinuationImpl continuation) {
		super(continuation);
		this.controller = controller;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption.
		this.label |= Integer.MIN_VALUE;
		return this.controller.processInScope(this);
	}
}
