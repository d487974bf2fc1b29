/*
 * Applies one decoration to a modifier, chosen by the variant number: a border (optionally
 * followed by a width step), a gradient background, or one of two offset helpers. Each call casts
 * its arguments to the modifier type and to the painter type that variant expects. It also reads
 * the owner state's current value and passes it as the extra argument.
 */
package app.layout;

import decorations.BorderPainter;
import decorations.GradientPainter;
import decorations.OverlayPainter;
import decorations.SearchState;
import q1.t0_2;
import app.geometry.util.Util;
import app.geometry.Offset;
import x0.c2_2;

public final class ModifierDispatchLambda extends jl.l implements il.e_2 {
    /**
     * Fixed at construction. Variants 0, 5 and any unlisted number take border plus width, 8 and
     * 11 the border alone, and 1, 3, 4, 6, 9 and 12 the gradient; 2 uses offsetBy, and 7 and 10
     * use offsetInside.
     */
    public final int variant;
    /**
     * Read with getValue() inside k rather than in the constructor, so each call uses the value
     * current at that moment.
     */
    public final c2_2 owner;

    public ModifierDispatchLambda(c2_2 shapeState, int variant) {
        super(2);
        this.variant = variant;
        this.owner = shapeState;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                j1.p_2 modifier = (j1.p_2) obj;
                // The second argument must have the painter type of its variant; any other type
                // makes the cast throw ClassCastException.
                BorderPainter borderPainter = (BorderPainter) obj2;
                jl.k_2.g(modifier, "$this$applyIfNotNull");
                jl.k_2.g(borderPainter, "it");
                j1.p_2 bordered = android.support.v4.media.session.a_2.v(modifier, borderPainter, (t0_2) this.owner.getValue());
                // The border's own width feeds the second step, which wraps the already bordered
                // modifier.
                return androidx.compose.foundation.layout.a_2.j(bordered, borderPainter.width);
            case 1:
                j1.p_2 modifier3 = (j1.p_2) obj;
                GradientPainter gradientPainter = (GradientPainter) obj2;
                jl.k_2.g(modifier3, "$this$applyIfNotNull");
                jl.k_2.g(gradientPainter, "it");
                return Util.gradientBackground(modifier3, gradientPainter, (t0_2) this.owner.getValue());
            case 2:
                j1.p_2 modifier4 = (j1.p_2) obj;
                SearchState searchState = (SearchState) obj2;
                jl.k_2.g(modifier4, "$this$applyIfNotNull");
                jl.k_2.g(searchState, "it");
                return Offset.offsetBy(modifier4, searchState, (t0_2) this.owner.getValue());
            case 3:
            case 4:
            case 6:
            case 9:
            case 12:
                j1.p_2 modifier5 = (j1.p_2) obj;
                GradientPainter gradientPainter2 = (GradientPainter) obj2;
                jl.k_2.g(modifier5, "$this$applyIfNotNull");
                jl.k_2.g(gradientPainter2, "it");
                return Util.gradientBackground(modifier5, gradientPainter2, (t0_2) this.owner.getValue());
            case 5:
            case 11:
                j1.p_2 modifier6 = (j1.p_2) obj;
                BorderPainter borderPainter2 = (BorderPainter) obj2;
                jl.k_2.g(modifier6, "$this$applyIfNotNull");
                jl.k_2.g(borderPainter2, "it");
                // Variants 5 and 11 share a case and differ only here: 11 returns the bare border,
                // while 5 adds the width step as variant 0 does.
                if (this.variant == 11) {
                    return android.support.v4.media.session.a_2.v(modifier6, borderPainter2, (t0_2) this.owner.getValue());
                }
                j1.p_2 bordered2 = android.support.v4.media.session.a_2.v(modifier6, borderPainter2, (t0_2) this.owner.getValue());
                return androidx.compose.foundation.layout.a_2.j(bordered2, borderPainter2.width);
            case 7:
            case 10:
                j1.p_2 modifier8 = (j1.p_2) obj;
                OverlayPainter overlayPainter = (OverlayPainter) obj2;
                jl.k_2.g(modifier8, "$this$applyIfNotNull");
                jl.k_2.g(overlayPainter, "it");
                return Offset.offsetInside(modifier8, overlayPainter, (t0_2) this.owner.getValue());
            case 8:
                j1.p_2 modifier9 = (j1.p_2) obj;
                BorderPainter borderPainter3 = (BorderPainter) obj2;
                jl.k_2.g(modifier9, "$this$applyIfNotNull");
                jl.k_2.g(borderPainter3, "it");
                return android.support.v4.media.session.a_2.v(modifier9, borderPainter3, (t0_2) this.owner.getValue());
            // Any variant not listed above, including negatives and 13 or more, reaches this
            // border-plus-width path.
            default:
                j1.p_2 modifier10 = (j1.p_2) obj;
                BorderPainter borderPainter4 = (BorderPainter) obj2;
                jl.k_2.g(modifier10, "$this$applyIfNotNull");
                jl.k_2.g(borderPainter4, "it");
                j1.p_2 bordered4 = android.support.v4.media.session.a_2.v(modifier10, borderPainter4, (t0_2) this.owner.getValue());
                return androidx.compose.foundation.layout.a_2.j(bordered4, borderPainter4.width);
        }
    }
}
