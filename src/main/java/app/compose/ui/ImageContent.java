/*
 * Captures an ItemList and one of its items so a single render call can be replayed with a
 * Composer; all three variants make the same call with the same arguments.
 */
package app.compose.ui;

import app.catalog.ItemList;
import app.core.Unit;
import app.entries.Item;
import app.functions.BinaryLambda;
import app.lang.Lambda;
import app.runtime.ComposeSupport;
import app.runtime.Composer;

public final class ImageContent extends Lambda implements BinaryLambda {
    public final int variant;
    public final ItemList model;
    public final Item item;
    public final int index;

    /**
     * i is the changed bits, stored as index; i2 is the variant.
     */
    public ImageContent(ItemList itemList, Item item, int i, int i2) {
        super(2);
        this.variant = i2;
        this.model = itemList;
        this.item = item;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags are computed once, before the switch, from index with bit 0 set; for example
        // index 4 gives updateChangedFlags(5).
        int i = ComposeSupport.updateChangedFlags(this.index | 1);
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                com.bumptech.glide.d_2.p(this.model, this.item, composer, i);
                return Unit.INSTANCE;
            case 1:
                com.bumptech.glide.d_2.p(this.model, this.item, composer, i);
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.d_2.p(this.model, this.item, composer, i);
                return Unit.INSTANCE;
        }
    }
}
