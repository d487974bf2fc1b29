/*
 * Two-argument function that passes its stored style, selected package, selection callback,
 * modifier and scope to wm.d_2.a, together with the composer it is called with and adjusted change
 * flags.
 */
package offer.screen;

import gj.t;

import j1.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenContent extends Lambda implements Function2 {
    /**
     * Both values take the same path in invoke, so kind does not change the call made.
     */
    public final int kind;

    /**
     * Change flags passed on to wm.d_2.a; invoke sets their lowest bit before the call.
     */
    public final int flags;
    public final t style;
    public final wj.g_2 selectedPackage;
    public final Function2 onSelect;
    public final p_2 modifier;
    public final ck.k_2 contentScope;


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                x0.p_2 composer = (x0.p_2) composerObject;
                ((Number) changedObject).intValue();
                // Sets bit 0 of the stored flags, e.g. 6 becomes 7 and 7 stays 7, and passes the
                // result through x0.e_2.W.
                int changed = x0.e_2.W(this.flags | 1);
                wm.d_2.a(this.style, this.selectedPackage, this.onSelect, this.modifier, this.contentScope, composer, changed);
                return Unit.INSTANCE;
            default:
                x0.p_2 otherComposer = (x0.p_2) composerObject;
                ((Number) changedObject).intValue();
                int otherChanged = x0.e_2.W(this.flags | 1);
                wm.d_2.a(this.style, this.selectedPackage, this.onSelect, this.modifier, this.contentScope, otherComposer, otherChanged);
                return Unit.INSTANCE;
        }
    }

    public ScreenContent(t style, wj.g_2 selectedPackage, Function2 onSelect, p_2 modifier, ck.k_2 contentScope, int flags, int kind) {
        // Arity 2 matches Function2, since invoke takes two arguments.
        super(2);
        this.kind = kind;
        this.style = style;
        this.selectedPackage = selectedPackage;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.contentScope = contentScope;
        this.flags = flags;
    }
}
