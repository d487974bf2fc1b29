/*
 * Frame for FlagController.process that keeps the owning controller, a saved controller, the step
 * label and the resumed result. invokeSuspend records the result and calls process with this frame
 * to continue.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
	public FlagController savedController;
	public Object result;
	public int label;
	public final FlagController controller;

	public ProcessContinuation(FlagController controller,
			ContinuationImpl continuation) {
		super(continuation);
		this.controller = controller;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption.
		this.label |= Integer.MIN_VALUE;
		return this.controller.process(this);
	}
}
