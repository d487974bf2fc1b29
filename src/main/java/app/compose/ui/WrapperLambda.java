/*
 * Restarts one of eleven composables that each take the same ItemList and ItemDetails. Kinds 0
 * through 9 each select one target, and any other value calls ItemViews.itemSummary. The stored
 * changed flags are OR-ed with 1, so the target is forced to recompose with the original
 * arguments.
 */
package app.compose.ui;

import app.geometry.ComposeBase;
import app.geometry.util.Util;
import il.BinaryLambda;
import jl.Lambda;
import pi.ItemViews;
import vk.Unit;
import wj.ItemDetails;
import wj.ItemList;
import x0.Composer;
import x0.ComposerKt;

public final class WrapperLambda extends Lambda implements BinaryLambda {

    /**
     * Flags of the original call; only bit 0 is added on restart.
     */
    public final int changed;
    public final ItemList icon;
    public final ItemDetails style;
    /**
     * Values 0 to 9 select a target each; anything larger falls to itemSummary.
     */
    public final int kind;

    public WrapperLambda(ItemList card, ItemDetails product, int i, int i2) {
        super(2);
        this.kind = i2;
        this.icon=card;
        this.style=product;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.kind;
        switch (i) {
            case 0 :
                // Every branch follows this pattern, so a new target needs a new case with the
                // same flag update.
                int num0 = ComposerKt.updateChangedFlags(this.changed | 1);
                // Kind 0 calls ComposeBase.detailsSection.
                ComposeBase.detailsSection(icon, style, composer, num0);
                Unit unit0 = Unit.INSTANCE;
                return unit0;
            case 1 :
                int num = ComposerKt.updateChangedFlags(this.changed | 1);
                android.support.v4.media.session.a_2.h(icon, style, composer, num);
                Unit unit = Unit.INSTANCE;
                return unit;
            case 2 :
                int num2 = ComposerKt.updateChangedFlags(this.changed | 1);
                android.support.v4.media.session.a_2.m(icon, style, composer, num2);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 3 :
                int num3 = ComposerKt.updateChangedFlags(this.changed | 1);
                android.support.v4.media.session.a_2.o(icon, style, composer, num3);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            case 4 :
                int num4 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.c_2.l(icon, style, composer, num4);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            case 5 :
                int num5 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.c_2.j(icon, style, composer, num5);
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            case 6 :
                int num6 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.c_2.k(icon, style, composer, num6);
                Unit unit6 = Unit.INSTANCE;
                return unit6;
            case 7 :
                int num7 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.k(icon, style, composer, num7);
                Unit unit7 = Unit.INSTANCE;
                return unit7;
            case 8 :
                int num8 = ComposerKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.l(icon, style, composer, num8);
                Unit unit8 = Unit.INSTANCE;
                return unit8;
            case 9 :
                int num9 = ComposerKt.updateChangedFlags(this.changed | 1);
                // Kind 9 calls Util.itemPanel.
                Util.itemPanel(icon, style, composer, num9);
                Unit unit9 = Unit.INSTANCE;
                return unit9;
            // Any kind above 9 ends up here.
            default :
                int num10 = ComposerKt.updateChangedFlags(this.changed | 1);
                ItemViews.itemSummary(icon, style, composer, num10);
                Unit unit10 = Unit.INSTANCE;
                return unit10;
        }
    }
}
