/*
 * Holds three Boolean compose states (visible, loading, pressed) that all start false, plus a
 * scale function and a pending DispatchQueue. isVisible reads visibleState. scaleValue boxes the
 * float, calls the wrapped block and unboxes the Number it returns; a block that doubles its input
 * gives 3.0 for 1.5. runEffect launches a SuspendStateMachine over this holder, the scope and the
 * block.
 */
package app.animation;

import app.compose.runtime.ComposerKt;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.MutableValueState;
import app.coroutine.CoroutineLauncher;
import app.dispatch.DispatchQueue;
import app.dispatch.EffectScope;
import app.dispatch.SuspendStateMachine;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaywallStateHolder implements PaywallState {
	public final Lambda block;
	public final PaywallObserver observer;
	public final DispatchQueue pendingQueue;
	public final MutableValueState visibleState;
	public final MutableValueState loadingState;
	public final MutableValueState pressedState;

	public PaywallStateHolder(Function1 block) {
		// Stored as Lambda, so a Function1 that is not a Lambda subclass fails here with
		// ClassCastException.
		this.block = (Lambda) block;
		// The observer receives this holder while the constructor is still running, before the
		// queue and states are assigned.
		this.observer = new PaywallObserver(this);
		this.pendingQueue = new DispatchQueue();
		EmptyMarker m = EmptyMarker.DEFAULT;
		this.visibleState = ComposerKt.createState(Boolean.FALSE, m);
		this.loadingState = ComposerKt.createState(Boolean.FALSE, m);
		this.pressedState = ComposerKt.createState(Boolean.FALSE, m);
	}

	@Override
	public final boolean isVisible() {
		return ((Boolean) this.visibleState.getValue()).booleanValue();
	}

	@Override
	public final Object runEffect(EffectScope scope, Function2 block,
			ContinuationImpl continuation) {
		Object result = CoroutineLauncher.launch(
				new SuspendStateMachine(this, scope, block, null, 5),
				continuation);
		// Any result other than the suspension marker is replaced by Unit, so callers only ever
		// see the marker or Unit.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED
				? result
				: Unit.INSTANCE;
	}

	@Override
	public final float scaleValue(float scale) {
		return ((Number) ((Function1) this.block).invoke(Float.valueOf(scale))).floatValue();
	}
}
