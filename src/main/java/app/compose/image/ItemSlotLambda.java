/*
 * Renders one list row per call. It takes items[index] and adds a spacer built from nj.c_2.c above
 * every row except index 0. It then derives the row's ListPosition from the size of allItems and
 * passes theme, callbacks, item, position and selected to b4.e_2.c.
 */
package app.compose.image;

import java.util.List;

/**
 * Item content for a list; every item after the first gets a spacer above it.
 */
public final class ItemSlotLambda extends jl.l implements il.g_2 {
    // Captured variable: items
    public final List items;

    // Captured variable: allItems
    public final List allItems;

    // Captured variable: theme
    public final sh.g_2 theme;

    // Captured variable: callbacks
    public final sh.l0_2 callbacks;

    // Captured variable: selected
    public final boolean selected;

    public ItemSlotLambda(List items, List allItems, sh.g_2 theme, sh.l0_2 callbacks, boolean selected) {
        super(4);
        this.items = items;
        this.allItems = allItems;
        this.theme = theme;
        this.callbacks = callbacks;
        this.selected = selected;
    }

    @Override
    public final Object i(Object p1, Object p2, Object p3, Object p4) {
        h0.b_2 scope = (h0.b_2) p1;
        int intValue = ((Number) p2).intValue();
        x0.p_2 $composer = (x0.p_2) p3;
        int flags = ((Number) p4).intValue();
        int changed;
        if (((flags) & 0x6) == 0) {
            changed = ($composer.f(scope) ? 0x4 : 0x2) | flags;
        } else {
            changed = flags;
        }
        // Skipping needs 0x92. Bits 2 and 16 come from an unchanged scope and index, but bit 0x80
        // comes only from flags. So flags = 0 never skips, while flags = 0x80 with both unchanged
        // gives 0x92 and can skip.
        if ((((flags & 0x30) == 0 ? changed | ($composer.d(intValue) ? 0x20 : 0x10) : changed) & 0x93) == 0x92
                && $composer.z()) {
            $composer.N();
        } else {
            kk.f_2 item = (kk.f_2) items.get(intValue);
            $composer.T(0x313b4fee);
            $composer.T(0x6ce6f95f);
            if (intValue > 0) {
                g0.c_2.b(androidx.compose.foundation.layout.d_2.h(j1.m_2.a, nj.c_2.c), $composer);
            }
            $composer.q(false);
            // The position uses allItems.size(), while the row itself comes from items. With 3
            // entries, index 0 is FIRST, 1 is MIDDLE and 2 is LAST; a size of 1 gives SINGLE
            // regardless of index.
            ListPosition position = allItems.size() == 1 ? ListPosition.SINGLE : intValue == 0 ? ListPosition.FIRST : intValue == allItems.size() - 1 ? ListPosition.LAST : ListPosition.MIDDLE;
            b4.e_2.c(theme, callbacks, item, position, null, selected, $composer, 0);
            $composer.q(false);
        }
        return vk.b0_2.a;
    }

}
