/*
 * Restart lambda that holds a node, color, enabled flag, font family, modifier and changed flags.
 * On invoke it passes them to RichTextKt.renderParagraph together with the given Composer.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.font.g0_2;

/* Recomposes a paragraph node with the captured arguments. */
public final class ImageContent extends Lambda implements Function2 {

    public final int                       changedBits;
    public final boolean                   enabled;
    public final long                      color;
    public final pn.b_2                    node;
	public final g0_2                      fontFamily;
    public final Modifier                  modifier;

	public ImageContent(
            final pn.b_2 node,
            final long color,
            final boolean enabled,
            final g0_2 fontFamily,
            final Modifier modifier,
            final int $changed) {

        // Arity 2 matches Function2: invoke receives the Composer and an int, which it reads and
        // ignores.
        super(2);

        this.enabled    = enabled;
        this.node       = node;
        this.color      = color;
        this.fontFamily = fontFamily;
        this.modifier   = modifier;

        // Stored unchanged; bit 0x1 is added only at call time, so repeated invokes never
        // accumulate bits.
        this.changedBits       = $changed;
    }

	@Override
    public final Object invoke(Object p1, Object p2) {

    	Composer $composer      = (Composer) p1;
    	((Number) p2).intValue();

    	// Normalized on every invoke. For example, captured flags of 0x6 reach updateChangedFlags
    	// as 0x7.
    	final var param100    = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);

    	RichTextKt.renderParagraph(node, color, enabled, fontFamily, modifier, $composer, param100);
		return Unit.INSTANCE;
    }
}
