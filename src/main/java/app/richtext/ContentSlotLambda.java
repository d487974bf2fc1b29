/*
 * Three-argument content slot that takes a string, a Composer and the dirty flags. It first
 * settles whether the string changed, then either skips to the group end or calls
 * RichTextKt.RichText. That call passes the string with the captured modifier, color, style, font
 * family, density and softWrap.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.font.g0_2;

/* Slot that renders the given string with the captured text settings. */
public final class ContentSlotLambda extends Lambda implements Function3 {

	public final Modifier                 modifier;
	public final long                     color;
	public final r2.i0_2                  style;
	public final g0_2                     fontFamily;
	public final d3.i_2                   density;
	public final boolean                  softWrap;

	public ContentSlotLambda(
			final Modifier modifier,
			final long color,
			final r2.i0_2 style,
			final g0_2 fontFamily,
			final d3.i_2 density,
			final boolean softWrap
	) {

		super(3);
		this.modifier	 = modifier;
		this.color		 = color;
		this.style		 = style;
		this.fontFamily  = fontFamily;
		this.density	 = density;
		this.softWrap	 = softWrap;
	}

	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {

		String it           = (String) p1;
		Composer composer   = (Composer) p2;
		int $dirty          = ((Number) p3).intValue();
		Intrinsics.checkNotNullParameter((Object) it, "it");

		// When both low bits are clear, the caller gave no change information for the string, so
		// the composer is asked: 4 means changed, 2 means unchanged.
		if ((($dirty & 0x6) == 0)) {

			$dirty |= (composer.changed(it) ? 4 : 2);
		}

		// Skips only when bit 0x2 and bit 0x10 are set and bits 0x1 and 0x4 are clear. For
		// example, dirty 0x10 with an unchanged string becomes 0x12, which skips while the
		// composer is skipping. Dirty 0 with an unchanged string becomes 2, which does not skip.
		if ((($dirty & 0x13) == 0x12) && composer.getSkipping()) {
			composer.skipToGroupEnd();

		} else {
			// Only the string's change bits (mask 0xe) are forwarded as its flags; the other three
			// ints are constants.
			RichTextKt.RichText(it, modifier, color, style, 0L, fontFamily, null, null, density, softWrap, true, false, composer, $dirty & 0xe, 0x36, 0xd0);
		}

		return Unit.INSTANCE;
	}
}
