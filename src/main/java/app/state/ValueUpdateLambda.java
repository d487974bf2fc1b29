/*
 * Three one-argument callbacks selected by kind. Kind 0 turns frame timestamps into play time
 * relative to a stored start, scaled by scale, and feeds it to a t1_2 scope; kind 1 places a
 * g2.r0_2 with a p_2 built from scale during layout; the default keeps a MutableState holding each
 * incoming f_2 size multiplied by scale. All return Unit.
 */
package app.state;

import app.state.t1_2;
import h1.n_2;
import jl.Intrinsics;
import jl.Lambda;
import p1.f_2;
import si.p_2;
import vk.Unit;
import x0.MutableState;
import x0.b1_2;
import x0.w1_2;
import x0.z0_2;

public final class ValueUpdateLambda extends Lambda implements il.c_2 {

    public final int kind;

    public final float scale;

    public final Object target;

    public ValueUpdateLambda(float f, Object object, int kind) {
        super(1);
        this.kind = kind;
        this.scale = f;
        this.target = object;
    }

    /**
     * Fixes kind at 0 and takes the target before the scale, the reverse of the other constructor.
     */
    public ValueUpdateLambda(t1_2 composeScope, float f) {
        super(1);
        this.kind = 0;
        this.target = composeScope;
        this.scale = f;
    }

    @Override
    public final Object f(Object object) {
        switch (kind) {
            case 0: {
                long frameTimeNanos = ((Number) object).longValue();
                t1_2 composeScope = (t1_2) this.target;
                // Nothing happens while g on the scope returns true.
                boolean inactive = composeScope.g();
                z0_2 startTime = composeScope.g;
                if (!inactive) {
                    w1_2 record = (w1_2)n_2.t(startTime.b, startTime);
                    long start = record.c;
                    // The first frame finds Long.MIN_VALUE, stores its own time as start and sets
                    // a.b to true. Example: start 1_000_000 and frame 3_000_000 give 2_000_000 ns;
                    // with scale 2, y0 is given 1_000_000.0.
                    if (start == Long.MIN_VALUE) {
                        startTime.g(frameTimeNanos);
                        ((b1_2)composeScope.a.b).setValue(Boolean.TRUE);
                    }
                    w1_2 record2 = (w1_2)n_2.t(startTime.b, startTime);
                    frameTimeNanos = frameTimeNanos - record2.c;
                    long playTime = frameTimeNanos;
                    float f = this.scale;
                    // A scale of 0 skips the division, and the unscaled time goes on with the flag
                    // passed to h set to true.
                    if (f != 0.0f) {
                        playTime = ll.a_2.y0((double)frameTimeNanos / f);
                    }
                    // f.g receives the play time only when b is null.
                    if (composeScope.b == null) {
                        composeScope.f.g(playTime);
                    }
                    boolean isDefaultMovingFrameClock = f == 0.0f;
                    composeScope.h(playTime, isDefaultMovingFrameClock);
                }
                return Unit.a;
            }
            case 1: {
                g2.q0_2 scope = (g2.q0_2)object;
                Intrinsics.g(scope, "$this$layout");
                float f = this.scale;
                // Only a positive scale leads to placement; zero or negative makes no placement
                // call.
                if (f > 0.0f) {
                    g2.q0_2.h(scope, (g2.r0_2)this.target, new p_2(f));
                }
                return Unit.a;
            }
            default: {
                long packedSize = ((f_2)object).a;
                float width = f_2.d(packedSize) * this.scale;
                float height = f_2.b(packedSize) * this.scale;
                MutableState mutableState = (MutableState)this.target;
                // Writes only when width or height differs, avoiding a write for an equal size;
                // e.g. 100 by 50 at scale 0.5 stores the size built by c_2.i from 50 and 25.
                if (f_2.d(((f_2)mutableState.getValue()).a) != width || f_2.b(((f_2)mutableState.getValue()).a) != height) {
                    long size = com.bumptech.glide.c_2.i(width, height);
                    mutableState.setValue(new f_2(size));
                }
                return Unit.a;
            }
        }
    }
}
