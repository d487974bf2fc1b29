/*
 * Re-invokes one of two renderers with the captured ItemList, item, ItemDetails and UiModifier
 * plus a composer. $switch_field 0 selects renderScreenBlock, and every other value selects
 * renderPackageRow. The integer argument is read and dropped, and the flags come from $state with
 * bit 0 set.
 */
package app.compose.ui;

import com.bumptech.glide.SharedUtils;
import app.geometry.ItemBlocks;
import app.item.Item;
import app.runtime.ComposeContext;
import app.runtime.ComposeOps;
import app.screen.ItemDetails;
import app.screen.ItemList;
import app.ui.UiModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenBlockLambda extends Lambda implements Function2 {
    /**
     * Only 0 is tested; 1, 2 and negative values all fall through to renderPackageRow.
     */
    public final int $switch_field;
    public final ItemList $modifier;
    public final Item $item;
    public final ItemDetails $details;
    public final UiModifier $config;
    public final int $state;

    public ScreenBlockLambda(ItemList itemList, Item item, ItemDetails details, UiModifier modifier, int state, int switchId) {
        super(2);
        this.$switch_field = switchId;
        this.$modifier = itemList;
        this.$item = item;
        this.$details = details;
        this.$config = modifier;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switch_field) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Number) obj2).intValue();
                // For example, $state 0 gives 1 and $state 5 stays 5 before updateChangedFlags.
                int changed = ComposeOps.updateChangedFlags(this.$state | 1);
                ItemBlocks.renderScreenBlock(this.$modifier, this.$item, this.$details, this.$config, composer, changed);
                return Unit.INSTANCE;
            default:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Number) obj2).intValue();
                int changed2 = ComposeOps.updateChangedFlags(this.$state | 1);
                SharedUtils.renderPackageRow(this.$modifier, this.$item, this.$details, this.$config, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
