/*
 * A one-argument function with two bodies, chosen by caseId, which is fixed by the constructor
 * used. Case 0 appends a solid-color border to a Modifier, reading the border width from a state
 * holder each time it runs. Case 1 places a measured child in a placement scope. The two cases
 * give the shared fields different meanings: size is the border color in case 0 and the parent's
 * packed size in case 1, and state is the width state in case 0 and the measured child in case 1.
 */
package offer.screen;

import androidx.compose.foundation.BorderModifierNodeElement;

import e3.Dp;

import gi.EmptyContent;

import app.geometry.util.Util;

import il.Function1;

import j1.Modifier;

import jl.Intrinsics;
import jl.Lambda;

import q1.SolidColor;

import vk.Unit;

import app.collections.PurchaseUiKt;

import z.StateMap;

public final class BorderLambda extends Lambda implements Function1 {
    /**
     * Set to 0 by the color constructor and to 1 by the StateMap constructor; any value other than
     * 0 runs the default branch.
     */
    public final int caseId;
    public final long size;
    public final Object state;

    public BorderLambda(long color, x0.c2_2 widthState) {
        super(1);
        this.caseId = 0;
        this.size = color;
        this.state = widthState;
    }

    /**
     * The StateMap argument is not kept; only the measured child and the parent size survive
     * construction.
     */
    public BorderLambda(StateMap map, g2.r0_2 measured, long parentSize) {
        super(1);
        this.caseId = 1;
        this.state = measured;
        this.size = parentSize;
    }

    @Override
    public final Object f(Object value) {
        switch (this.caseId) {
            case 0: { // adds a solid-color border whose width comes from the state
                Modifier modifier = (Modifier) value;
                Intrinsics.g(modifier, "$this$conditional");
                // The width is read when f runs, not when the lambda is built, so the border
                // follows the state's current value.
                float width = ((Dp) ((x0.c2_2) this.state).getValue()).a;
                m0.f_2 shape = PurchaseUiKt.toPathFromShape(EmptyContent.INSTANCE);
                long brushColor = this.size;
                SolidColor brush = new SolidColor(brushColor);
                return modifier.j(new BorderModifierNodeElement(width, brush, shape));
            }
            default: { // places the measured content, offset by a scaled half of the size difference
                g2.q0_2 scope = (g2.q0_2) value;
                g2.r0_2 measured = (g2.r0_2) this.state;
                long labelSize = Util.pack(measured.a, measured.b);
                long parentSize = this.size;
                // The packed size is split as high 32 bits for width and low 32 bits for height,
                // so a packed value of (200L << 32) | 100 gives parentW 200 and parentH 100.
                int parentW = (int) (parentSize >> 32);
                int parentH = (int) (parentSize & 0xFFFFFFFFL);
                int labelW = (int) (labelSize >> 32);
                int labelH = (int) (labelSize & 0xFFFFFFFFL);
                // With factor 1 the multiplier (factor - 1) is 0, so both offsets round to 0
                // whatever the sizes: a 200x100 parent with a 120x40 child gives round(0 * 40) = 0
                // and round(0 * 30) = 0.
                int factor = 1;
                g2.q0_2.e(scope, measured,
                        com.bumptech.glide.c_2.d(
                                Math.round((factor + -1.0f) * ((float) (parentW - labelW) / 2.0f)),
                                Math.round((factor + -1.0f) * ((float) (parentH - labelH) / 2.0f))));
                return Unit.a;
            }
        }
    }
}
