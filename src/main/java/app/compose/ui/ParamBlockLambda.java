/*
 * Re-invokes a row renderer or a focus-ring renderer with captured arguments, chosen by
 * $switch_field. $config and $type are held as Object and cast in each branch, so their runtime
 * types must match the branch. Branches 0 and 1 pass $changed with bit 0 set as flags and $state
 * unchanged. The focus-ring branch instead passes $changed as a plain argument and sets bit 0 on
 * $state.
 */
package app.compose.ui;

import app.focus.FocusHandle;
import app.geometry.ItemBlocks;
import app.render.WmRenderers;
import app.runtime.ComposeContext;
import app.runtime.ComposeOps;
import app.screen.ItemList;
import app.scroll.ScrollTracker;
import app.ui.UiModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ParamBlockLambda extends Lambda implements Function2 {
    public final int $switch_field;
    public final Object $config;
    public final int $index;
    public final int $changed;
    public final Object $type;
    public final int $state;

    /**
     * Always selects the focus-ring branch, storing the FocusHandle in $config and the
     * ScrollTracker in $type.
     */
    public ParamBlockLambda(FocusHandle focusHandle, int index, int changed, ScrollTracker scrollTracker, int state) {
        super(2);
        this.$switch_field = 2;
        this.$config = focusHandle;
        this.$index = index;
        this.$changed = changed;
        this.$type = scrollTracker;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switch_field) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Number) obj2).intValue();
                // Example: $changed 8 becomes 9 before updateChangedFlags, and $state goes through
                // untouched as the last argument.
                ItemBlocks.renderWeightedRow((ItemList) this.$config, (UiModifier) this.$type, this.$index, composer, ComposeOps.updateChangedFlags(this.$changed | 1), this.$state);
                return Unit.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Number) obj2).intValue();
                ItemBlocks.renderItemRow((ItemList) this.$config, (UiModifier) this.$type, this.$index, composer2, ComposeOps.updateChangedFlags(this.$changed | 1), this.$state);
                return Unit.INSTANCE;
            default:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Number) obj2).intValue();
                WmRenderers.renderFocusRing((FocusHandle) this.$config, this.$index, this.$changed, (ScrollTracker) this.$type, composer3, ComposeOps.updateChangedFlags(this.$state | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * switchId should be 0 or 1 here. Any other value reaches the default branch, whose casts
     * expect a FocusHandle and a ScrollTracker rather than an ItemList and a UiModifier.
     */
    public ParamBlockLambda(ItemList itemList, UiModifier modifier, int index, int changed, int state, int switchId) {
        super(2);
        this.$switch_field = switchId;
        this.$config = itemList;
        this.$type = modifier;
        this.$index = index;
        this.$changed = changed;
        this.$state = state;
    }
}
