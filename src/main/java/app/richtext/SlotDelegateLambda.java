/*
 * A single class serves three renderers. It holds a node, color, annotated style, font size, font
 * family, weight, density, three booleans and changed flags. invoke forwards all of them in the
 * same order to RichTextKt.renderChildren, renderDocument or renderSpan. For kinds other than 0
 * the node is downcast before the call, so the node given at construction must have the type that
 * its kind expects.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.font.g0_2;

/* Recomposes a markdown node with the captured text settings; kind selects the renderer. */
public final class SlotDelegateLambda extends Lambda implements Function2 {

    /**
     * Kept unmodified; every branch adds bit 0x1 and normalizes the result through
     * updateChangedFlags at call time.
     */
    public final int       changedBits;
	public final int       kind;
	/**
	 * Declared as pn.r_2. Kind 1 casts it to pn.e_2 and any other nonzero kind casts it to pn.u_2,
	 * so a node of the wrong type fails with ClassCastException only when invoke runs, not at
	 * construction.
	 */
	public final pn.r_2    node;
    public final long      color;

    public final r2.i0_2   annotated;

    /**
     * Same long type as color, so swapping the two at a call site compiles but renders with wrong
     * values.
     */
    public final long      fontSize;
    public final g0_2      fontFamily;
    public final w2.t      fontWeight;

    public final d3.i_2    density;

    /**
     * The three booleans go to every renderer in the order softWrap, enabled, visible, matching
     * the constructor's order.
     */
    public final boolean   softWrap;
    public final boolean   enabled;
    public final boolean   visible;

    public SlotDelegateLambda(
            final pn.r_2 node,
            final long color,
            final r2.i0_2 annotated,
            final long fontSize,
            final g0_2 fontFamily,
            final w2.t fontWeight,
            final d3.i_2 density,
            final boolean softWrap,
            final boolean enabled,
            final boolean visible,
            final int $changed,
            final int kind
    ) {

        // Arity 2 for Function2: each branch casts the first argument to Composer, then reads the
        // second and ignores it.
        super(2);

        // Fixed per instance: 0 calls renderChildren, 1 calls renderDocument, and any other value
        // calls renderSpan.
        this.kind               = kind;

        this.node               = node;
        this.color              = color;
        this.annotated          = annotated;
        this.fontSize           = fontSize;
        this.fontFamily         = fontFamily;
        this.fontWeight         = fontWeight;
        this.density            = density;
        this.softWrap           = softWrap;
        this.enabled            = enabled;
        this.visible            = visible;

        this.changedBits        = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        Object result;
        int kind = this.kind;

        // The branches differ only in the node's cast and the renderer they call; the other ten
        // arguments and the flag handling are the same in all three.
        switch (kind) {
            case 0: {

                Composer $composer  = (Composer) p1;
                ((Number) p2).intValue();

                pn.r_2 param101                 = node;
                long param201                   = color;
                r2.i0_2 param301                = annotated;
                long param401                   = fontSize;
                g0_2 param501                   = fontFamily;
                w2.t param601                   = fontWeight;
                d3.i_2 param701                 = density;
                boolean param801                = softWrap;
                boolean param901                = enabled;
                boolean param1001               = visible;
                // For example, captured flags of 0x10 become 0x11 before normalization.
                int param1101                   = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);

                RichTextKt.renderChildren(param101, param201, param301, param401, param501, param601, param701, param801, param901, param1001, $composer, param1101);
                result = Unit.INSTANCE;
                break;
            }

            case 1: {

                Composer $composer  = (Composer) p1;
                ((Number) p2).intValue();

                // Throws ClassCastException if this kind-1 instance was built with a node that is
                // not a pn.e_2.
                pn.e_2 param102                 = (pn.e_2) node;
                long param202                   = color;
                r2.i0_2 param302                = annotated;
                long param402                   = fontSize;
                g0_2 param502                   = fontFamily;
                w2.t param602                   = fontWeight;
                d3.i_2 param702                 = density;
                boolean param802                = softWrap;
                boolean param902                = enabled;
                boolean param1002               = visible;
                int param1102                   = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);

                RichTextKt.renderDocument(param102, param202, param302, param402, param502, param602, param702, param802, param902, param1002, $composer, param1102);
                result                          = Unit.INSTANCE;
                break;
            }
            default: {

                Composer $composer  = (Composer) p1;
                ((Number) p2).intValue();

                // Reached for any kind other than 0 and 1, so such an instance needs a pn.u_2 node
                // or this cast throws.
                pn.u_2 param103                 = (pn.u_2) node;
                long param203                   = color;
                r2.i0_2 param303                = annotated;
                long param403                   = fontSize;
                g0_2 param503                   = fontFamily;
                w2.t param603                   = fontWeight;
                d3.i_2 param703                 = density;
                boolean param803                = softWrap;
                boolean param903                = enabled;
                boolean param1003               = visible;
                int param1103                   = RecomposeScopeImplKt.updateChangedFlags(changedBits |  0x1);

                RichTextKt.renderSpan(param103, param203, param303, param403, param503, param603, param703, param803, param903, param1003, $composer, param1103);
                result                          = Unit.INSTANCE;
                break;
            }
        }

        // Every branch yields Unit.INSTANCE; the single variable just gives the switch one return
        // point.
        return result;
    }
}
