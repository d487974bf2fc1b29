/*
 * Measure block of a subcompose layout that sizes a background to cover a stack plus a badge. It
 * subcomposes the stack and the badge and measures both with the incoming constraints. It then
 * subcomposes the background from ComposeContentLambda in mode 0 with the measured stack, measures
 * it at the combined size, and hands all three results to PlacementLambda. The stack must be
 * measured before the background is subcomposed, because the background's corner shapes are
 * converted against it.
 */
package app.layout;

import g2.b1_2;
import g2.r0_2;

public final class SubcomposeBadgeLambda extends jl.l implements il.e_2 {
    public final StackStyle $config;
    public final gj.b0_2 $purchase;
    public final boolean $showBadge;
    public final il.e_2 $lambdaSlot;
    public final il.a_2 $backgroundSlot;
    public final il.a_2 $contentSlot;
    public final boolean $enabled;
    public final Boolean $highlighted;
    public final ck.k_2 $colors;
    public final wj.g_2 $modifierSpec;

    public SubcomposeBadgeLambda(StackStyle style, wj.g_2 modifierSpec, il.e_2 lambdaSlot, ck.k_2 colors, il.a_2 backgroundSlot, il.a_2 contentSlot, boolean enabled, Boolean highlighted, gj.b0_2 purchase, boolean showBadge) {
        super(2);
        this.$config = style;
        this.$modifierSpec = modifierSpec;
        this.$lambdaSlot = lambdaSlot;
        this.$colors = colors;
        this.$backgroundSlot = backgroundSlot;
        this.$contentSlot = contentSlot;
        this.$enabled = enabled;
        this.$highlighted = highlighted;
        this.$purchase = purchase;
        this.$showBadge = showBadge;
    }

    @Override
    public final Object k(Object first, Object second) {
        b1_2 scope = (b1_2) first;
        long constraints = ((e3.a_2) second).a;

        jl.k_2.g(scope, "$this$SubcomposeLayout");
        // The stack child is ComposeBackgroundLambda in mode 0, built from the same style, slots
        // and flags.
        r0_2 stackMeasured = ((g2.i0_2) wk.l.C(scope.a0("stack", new f1.a_2(-1521932413, new ComposeBackgroundLambda(this.$config, this.$modifierSpec, this.$lambdaSlot, this.$colors, this.$backgroundSlot, this.$contentSlot, this.$enabled, this.$highlighted), true)))).z(constraints);
        r0_2 badgeMeasured = ((g2.i0_2) wk.l.C(scope.a0("badge", new f1.a_2(498959752, new cn.i_2(this.$purchase, this.$modifierSpec, this.$lambdaSlot, this.$colors, 2), true)))).z(constraints);
        // The background covers the stack plus the badge's height.
        int badgeHeight = badgeMeasured.b;
        int width = stackMeasured.a;
        // For example, a stack measured at 300 by 200 with a badge 40 high gives a 300 by 240
        // background and layout; the badge's width does not affect the size.
        int height = stackMeasured.b + badgeHeight;
        boolean showBadge = this.$showBadge;
        g2.i0_2 background = (g2.i0_2) wk.l.C(scope.a0("background", new f1.a_2(-1651503061, new ComposeContentLambda(this.$purchase, this.$config, showBadge, stackMeasured), true)));
        // Negative sizes are rejected with a message through a_2.Y before the background is
        // measured.
        if (width < 0 || height < 0) {
            android.support.v4.media.session.a_2.Y("width(" + width + ") and height(" + height + ") must be >= 0");
            throw null;
        }
        // Width and height are each passed twice to a2.c_2.w, which pins the background to the
        // computed size.
        r0_2 backgroundMeasured = background.z(a2.c_2.w(width, width, height, height));
        PlacementLambda placement = new PlacementLambda(0, backgroundMeasured, badgeMeasured, stackMeasured, showBadge);
        // The layout reports the same width and height, and PlacementLambda receives the showBadge
        // flag along with all three measured children.
        return scope.u(width, height, wk.u_2.a, placement);
    }
}
