/*
 * Defers a call to PaywallViews.PackageSelection. The constructor captures the package list, the
 * current selection, the background, three callbacks and a modifier. When invoked with a composer,
 * it forwards all of them with a newly computed flag word.
 */
package app.premium.ui;

import j1.p_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import xj.q_2;

public final class PaywallContent extends Lambda implements Function2 {
    public final List items;
    public final q_2 selected;
    public final ib.f_2 background;
    public final Function1 onSelect;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final p_2 contentModifier;

    public PaywallContent(List items, q_2 selected, ib.f_2 background, Function1 onSelect, Function0 onPrimaryClick, Function0 onSecondaryClick, p_2 contentModifier, int i) {
        super(2);
        this.items = items;
        this.selected = selected;
        this.background = background;
        this.onSelect = onSelect;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.contentModifier = contentModifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is read as an int and discarded, so nothing the caller passes there
        // reaches PackageSelection.
        x0.p_2 composer = (x0.p_2) obj;
        ((Number) obj2).intValue();
        // The forwarded flags are always x0.e_2.W(1), whatever the caller passed, so every call
        // sends PackageSelection the same flag value.
        int updateChangedFlags = x0.e_2.W(1);
        PaywallViews.PackageSelection(this.items, this.selected, this.background, this.onSelect, this.onPrimaryClick, this.onSecondaryClick, this.contentModifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
