/*
 * Holds every argument of IntroEligibilityViews.IntroEligibilityContent together with its changed
 * and default masks. On invoke it forwards them in order with the supplied Composer.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import offers.IntroEligibilityViews;
import app.font.g0_2;

// Recomposes the eligibility-dependent text with the captured arguments.
public final class LabeledTextContent extends Lambda implements Function2 {

    /**
     * Changed flags from construction; invoke adds bit 0x1 and normalizes them through
     * updateChangedFlags.
     */
    public final int                         changedBits;
	/**
	 * Mask of the parameters the caller left at their defaults; it is forwarded as is, unlike
	 * changedBits.
	 */
	public final int                         defaultBits;
	public final String                      text;
    public final String                      label;
    public final String                      hint;
    public final IntroEligibility            style;
    public final long                        color;
	public final r2.i0_2                     annotated;
	public final g0_2                        fontFamily;
    public final d3.i_2                      density;
    public final Modifier                    modifier;
    public final boolean                     softWrap;

	/**
	 * Takes twelve arguments in the same order the callee expects, with the changed and default
	 * masks last.
	 */
	public LabeledTextContent(
			final String text,
			final String label,
			final String hint,
			final IntroEligibility style,
			final long color,
			final r2.i0_2 annotated,
			final g0_2 fontFamily,
			final d3.i_2 density,
			final boolean softWrap,
			final Modifier modifier,
			final int $changed,
			final int $default
	) {

		super(2);
		this.text		= text;
		this.label 		= label;
		this.hint		= hint;
        this.style      = style;
        this.color      = color;
		this.annotated  = annotated;
		this.fontFamily = fontFamily;
		this.density    = density;
        this.softWrap   = softWrap;
		this.modifier   = modifier;

		this.changedBits = $changed;
        this.defaultBits = $default;
    }

	@Override
	public final Object invoke(Object p1, Object p2) {

		Composer $composer  = (Composer) p1;
		((Number) p2).intValue();
		// Only the changed flags are normalized, because the default mask records which arguments
		// were omitted rather than whether they changed.
		final var param100 = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);
		final var param200 = defaultBits;
		// Argument order must match the callee's parameters. text, label and hint are all Strings,
		// so swapping any two of them still compiles but shows the wrong text.
		IntroEligibilityViews.IntroEligibilityContent(text, label, hint, style, color, annotated, fontFamily, density, softWrap, modifier, $composer, param100, param200);
		return Unit.INSTANCE;
	}
}
