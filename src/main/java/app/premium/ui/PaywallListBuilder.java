/*
 * Fills the lazy column for the package list. It registers one entry per item, with key and
 * content-type lambdas from h1.a_2 and a PaywallItem body in a restartable f1.a_2. It then appends
 * the trailing item from PaywallComposables, but only when the list is non-empty. PaywallScreen
 * caches an instance in the composer and passes it as the list content.
 */
package app.premium.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import xj.q_2;

public final class PaywallListBuilder extends Lambda implements Function1 {
    public final List items;
    public final long selectedColor;
    public final long unselectedColor;
    public final q_2 selected;
    public final Function1 onSelect;

    public PaywallListBuilder(List items, long selectedColor, long unselectedColor, q_2 selected, Function1 onSelect) {
        super(1);
        this.items = items;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj) {
        h0.f_2 lazyColumn = (h0.f_2) obj;
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        List list = this.items;
        int size = list.size();
        // Both h1.a_2 objects wrap the same list and differ only in the selector, 4 for key and 5
        // for content type.
        h1.a_2 key = new h1.a_2(list, 4);
        h1.a_2 contentType = new h1.a_2(list, 5);
        PaywallItem paywallItem = new PaywallItem(list, this.selectedColor, this.unselectedColor, this.selected, this.onSelect);
        f1.a_2 composableLambda = new f1.a_2(-632812321, paywallItem, true);
        // The registration uses the size read above, so each index from 0 to size − 1 reaches
        // PaywallItem.
        lazyColumn.d.b(size, new h0.e_2(key, contentType, composableLambda));
        // An empty list registers zero entries and adds no trailing item.
        if (!list.isEmpty()) {
            h0.f_2.n0(lazyColumn, PaywallComposables.itemLambda);
        }
        return Unit.INSTANCE;
    }
}
