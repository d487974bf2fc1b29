/*
 * Restart lambda that keeps a text, modifier, color, annotated style and font family. When invoked
 * with a Composer, it passes them to com.bumptech.glide.d_2.b along with flags that are always the
 * same constant.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.font.g0_2;

public final class ParamsLambda extends Lambda implements Function2 {

    public final r2.i0_2                   annotated;
    public final long                      color;
    public final Modifier                  modifier;
    public final String                    text;
    public final g0_2                      fontFamily;

    // The flags argument is not kept; recomposition always uses fixed flags.
    public ParamsLambda (
            final String text,
            final Modifier modifier,
            final long color,
            final r2.i0_2 annotated,
            final g0_2 fontFamily,
            final int $changed) {

        // Arity 2 for Function2; invoke reads its second argument as a number and discards it.
        super(2);
        this.text       	= text;
        this.modifier   	= modifier;
        this.color      	= color;
        this.annotated  	= annotated;
        this.fontFamily 	= fontFamily;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        Composer composer           = (Composer) p1;
        ((Number) p2).intValue();
        // 0x6001 combines bit 0x1 with 0x6000; because it is a constant, the normalized flags are
        // the same on every invoke.
        final var symbolParams      = RecomposeScopeImplKt.updateChangedFlags(0x6001);
        // Arguments go in constructor order, text first and font family last, followed by the
        // Composer and the flags.
        com.bumptech.glide.d_2.b(text, modifier, color, annotated, fontFamily, composer, symbolParams);
        return Unit.INSTANCE;
    }
}
