/*
 * Provides two shared three-argument slot bodies, chosen by kind. Kind 0 renders a snackbar from
 * its data using two theme colors; any other kind renders a list item body through j_2.b. Each one
 * skips its work only when the change flags show nothing new and composer.z() allows skipping, in
 * which case it calls N() instead.
 */
package app.compose.image;

import t0.h2_2;
import t0.r2_2;

public final class ComposeSlotLambda extends jl.l implements il.f_2 {
    public final int kind;
    public static final ComposeSlotLambda snackbarContent = new ComposeSlotLambda(3, 0);
    public static final ComposeSlotLambda itemContent = new ComposeSlotLambda(3, 1);

    public ComposeSlotLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        switch (i) {
            case 0:
                h2_2 snackbarData = (h2_2) obj;
                x0.p_2 composer = (x0.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                jl.k_2.g(snackbarData, "snackbarData");
                // If the caller has not yet said whether snackbarData changed (bits 6 clear), the
                // composer is asked, and 4 (changed) or 2 (same) is recorded.
                if ((changed & 6) == 0) {
                    changed |= composer.f(snackbarData) ? 4 : 2;
                }
                // 19 is 16|2|1, so the skip branch runs only when bits 1 and 4 are set and bit 0
                // is clear, and z() also agrees.
                if ((changed & 19) != 18 || !composer.z()) {
                    // Only bits 14 of changed, which describe snackbarData, are passed on.
                    r2_2.b(snackbarData, null, null, ((t0.d0_2) composer.k(t0.f0_2.a)).y, ((t0.d0_2) composer.k(t0.f0_2.a)).z, 0L, 0L, 0L, composer, changed & 14, 462);
                } else {
                    composer.N();
                }
                return vk.b0_2.a;
            default:
                h0.b_2 item = (h0.b_2) obj;
                x0.p_2 itemComposer = (x0.p_2) obj2;
                int itemChanged = ((Number) obj3).intValue();
                jl.k_2.g(item, "$this$item");
                // Here 17 is 16|1: skipping needs bit 4 set, bit 0 clear and z() agreeing.
                if ((itemChanged & 17) != 16 || !itemComposer.z()) {
                    j_2.b(0, itemComposer);
                } else {
                    itemComposer.N();
                }
                return vk.b0_2.a;
        }
    }
}
