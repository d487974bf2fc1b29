/*
 * Draws one row of the package list. Given a lazy item scope, an index, a composer and a change
 * mask, it fetches the item at that index, compares it with the current selection and draws it
 * through x_2.b with the selected and unselected colors. PaywallListBuilder creates it from the
 * list, colors, selection and callback that it holds. The click lambda bound to the item is cached
 * in the composer and rebuilt only when the callback or the item changes.
 */
package app.premium.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.c1_2;

import app.collections.x_2;

import x0.m_2;
import x0.p_2;

import xj.q_2;

public final class PaywallItem extends Lambda implements Function4 {
    public final List items;
    public final long selectedColor;
    public final long unselectedColor;
    public final q_2 selected;
    public final Function1 onSelect;

    public PaywallItem(List items, long selectedColor, long unselectedColor, q_2 selected, Function1 onSelect) {
        super(4);
        this.items = items;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        h0.b_2 lazyItemScope = (h0.b_2) obj;
        int index = ((Number) obj2).intValue();
        p_2 composer = (p_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When bits 1–2 of changed are clear, the scope is checked: the value becomes 4 if
        // composer.f reports a change, and 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer.f(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4–5 get 32 or 16 in the same way from the index. The result masked with 0x93 must
        // equal 146 (bits 1, 4 and 7 set, bit 0 clear), and composer.z() must be true, for the row
        // to be skipped. For example, 2 | 16 | 128 = 146 skips, while 4 | 16 | 128 = 148 draws.
        if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            // The index comes from the lazy list registration, which uses this list's size, so it
            // stays within range as long as the list is not replaced with a shorter one.
            q_2 item = (q_2) this.items.get(index);
            composer.T(-350675214);
            c1_2 itemPackage = item.a;
            // Selection uses Intrinsics.areEqual, so an equal but distinct item still counts as
            // selected, and a null selection matches no non-null item.
            boolean isSelected = Intrinsics.areEqual(this.selected, item);
            composer.T(819982243);
            Function1 callback = this.onSelect;
            boolean invalid = composer.f(callback) | composer.f(item);
            Object remembered = composer.I();
            // The stored click lambda is reused across calls unless the callback or item has
            // changed or the slot still holds x0.m_2.a. In that case a new vj.m_2 binding both
            // values is stored with d0.
            if (invalid || remembered == m_2.a) {
                remembered = new vj.m_2(callback, 18, item);
                composer.d0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.q(false);
            x_2.b(itemPackage, this.selectedColor, this.unselectedColor, isSelected, onClick, null, composer, 0);
            // This q(false) closes the group -350675214; the earlier one closed the inner group
            // 819982243 that surrounds the caching.
            composer.q(false);
        }
        return Unit.INSTANCE;
    }
}
