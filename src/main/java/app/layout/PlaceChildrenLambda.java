/*
 * Placement callback that positions each measured child along one axis from precomputed offsets
 * and along the other from an alignment. The arrangement type decides how the alignment is
 * computed. $orientation decides which coordinate each of the two values becomes.
 */
package app.layout;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceChildrenLambda extends Lambda implements il.c_2 {
    public final int $spacing;
    public final Arrangement $this_computeGridSize;
    public final g2.l0_2 $this_measure;
    public final int[] $this_place;
    public final List $childPlaceables;
    public final d0.r0_2 $orientation;

    /**
     * $this_place must hold an offset for every child in $childPlaceables, matched by index; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public PlaceChildrenLambda(List list, Arrangement arrangement, int i, g2.l0_2 layoutScope, d0.r0_2 orientation, int[] iArr) {
        super(1);
        this.$childPlaceables = list;
        this.$this_computeGridSize = arrangement;
        this.$spacing = i;
        this.$this_measure = layoutScope;
        this.$orientation = orientation;
        this.$this_place = iArr;
    }

    @Override
    public final Object f(Object obj) {
        g2.q0_2 layout = (g2.q0_2) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        Iterator it = this.$childPlaceables.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // i only goes negative after wrapping past Integer.MAX_VALUE, which throwIndexOverflow
            // turns into an exception.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            g2.r0_2 measured = (g2.r0_2) next;
            int align;
            // A HorizontalLayoutSpec aligns using the child's b with $spacing. A
            // HorizontalArrangement aligns using a with $spacing and the layout direction. Any
            // other arrangement throws.
            if (this.$this_computeGridSize instanceof HorizontalLayoutSpec) {
                align = ((HorizontalLayoutSpec) this.$this_computeGridSize).alignment.a(measured.b, this.$spacing);
            } else {
                if (!(this.$this_computeGridSize instanceof HorizontalArrangement)) {
                    throw new androidx.fragment.app.d0_2(19);
                }
                align = ((HorizontalArrangement) this.$this_computeGridSize).alignment.a(measured.a, this.$spacing, this.$this_measure.getLayoutDirection());
            }
            // The main axis takes the precomputed offset, the cross axis the aligned position.
            d0.r0_2 orientation = d0.r0_2.Horizontal;
            // Example: with Horizontal orientation, $this_place {0, 50} and an alignment of 10,
            // the second child is placed at (50, 10). A Vertical orientation swaps these values to
            // (10, 50).
            int i3 = this.$orientation == orientation ? this.$this_place[i] : align;
            if (this.$orientation != orientation) {
                align = this.$this_place[i];
            }
            g2.q0_2.d(layout, measured, i3, align);
            i = i2;
        }
        return Unit.INSTANCE;
    }
}
