/*
 * A two-argument composable body that does one of four things, chosen by variant. Variants 0 and 2
 * call TagRow and PlaceholderCard again with the stored color and tokens; they are the callbacks
 * those functions store after running. Variant 1 is the PlaceholderCard content: a column holding
 * PlaceholderHeader and two line blocks. Any other variant treats primary as a packed size and
 * target as a modifier and calls n0.d_2.b. It does so inside a box sized from primary when the
 * size is specified, or directly otherwise. The runtime type of target must match the variant,
 * mj.o_2 for 0 to 2 and j1.p_2 otherwise, or the cast throws ClassCastException.
 */
package app.compose.image;

import x0.e1_2;

public final class SectionContentLambda extends jl.l implements il.e_2 {
    // Selects which body below is run
    public final int variant;

    // Captured variable: primary
    public final long primary;

    // Captured variable: target
    public final Object target;

    public SectionContentLambda(long primary, Object target, int variant) {
        super(2);
        this.variant = variant;
        this.primary = primary;
        this.target = target;
    }

    public SectionContentLambda(long primary, mj.o_2 highlight, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.primary = primary;
        this.target = highlight;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                x0.p_2 composer = (x0.p_2) p1;
                ((Number) p2).intValue();
                mj.o_2 highlight = (mj.o_2) this.target;
                // The changed bits handed to TagRow are x0.e_2.W(65), computed fresh on each call.
                int changed = x0.e_2.W(65);
                ChatComposables.TagRow(this.primary, highlight, composer, changed);
                return vk.b0_2.a;
            }
            case 1: {
                x0.p_2 composer = (x0.p_2) p1;
                // The body is skipped only when the low two bits of p2 equal 2 and composer.z()
                // returns true.
                if ((((Number) p2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    float padding = nj.b_2.d;
                    j1.m_2 modifier = j1.m_2.a;
                    j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding);
                    mj.o_2 highlight = (mj.o_2) this.target;
                    // The column uses the same node sequence as ContentSection, with a modifier
                    // built from nj.b_2.d and flags of 0.
                    g0.x_2 measurePolicy = g0.v_2.a(g0.l.c, j1.b_2.P, composer, 0);
                    int keyHash = composer.P;
                    e1_2 localMap = composer.m();
                    j1.p_2 materialized = j1.a_2.c(paddedModifier, composer);
                    i2.j_2.K.getClass();
                    i2.n_2 factory = i2.i_2.b;
                    composer.X();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.g0();
                    }
                    x0.e_2.S(i2.i_2.f, measurePolicy, composer);
                    x0.e_2.S(i2.i_2.e, localMap, composer);
                    i2.h_2 setKeyHash = i2.i_2.i;
                    if (composer.O || !jl.k_2.b(composer.I(), keyHash)) {
                        x0.c_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    x0.e_2.S(i2.i_2.c, materialized, composer);
                    long color = this.primary;
                    // The header comes first. Then come a block sized with SkeletonDimens.d, a
                    // spacer built with 6, and a block sized with SkeletonDimens.f. Both blocks
                    // share lineHeight, shape and the fixed flags 35894.
                    ChatComposables.PlaceholderHeader(color, highlight, composer, 64);
                    j1.p_2 firstWidth = androidx.compose.foundation.layout.d_2.k(SkeletonDimens.d);
                    float lineHeight = SkeletonDimens.e;
                    j1.p_2 firstLine = androidx.compose.foundation.layout.d_2.c(firstWidth, lineHeight);
                    m0.f_2 shape = SkeletonDimens.a;
                    g0.q_2.a(com.revenuecat.purchases.ui.revenuecatui.composables.a_2.a(firstLine, color, shape, highlight,
                            composer, 35894), composer, 0);
                    g0.c_2.b(androidx.compose.foundation.layout.d_2.c(modifier, 6), composer);
                    g0.q_2.a(com.revenuecat.purchases.ui.revenuecatui.composables.a_2.a(androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.k(SkeletonDimens.f),
                            lineHeight), color, shape, highlight, composer, 35894), composer, 0);
                    composer.q(true);
                }
                return vk.b0_2.a;
            }
            case 2: {
                x0.p_2 composer = (x0.p_2) p1;
                ((Number) p2).intValue();
                mj.o_2 highlight = (mj.o_2) this.target;
                int changed = x0.e_2.W(65);
                ChatComposables.PlaceholderCard(this.primary, highlight, composer, changed);
                return vk.b0_2.a;
            }
            default: {
                x0.p_2 composer = (x0.p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // The packed size is split by e3.g_2.b and e3.g_2.a into the two dimensions
                    // applied to the target modifier through d_2.g.
                    long size = this.primary;
                    // 9205357640488583168L marks an unspecified size
                    if (size != 9205357640488583168L) {
                        composer.T(1828881000);
                        j1.p_2 sizedModifier = androidx.compose.foundation.layout.d_2.g((j1.p_2) this.target,
                                e3.g_2.b(size), e3.g_2.a(size), 0.0F, 0.0F, 12);
                        // Specified size: n0.d_2.b is drawn inside a new node with measure policy
                        // g0.q_2.e(j1.b_2.b, false), receiving null as its modifier and 1 as its
                        // last argument.
                        g2.j0_2 measurePolicy = g0.q_2.e(j1.b_2.b, false);
                        int keyHash = composer.P;
                        e1_2 localMap = composer.m();
                        j1.p_2 materialized = j1.a_2.c(sizedModifier, composer);
                        i2.j_2.K.getClass();
                        i2.n_2 factory = i2.i_2.b;
                        composer.X();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.g0();
                        }
                        x0.e_2.S(i2.i_2.f, measurePolicy, composer);
                        x0.e_2.S(i2.i_2.e, localMap, composer);
                        i2.h_2 setKeyHash = i2.i_2.i;
                        if (composer.O || !jl.k_2.b(composer.I(), keyHash)) {
                            x0.c_2.o(keyHash, composer, keyHash, setKeyHash);
                        }
                        x0.e_2.S(i2.i_2.c, materialized, composer);
                        n0.d_2.b(null, composer, 0, 1);
                        composer.q(true);
                        composer.q(false);
                    } else {
                        // Unspecified size: n0.d_2.b receives the target modifier directly, with
                        // no wrapping node. Each branch uses a different composer.T key.
                        composer.T(1829217412);
                        n0.d_2.b((j1.p_2) this.target, composer, 0, 0);
                        composer.q(false);
                    }
                }
                return vk.b0_2.a;
            }
        }
    }

}
