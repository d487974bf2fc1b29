/*
 * Wraps one call to x_2.b as an object: the constructor stores the package, both colors, the
 * selection flag, the click callback and the modifier, and k passes them on with a changed value
 * from x0.e_2.W(1).
 */
package app.premium.ui;

import j1.p_2;

import jl.l;

import app.model.c1_2;

import vk.b0_2;

import app.collections.x_2;

public final class PurchaseButtonsLambda extends l implements il.e_2
{
    public final c1_2 packageItem;
    public final long containerColor;
    public final long contentColor;
    public final boolean selected;
    public final il.a_2 onClick;
    public final p_2 modifier;

    public PurchaseButtonsLambda(
        c1_2 packageItem,
        long containerColor,
        long contentColor,
        boolean selected,
        il.a_2 onClick,
        p_2 modifier,
        int changed
    )
    {
        // The changed argument is not stored; k builds its own value instead.
        super(2);
        this.packageItem = packageItem;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object k(Object obj0, Object obj1)
    {
        x0.p_2 composer = (x0.p_2)obj0;
        ((Number)obj1).intValue();
        int updatedChanged = x0.e_2.W(1);
        x_2.b(this.packageItem, this.containerColor, this.contentColor, this.selected, this.onClick, this.modifier, composer, updatedChanged);
        return b0_2.a;
    }
}
