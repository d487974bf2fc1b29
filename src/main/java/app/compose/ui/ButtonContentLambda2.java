/*
 * Renders a button's content as a full-width row whose children are spaced 4 apart and centered
 * vertically. The row's first child is a column, spaced 6 apart and centered horizontally, that
 * holds an icon block and the item's title. After the column closes, an eligibility block built
 * from the item's info is added as the row's second child. Both nodes go through the same steps in
 * order: start, create or reuse, set properties, end.
 */
package app.compose.ui;

import app.compose.ButtonScope;
import app.compose.ColumnLayout;
import app.compose.ColumnPolicy;
import app.compose.RowLayout;
import app.compose.RowPolicy;
import app.compose.Spacing;
import app.font.FontWeights;
import app.font.IconResolver;
import app.geometry.ItemBlocks;
import app.icons.ItemIcons;
import app.item.IconSpec;
import app.item.Item;
import app.item.ItemInfo;
import app.layout.SizeModifiers;
import app.material.TextBlocks;
import app.material.TypeScale;
import app.material.TypeScaleLocals;
import app.node.ComposeNodes;
import app.node.NodeConstructor;
import app.node.NodeSetter;
import app.runtime.ComposeContext;
import app.runtime.ComposeHelpers;
import app.runtime.ComposeOps;
import app.runtime.LocalKey;
import app.runtime.LocalMap;
import app.screen.ItemList;
import app.text.TextAppearance;
import app.ui.Alignments;
import app.ui.EmptyModifier;
import app.ui.ModifierOps;
import app.ui.UiModifier;
import app.utils.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Captures the item, text color, enabled flag and ItemList that each invocation uses. Invoke takes
 * the button scope, the composer and the changed flags.
 */
public final class ButtonContentLambda2 extends Lambda implements Function3 {
    public final Item $item;
    public final long $color;
    public final boolean $enabled;
    public final ItemList $config;

    public ButtonContentLambda2(Item item, long color, boolean enabled, ItemList itemList) {
        super(3);
        this.$item = item;
        this.$color = color;
        this.$enabled = enabled;
        this.$config = itemList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ButtonScope buttonContent = (ButtonScope) obj;
        ComposeContext composer = (ComposeContext) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(buttonContent, "$this$Button");
        // Skips only when changed & 17 equals exactly 16 and the composer allows skipping. For
        // example, 16 gives 16 and may skip, while 17 or 0 always emit. The skip branch must call
        // skipToGroupEnd so the composer stays aligned with its groups.
        if ((changed & 17) != 16 || !composer.skipping()) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f);
            RowPolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Spacing.spacedBy(4), Alignments.CenterVertically, composer, 54);
            int rowKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierOps.materializeModifier(fillMaxWidth, composer);
            NodeConstructor factory = ComposeNodes.constructor;
            // A new node is created only while the composer is inserting. On recomposition the
            // existing node is reused, and the setters below update it in place.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            ComposeOps.set(setMeasurePolicy, rowMeasurePolicy, composer);
            NodeSetter setLocalMap = ComposeNodes.setLocalMap;
            ComposeOps.set(setLocalMap, localMap, composer);
            NodeSetter setCompositeKeyHash = ComposeNodes.setCompositeKeyHash;
            // The key hash is applied only when the node is new or the remembered value differs
            // from rowKeyHash, so an unchanged hash is not rewritten on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                ComposeHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = ComposeNodes.setModifier;
            ComposeOps.set(setModifier, materialized, composer);
            // This is built after the row's setters have run, so the column becomes the row's
            // first child.
            ColumnPolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Spacing.spacedBy(6), Alignments.CenterHorizontally, composer, 54);
            int columnKeyHash = composer.compoundKeyHash;
            LocalMap localMap2 = composer.currentLocalMap();
            UiModifier materialized2 = ModifierOps.materializeModifier(modifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, columnMeasurePolicy, composer);
            ComposeOps.set(setLocalMap, localMap2, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                ComposeHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            ComposeOps.set(setModifier, materialized2, composer);
            // The icon spec is resolved from $config and drawn with the $enabled flag as the
            // column's first child.
            IconSpec resolve = IconResolver.resolve(this.$config, composer);
            ItemBlocks.renderIconBlock(this.$enabled, resolve, composer, 0);
            Item item = this.$item;
            String overrideTitle = item.info.overrideTitle;
            // A non-null overrideTitle wins even when it is empty. Only null falls back to the
            // product's title.
            String title = overrideTitle == null ? item.source.product.getTitle() : overrideTitle;
            LocalKey typeScaleLocal = TypeScaleLocals.local;
            TextAppearance style = ((TypeScale) composer.consume(typeScaleLocal)).bodyStyle;
            FontWeights fontWeights = FontWeights.Medium;
            long color = this.$color;
            // The title uses the body style of the current TypeScale, Medium weight and $color.
            TextBlocks.Text(title, null, color, 0L, fontWeights, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65498);
            // Closes the column. The eligibility block below is therefore the column's sibling
            // inside the row, not its child.
            composer.endNode(true);
            ItemInfo info = item.info;
            // Uses the same $color as the title, with the caption style read again from the
            // TypeScale local.
            AppHelpers.IntroEligibilityContent(info.title, info.subtitle, info.description, ItemIcons.forItem(item), color, ((TypeScale) composer.consume(typeScaleLocal)).captionStyle, null, null, false, null, composer, 100663296, 704);
            // Closes the row opened at the start; every start of a node must be paired with an
            // endNode in the same order.
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
