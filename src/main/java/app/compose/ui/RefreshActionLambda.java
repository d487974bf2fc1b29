/*
 * When invoked, refreshes one item on its ItemDetails host, after first calling getItemSpec with
 * the host, the ItemList and the item. All three branches of $switch_field run the same two steps,
 * so the id does not change what happens.
 */
package app.compose.ui;

import app.image.ImageSizing;
import app.item.Item;
import app.screen.ItemDetails;
import app.screen.ItemList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshActionLambda extends Lambda implements Function0 {
    public final int $switch_field;
    public final ItemDetails $host;
    public final ItemList $this_refreshItemAction;
    public final Item $item;

    /**
     * The switch id is stored, but every value leads to the same work.
     */
    public RefreshActionLambda(ItemDetails itemDetails, ItemList itemList, Item item, int switchId) {
        super(0);
        this.$switch_field = switchId;
        this.$host = itemDetails;
        this.$this_refreshItemAction = itemList;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.$switch_field) {
            case 0: {
                ItemDetails host = this.$host;
                ItemList config = this.$this_refreshItemAction;
                Item item = this.$item;
                // The return value of getItemSpec is discarded, so only its side effects, if any,
                // matter. It always runs before refresh.
                ImageSizing.getItemSpec(host, config, item);
                host.refresh(item);
                return Unit.INSTANCE;
            }
            case 1: {
                ItemDetails host = this.$host;
                ItemList config = this.$this_refreshItemAction;
                Item item = this.$item;
                ImageSizing.getItemSpec(host, config, item);
                host.refresh(item);
                return Unit.INSTANCE;
            }
            default: {
                ItemDetails host = this.$host;
                ItemList config = this.$this_refreshItemAction;
                Item item = this.$item;
                ImageSizing.getItemSpec(host, config, item);
                host.refresh(item);
                return Unit.INSTANCE;
            }
        }
    }
}
