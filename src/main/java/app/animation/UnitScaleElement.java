/*
 * A DurationScale coroutine-context element whose getScaleFactor returns 1.0. get, plus and
 * minusKey delegate to ContextElementHelper with this element. fold calls the operation exactly
 * once with the initial value and this element, since the element is the only entry it has to
 * visit.
 */
package app.animation;

import app.compose.image.ContextElementHelper;
import app.modifier.DurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Context element whose scale factor is always 1. */
public final class UnitScaleElement implements DurationScale {
	@Override
	public final CoroutineContext.Element get(CoroutineContext.Key key) {
		return ContextElementHelper.get(this, key);
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return ContextElementHelper.plus(this, context);
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContext.Key key) {
		return ContextElementHelper.minusKey(this, key);
	}

	@Override
	public final Object fold(Object initial, Function2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	public final float getScaleFactor() {
		return 1.0F;
	}
}
