/*
 * One-argument callback that invokes its stored block every time it runs. Kind 0 passes the
 * block's float to b on a q1.q0_2 and also calls d(true). Any other kind wraps the a of the
 * block's p1.c_2 result in a new p1.c_2.
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModifierBlockLambda extends Lambda implements il.c_2 {
    public final il.a_2 block;
    public final int kind;

    public ModifierBlockLambda(int i, il.a_2 actionCallback) {
        super(1);
        this.kind = i;
        this.block = actionCallback;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                q1.q0_2 graphicsLayer = (q1.q0_2) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
                // The block is invoked on each call, so the value reflects its current result
                // rather than one taken at construction.
                graphicsLayer.b(((Number) this.block.invoke()).floatValue());
                graphicsLayer.d(true);
                return Unit.INSTANCE;
            default:
                e3.b_2 composed = (e3.b_2) obj;
                return new p1.c_2(((p1.c_2) this.block.invoke()).a);
        }
    }
}
