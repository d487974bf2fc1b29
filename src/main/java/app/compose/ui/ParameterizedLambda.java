/*
 * Re-runs an item card composable with the same list, details and boolean when the composer
 * restarts the call. Kind 0 calls a separate composable, while kind 1 and any other value call
 * ItemViews.itemCard.
 */
package app.compose.ui;

import il.BinaryLambda;
import jl.Lambda;
import pi.ItemViews;
import vk.Unit;
import wj.ItemDetails;
import wj.ItemList;
import x0.Composer;
import x0.ComposerKt;

public final class ParameterizedLambda extends Lambda implements BinaryLambda {

    public final int kind;
    /**
     * Flags of the original call; OR-ing 1 on restart forces the target to recompose.
     */
    public final int changed;
    public final ItemList icon;
    public final ItemDetails style;
    /**
     * Boolean passed unchanged as the third argument to whichever composable kind selects.
     */
    public final boolean flag;

    public ParameterizedLambda(ItemList card, ItemDetails product, boolean isLastCard, int i, int i2) {
        super(2);
        this.kind = i2;
        this.icon = card;
        this.style = product;
        this.flag = isLastCard;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.kind;
        switch (i) {
            case 0 :
                {
                    // Sets the force bit on the saved flags so the card recomposes with its
                    // original arguments.
                    int updatedChangedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                    com.bumptech.glide.d_2.m(icon, style, flag, composer, updatedChangedFlags);
                    Unit composables = Unit.INSTANCE;
                    return composables;
                }
            case 1 :
                {
                    int updatedChangedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                    ItemViews.itemCard(icon, style, flag, composer, updatedChangedFlags);
                    Unit composables = Unit.INSTANCE;
                    return composables;
                }
            default :
                {
                    int updatedChangedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                    ItemViews.itemCard(icon, style, flag, composer, updatedChangedFlags);
                    Unit composables = Unit.INSTANCE;
                    return composables;
                }
        }
    }
}
