/*
 * Supplies three composable bodies, chosen by the variant field. Variant 0 passes a modifier sized
 * 16 to g0.c_2.b inside a lazy list item. Variant 1 draws one string resource with the font weight
 * g0_2.t. Any other variant draws a second string resource with default styling. Each body casts
 * its three arguments to a scope, a composer and an int flag word, and then either draws or skips.
 * PaywallComposables wraps the shared instances.
 */
package app.premium.ui;

import app.compose.a1_2;

import j1.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.b3_2;

import app.font.g0_2;

import x0.p_2;

public final class PaywallButtonLambda extends Lambda implements Function3 {
    /**
     * The three shared instances differ only in variant, and arity 3 matches the three arguments
     * of Function3.
     */
    public static final PaywallButtonLambda item = new PaywallButtonLambda(3, 0);
    public static final PaywallButtonLambda button = new PaywallButtonLambda(3, 1);
    public static final PaywallButtonLambda textButton = new PaywallButtonLambda(3, 2);
    public final int variant;

    public PaywallButtonLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o10, Object o11, Object o12) {
        Unit item;
        // Any variant other than 0 or 1 reaches the default branch, so textButton (2) and any
        // unknown value both draw the second label.
        switch (this.variant) {
            case 0: {
                h0.b_2 lazyItemScope = (h0.b_2) o10;
                p_2 composer = (p_2) o11;
                int i = ((Number) o12).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // The mask 17 keeps bits 0 and 4. Drawing is skipped only when bit 0 is clear, bit
                // 4 is set and composer.z() returns true. For example, i = 16 gives 16 & 17 = 16,
                // so z() decides, while i = 17 always draws.
                if ((i & 17) != 16 || !composer.z()) {
                    g0.c_2.b(androidx.compose.foundation.layout.d_2.c(m_2.a, 16), composer);
                } else {
                    composer.N();
                }
                item = Unit.INSTANCE;
                break;
            }
            case 1: {
                a1_2 rowScope = (a1_2) o10;
                p_2 composer = (p_2) o11;
                int i = ((Number) o12).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((i & 17) != 16 || !composer.z()) {
                    // Compared with the default branch, this call also passes g0_2.t as the fifth
                    // argument and uses the flags 196608 and 131038 instead of 0 and 131070, a
                    // difference of 32 in the last mask.
                    b3_2.b(wd.b_2.k0(2131952583, composer), null, 0L, 0L, g0_2.t, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                } else {
                    composer.N();
                }
                item = Unit.INSTANCE;
                break;
            }
            default: {
                a1_2 rowScope = (a1_2) o10;
                p_2 composer = (p_2) o11;
                int i = ((Number) o12).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if ((i & 17) != 16 || !composer.z()) {
                    b3_2.b(wd.b_2.k0(2131952584, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.N();
                }
                item = Unit.INSTANCE;
                break;
            }
        }
        return item;
    }
}
