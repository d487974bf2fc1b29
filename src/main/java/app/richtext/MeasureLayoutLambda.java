/*
 * Measure block that caches one child's measured value in a list slot. It measures only while the
 * slot holds 0, and it always reports a zero-sized layout.
 */
package app.richtext;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeasureLayoutLambda extends Lambda implements Function3 {

	/**
	 * Slot in list owned by this block; a stored 0 means the child has not been measured yet.
	 */
	public final int 	     index;
	public final h1.r_2      list;

	/*
	* Measures the child only while the size stored at the index is 0,
	* then lays out an empty placement.
	* */

	public MeasureLayoutLambda (h1.r_2 list, int index) {

		super(3);

		this.index 	= index;
		this.list	= list;
    }

	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {

		g2.l0_2 $this$Layout = (g2.l0_2) p1;
		g2.i0_2 measurable   = (g2.i0_2) p2;
		long constraints2    = ((e3.a_2) p3).a;

		Intrinsics.checkNotNullParameter((Object) $this$Layout, "$this$layout");
		Intrinsics.checkNotNullParameter((Object) measurable, "measurable");

		// Read on every pass; a nonzero value skips measuring entirely, so a child whose size
		// later changes is not measured again by this block.
		int size = ((Number) list.get(index)).intValue();

        if (size == 0) {

			var placeable       = measurable.z(a2.c_2.b(0, 0, 0xF));
			// If the placeable's a value is itself 0, the slot stays 0 and the child is measured
			// again on the next pass.
			size = placeable.a;
			list.set(index, size);
        }
		// SLOT_0 runs kind 0, which only null-checks the placement scope, so nothing gets placed.
		return $this$Layout.u(0, 0, wk.u_2.a, MultiSlotLambda.SLOT_0);
	}
}
