/*
 * Two-argument function applied to a modifier and a value, returning a new modifier built from
 * that value and the screen's current appearance. Kind picks the value's type: f0_2 for 0, cj.d_2
 * for 1, and cj.j_2 for any other value.
 */
package offer.screen;

import cj.f0_2;

import j1.p_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import q1.t0_2;

public final class ScreenModifierLambda extends Lambda implements Function2 {
    /**
     * 0 selects the f0_2 branch, 1 the cj.d_2 branch, and every other value the default cj.j_2
     * branch.
     */
    public final int kind;

    public final OfferScreenState state;


    @Override
    public final Object invoke(Object receiver, Object argument) {
        int mode = kind;
        // The default label comes first, but Java still sends 0 and 1 to their own cases.
        switch (mode) {
            default:
                p_2 borderModifier = (p_2) receiver;
                cj.j_2 borderPainter = (cj.j_2) argument;
                jl.k_2.g(borderModifier, "$this$applyIfNotNull");
                jl.k_2.g(borderPainter, "it");
                // Combines modifier, painter and appearance first, then passes that result with
                // borderPainter.a to a_2.j.
                return androidx.compose.foundation.layout.a_2.j(android.support.v4.media.session.a_2.v(borderModifier, borderPainter, (t0_2) this.state.appearance.getValue()), borderPainter.a);
            case 1:
                p_2 searchModifier = (p_2) receiver;
                cj.d_2 searchState = (cj.d_2) argument;
                jl.k_2.g(searchModifier, "$this$applyIfNotNull");
                jl.k_2.g(searchState, "it");
                // Each branch reads the appearance value at call time, so a change to it takes
                // effect on the next call.
                return aj.d_2.A(searchModifier, searchState, (t0_2) this.state.appearance.getValue());
            case 0:
                p_2 gradientModifier = (p_2) receiver;
                f0_2 gradientPainter = (f0_2) argument;
                jl.k_2.g(gradientModifier, "$this$applyIfNotNull");
                jl.k_2.g(gradientPainter, "it");
                return hd.c_2.f0(gradientModifier, gradientPainter, (t0_2) this.state.appearance.getValue());
        }
    }

    public ScreenModifierLambda(OfferScreenState offerScreenState, int kind) {
        super(2);
        this.kind = kind;
        this.state = offerScreenState;
    }
}
