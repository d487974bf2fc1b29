/*
 * Re-invokes one of four icon composables with the captured flag, IconSpec and state, chosen by
 * $switch_field. Each branch reads its integer argument but does not use it. Each branch passes
 * $state, with its lowest bit set, through updateChangedFlags.
 */
package app.compose.ui;

import com.bumptech.glide.UiUtils;
import app.geometry.ItemBlocks;
import app.geometry.util.Util;
import app.item.IconSpec;
import app.runtime.ComposeContext;
import app.runtime.ComposeOps;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfigBlockLambda extends Lambda implements Function2 {
    /**
     * Selects the branch. Ids 0, 1 and 2 pick fixed renderers, and 3 or any other value reaches
     * the default renderIconVariant.
     */
    public final int $switch_field;
    public final boolean $type;
    public final IconSpec $config;
    public final int $state;

    /**
     * The switch id comes last in the parameter list, unlike the field order.
     */
    public ConfigBlockLambda(boolean type, IconSpec iconSpec, int state, int switchId) {
        super(2);
        this.$switch_field = switchId;
        this.$type = type;
        this.$config = iconSpec;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switch_field) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Number) obj2).intValue();
                // Example: $state 6 becomes 7 before updateChangedFlags, while a $state that
                // already has bit 0 set, such as 7, is unchanged.
                int changed = ComposeOps.updateChangedFlags(this.$state | 1);
                ItemBlocks.renderIconBlock(this.$type, this.$config, composer, changed);
                return Unit.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Number) obj2).intValue();
                UiUtils.checkIcon(this.$type, this.$config, composer2, ComposeOps.updateChangedFlags(this.$state | 1));
                return Unit.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Number) obj2).intValue();
                Util.renderIconLabel(this.$type, this.$config, composer3, ComposeOps.updateChangedFlags(this.$state | 1));
                return Unit.INSTANCE;
            default:
                ComposeContext composer4 = (ComposeContext) obj;
                ((Number) obj2).intValue();
                ItemBlocks.renderIconVariant(this.$type, this.$config, composer4, ComposeOps.updateChangedFlags(this.$state | 1));
                return Unit.INSTANCE;
        }
    }
}
