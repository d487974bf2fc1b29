/*
 * Re-invokes renderContentBlock with the arguments captured at construction plus a composer, so
 * the block can be rerun with the same inputs. The integer argument is read and dropped; the flags
 * come from $state.
 */
package app.compose.ui;

import app.geometry.ItemBlocks;
import app.runtime.ComposeContext;
import app.runtime.ComposeOps;
import app.screen.ItemDetails;
import app.screen.ItemList;
import app.ui.UiModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentBlockLambda extends Lambda implements Function2 {
    /**
     * This field holds the ItemList, and $config holds the UiModifier, in the order
     * renderContentBlock takes them.
     */
    public final ItemList $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final ItemDetails $details;
    public final UiModifier $config;
    public final int $state;

    public ContentBlockLambda(ItemList itemList, boolean enabled, boolean selected, ItemDetails details, UiModifier modifier, int state) {
        super(2);
        this.$modifier = itemList;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$details = details;
        this.$config = modifier;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 of $state before updateChangedFlags: 0 becomes 1 and 2 becomes 3.
        int changed = ComposeOps.updateChangedFlags(this.$state | 1);
        ItemBlocks.renderContentBlock(this.$modifier, this.$enabled, this.$selected, this.$details, this.$config, composer, changed);
        return Unit.INSTANCE;
    }
}
