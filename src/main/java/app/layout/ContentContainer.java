/*
 * Emits one layout node whose measure spec is a remembered ContentSpec built from an arrangement
 * and a float, then runs the content lambda inside that node. RenderContent first works out which
 * arguments changed and skips all work when none did. On every path it registers a ContentRenderer
 * in the restart group, so the whole call can run again with the same arguments.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

import x0.e1_2;
import x0.i1_2;

public final class ContentContainer {
    public static final ContentContainer INSTANCE = new ContentContainer();

    public final void RenderContent(Arrangement arrangement, float f, j1.p_2 modifier, f1.a_2 composableLambda, x0.p_2 composer, int i) {
        int changedInstance;
        composer.V(1432616784);
        // Each parameter takes a few bits of the flags that tell whether it changed since the last pass.
        if ((i & 6) == 0) {
            // For the arrangement, bit 8 in i selects composer.h over composer.f for the
            // comparison. A change sets 4 and no change sets 2.
            changedInstance = (((i & 8) == 0 ? composer.f(arrangement) : composer.h(arrangement)) ? 4 : 2) | i;
        } else {
            changedInstance = i;
        }
        if ((i & 48) == 0) {
            changedInstance |= composer.c(f) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changedInstance |= composer.f(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            changedInstance |= composer.h(composableLambda) ? 2048 : 1024;
        }
        // 1170 is 2|16|128|1024, the no-change bit of each of the four arguments. When all of
        // those are set, bit 1 is clear and composer.z() is true, the whole body is skipped.
        if ((changedInstance & 1171) == 1170 && composer.z()) {
            composer.N();
        } else {
            composer.T(405017110);
            // ContentSpec is rebuilt only when the arrangement or f changed, or when the slot
            // holds x0.m_2.a. An unchanged pair therefore keeps the same spec object across
            // passes.
            boolean z = (changedInstance & 14) == 4 || ((changedInstance & 8) != 0 && composer.h(arrangement)) || (changedInstance & 112) == 32;
            Object rememberedValue = composer.I();
            if (z || rememberedValue == x0.m_2.a) {
                rememberedValue = new ContentSpec(arrangement, f);
                composer.d0(rememberedValue);
            }
            g2.j0_2 contentSpec = (g2.j0_2) rememberedValue;
            composer.q(false);
            int currentCompoundKeyHash = composer.P;
            e1_2 compositionContext = composer.m();
            j1.p_2 resolve = j1.a_2.c(modifier, composer);
            i2.n_2 nodeConstructor = i2.i_2.b;
            // Only the lambda's bits survive the masks: (changedInstance >> 9 & 0xe) << 6 lands
            // inside 0x380, while the 0x70 part shifts past it. Shifting back by 6 with & 0xe
            // hands the lambda its own bits, so 2048 becomes 4.
            int groupFlags = (changedInstance >> 3 & 0x70 | changedInstance >> 9 & 0xe) << 6 & 0x380 | 6;
            // Create the layout node on first insertion, reuse it otherwise.
            composer.X();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, contentSpec, composer);
            x0.e_2.S(i2.i_2.e, compositionContext, composer);
            i2.h_2 setCompoundKeyHash = i2.i_2.i;
            // The compound key hash is written on insertion, or when the stored value differs from
            // the current hash.
            if (composer.O || !Intrinsics.areEqual(composer.I(), Integer.valueOf(currentCompoundKeyHash))) {
                x0.c_2.o(currentCompoundKeyHash, composer, currentCompoundKeyHash, setCompoundKeyHash);
            }
            x0.e_2.S(i2.i_2.c, resolve, composer);
            composableLambda.k(composer, groupFlags >> 6 & 0xe);
            composer.q(true);
        }
        i1_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            // Stores the caller's original flags i, not changedInstance, so a rerun recomputes the
            // change bits from scratch.
            endRestartGroup.d = new ContentRenderer(this, arrangement, f, modifier, composableLambda, i);
        }
    }
}
