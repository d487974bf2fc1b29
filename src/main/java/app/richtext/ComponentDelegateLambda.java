/*
 * Restart lambda that re-calls one of two composables with the captured modifier. kind picks which
 * one, and the captured changed flags, with bit 0x1 added, go through updateChangedFlags first.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComponentDelegateLambda extends Lambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    /**
     * Kept as given at construction; each invoke adds bit 0x1 to it without storing the result.
     */
    public final int changedBits;

	public ComponentDelegateLambda (Modifier modifier, int $changed, int kind) {

        super(2);

        this.kind           = kind;

		this.modifier       = modifier;
		this.changedBits    = $changed;
    }

	@Override
	public final Object invoke(Object p1, Object p2) {

		Composer $composer  = (Composer) p1;
		((Number) p2).intValue();

		// A kind of 0 calls com.bumptech.glide.c_2.a; any other value, not just 1, calls a_2.g.
		switch (kind) {
			case 0: {
				// For example, captured flags of 0x10 become 0x11 before updateChangedFlags
				// normalizes them.
				final var param100    = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);
				com.bumptech.glide.c_2.a(modifier, $composer, param100);
				break;
			}

			default: {
				final var param100    = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);
				android.support.v4.media.session.a_2.g(modifier, $composer, param100);
				break;
			}
		}

		return Unit.INSTANCE;
	}
}
