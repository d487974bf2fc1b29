/*
 * Placement callback that places one measured child at x 0 with a vertical offset. Kinds 0 and 1
 * go through f at (0, $offset), and other kinds go through d at (0, -$offset). Constructor order
 * is offset, then kind, then child, as in MeasureLambda's call with (i, 0, measure).
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceOffsetLambda extends Lambda implements il.c_2 {
    public final g2.r0_2 $placeable;
    public final int $offset;
    public final int kind;

    public PlaceOffsetLambda(int i, int i2, g2.r0_2 measured) {
        super(1);
        this.kind = i2;
        this.$placeable = measured;
        this.$offset = i;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                g2.q0_2 layout = (g2.q0_2) obj;
                Intrinsics.checkNotNullParameter(layout, "$this$layout");
                g2.q0_2.f(layout, this.$placeable, 0, this.$offset);
                return Unit.INSTANCE;
            case 1:
                g2.q0_2 layout2 = (g2.q0_2) obj;
                Intrinsics.checkNotNullParameter(layout2, "$this$layout");
                g2.q0_2.f(layout2, this.$placeable, 0, this.$offset);
                return Unit.INSTANCE;
            default:
                g2.q0_2 offset = (g2.q0_2) obj;
                // Negating the offset moves the child up by the same amount, so an offset of 70
                // places it at y = -70.
                g2.q0_2.d(offset, this.$placeable, 0, -this.$offset);
                return Unit.INSTANCE;
        }
    }
}
