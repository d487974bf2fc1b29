/*
 * Re-invokes one of five list composables with the same ItemList when the composer restarts the
 * call. kind picks the target, and changed holds the flags of the original call, which are reused
 * on each restart.
 */
package app.compose.ui;

import app.geometry.ComposeBase;
import il.BinaryLambda;
import jl.Lambda;
import vk.Unit;
import wj.ItemList;
import x0.Composer;
import x0.ComposerKt;

public final class ComposableLambda extends Lambda implements BinaryLambda {

    /**
     * Flags of the first call, reused on every restart.
     */
    public final int changed;
    public final ItemList icon;
    /**
     * 0 selects ComposeBase.listSection; 1 to 3 and any other value select the remaining targets.
     */
    public final int kind;

    public ComposableLambda(ItemList itemList, int i, int i2) {
        super(2);
        this.kind = i2;
        this.icon = itemList;
        this.changed = i;
    }

    /**
     * The second argument is read but ignored; only the stored flags are passed on.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.kind;
        switch (i) {
            case 0 :
                // OR-ing 1 sets the force bit, so the target recomposes even when its inputs
                // compare equal.
                int num0 = ComposerKt.updateChangedFlags(this.changed | 1);
                ComposeBase.listSection(icon, composer, num0);
                Unit unit0 = Unit.INSTANCE;
                return unit0;
            case 1 :
                int num = ComposerKt.updateChangedFlags(this.changed | 1);
                android.support.v4.media.session.a_2.e(icon, composer, num);
                Unit unit = Unit.INSTANCE;
                return unit;
            case 2 :
                int num2 = ComposerKt.updateChangedFlags(this.changed | 1);
                android.support.v4.media.session.a_2.q(icon, composer, num2);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 3 :
                int num3 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.e(icon, composer, num3);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            default :
                int num4 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.n(icon, composer, num4);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
        }
    }
}
