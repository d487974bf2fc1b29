/*
 * Holds the enabled and visible flags, a color, a click callback and changed flags, and on invoke
 * passes them to hd.c_2.f with the Composer.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Recomposes the control with the captured arguments.
public final class ToggleContent extends Lambda implements Function2 {

	/**
	 * Not called here; it is only passed through to hd.c_2.f.
	 */
	public final Function0 onClick;
	public final q1.w_2 color;
    public final int changedBits;
	public final boolean enabled;
	public final boolean visible;

	public ToggleContent(
			final boolean enabled,
			final q1.w_2 color,
			final boolean visible,
			final Function0 onClick,
			final int $changed
	) {

        super(2);
		this.enabled = enabled;
        this.changedBits = $changed;
        this.color = color;
        this.visible = visible;
		this.onClick = onClick;
    }

	@Override
    public final Object invoke(Object p1, Object p2) {

    	Composer $composer = (Composer) p1;
    	((Number) p2).intValue();
    	// Bit 0x1 is added on each invoke; the changedBits field itself never changes.
    	final var param100 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
		// Arguments go in the order enabled, color, visible, onClick, which differs from both the
		// field order and the constructor order.
		hd.c_2.f(enabled, color, visible, onClick, $composer, param100);
		return Unit.INSTANCE;
    }
}
