/*
 * Shared one-argument lambdas whose kind picks the behavior. Kinds 0, 1, 4, 5 and 7 only
 * null-check their argument and return Unit. Kinds 2, 3, 6 and 8 return a modified copy of the
 * modifier they receive. Kinds 9 and 10 unbox a number to an int. MeasureLayoutLambda uses SLOT_0
 * as its placement block, and kind 8 passes SLOT_7 to p2.l.a.
 */
package app.richtext;

import androidx.compose.ui.Modifier;
import helpers.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultiSlotLambda extends Lambda implements Function1 {

	/**
	 * Every constant has arity 1, and each SLOT_n carries kind n for invoke to switch on.
	 */
	public static final MultiSlotLambda SLOT_0 = new MultiSlotLambda(1, 0);
	public static final MultiSlotLambda SLOT_1 = new MultiSlotLambda(1, 1);
	public static final MultiSlotLambda SLOT_2 = new MultiSlotLambda(1, 2);
	public static final MultiSlotLambda SLOT_3 = new MultiSlotLambda(1, 3);
	public static final MultiSlotLambda SLOT_4 = new MultiSlotLambda(1, 4);
	public static final MultiSlotLambda SLOT_5 = new MultiSlotLambda(1, 5);
	public static final MultiSlotLambda SLOT_6 = new MultiSlotLambda(1, 6);
	public static final MultiSlotLambda SLOT_7 = new MultiSlotLambda(1, 7);
	public static final MultiSlotLambda SLOT_8 = new MultiSlotLambda(1, 8);
	public static final MultiSlotLambda SLOT_9 = new MultiSlotLambda(1, 9);
	public static final MultiSlotLambda SLOT_10 = new MultiSlotLambda(1, 10);

	/**
	 * Fixed at construction; kinds 0 to 9 have their own cases, and any other value, including 10,
	 * takes the default.
	 */
	public final int kind;

	public MultiSlotLambda (int arity, int kind) {

		super(arity);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object p1) {

		Object result;
		int kind = this.kind;

		switch (kind) {
			case 0: {
				// Casts first and then checks for null, so an argument of the wrong type fails
				// with ClassCastException while null fails the Kotlin parameter check.
				Intrinsics.checkNotNullParameter((Object) ((g2.q0_2) p1), "$this$layout");
				result = Unit.INSTANCE;
				break;
			}
			case 1: {
				Intrinsics.checkNotNullParameter((Object) ((p2.j_2) p1), "$this$clearAndSetSemantics");
				result = Unit.INSTANCE;
				break;
			}
			case 2: {
				Modifier modifier = (Modifier) p1;
				Intrinsics.checkNotNullParameter((Object) modifier, "$this$conditional");
				// Passes 1.0 along with the receiver to d_2.b.
				result = androidx.compose.foundation.layout.d_2.b(modifier, 1.0F);
				break;
			}
			case 3: {
				Modifier modifier = (Modifier) p1;
				Intrinsics.checkNotNullParameter((Object) modifier, "$this$conditional");
				// Uses Defaults.defaultSizeDp, which is 60, with a null third argument.
				result = AppHelpers.applyBorder(modifier, Defaults.defaultSizeDp, null);
				break;
			}
			case 4: {
				Intrinsics.checkNotNullParameter((Object) ((p2.j_2) p1), "$this$clearAndSetSemantics");
				result = Unit.INSTANCE;
				break;
			}
			case 5: {
				k7.f_2 it = (k7.f_2) p1;
				Intrinsics.checkNotNullParameter((Object) it, "errorState");
				// Checks that both the error state and its nested it.b.c value are non-null, then
				// returns Unit without using either of them.
				Intrinsics.checkNotNullParameter(it.b.c, "throwable");
				result = Unit.INSTANCE;
				break;
			}
			case 6: {
				Modifier modifier = (Modifier) p1;
				Intrinsics.checkNotNullParameter((Object) modifier, "$this$conditional");
				// The color passed here is q1.w_2.b run through q1.w_2.b together with 0.6.
				result = androidx.compose.foundation.a_2.b(modifier, q1.w_2.b(q1.w_2.b, 0.6F), q1.n0_2.a_3);
				break;
			}
			case 7: {
				Intrinsics.checkNotNullParameter((Object) ((p2.j_2) p1), "$this$clearAndSetSemantics");
				result = Unit.INSTANCE;
				break;
			}
			case 8: {
				Modifier modifier = (Modifier) p1;
				Intrinsics.checkNotNullParameter((Object) modifier, "$this$conditional");
				// SLOT_7 is a static field declared above, so it is already initialized whenever
				// an instance runs.
				result = p2.l.a(modifier, SLOT_7);
				break;
			}
			case 9: {
				// Kinds 9 and 10 return Number.intValue boxed again. For example, 5L comes back as
				// Integer 5, and a long beyond int range is truncated.
				result = ((Number) p1).intValue();
				break;
			}
			default: {
				result = ((Number) p1).intValue();
				break;
			}
		}

		return result;
	}
}
