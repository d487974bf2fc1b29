/*
 * Builds the content of a Button for one item: a column holding a row of leading element, title
 * and trailing element, followed by a details row. The kind field picks between two variants that
 * differ only in which composables sit before and after the title, and in whether the trailing one
 * also receives onClick. Each invoke emits nodes in a strict nested order: column opened, row
 * opened and filled, row closed, details row emitted, column closed. The two end(true) calls must
 * therefore stay paired with the two startNode calls.
 */
package app.compose.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;
import app.compose.Arrangements;
import app.compose.ButtonScope;
import app.compose.ColumnLayout;
import app.compose.ColumnMeasurePolicy;
import app.compose.RowLayout;
import app.compose.RowMeasurePolicy;
import app.utils.AppHelpers;
import app.geometry.util.Util;
import i2.NodeConstructor;
import i2.NodeSetter;
import i2.UiNode;
import i2.UiNodeSetters;
import il.TernaryLambda;
import j1.Alignments;
import j1.EmptyModifier;
import j1.Materializer;
import j1.Modifier;
import jl.Intrinsics;
import jl.Lambda;
import oi.ItemExtensions;
import ok.Strings;
import r2.TextStyle;
import t0.TextViews;
import t0.Typography;
import t0.TypographyLocal;
import vk.Unit;
import app.font.FontWeight;
import wj.ItemList;
import x0.Composer;
import x0.ComposerKt;
import x0.LocalKey;
import x0.LocalMap;
import x0.NodeUpdates;
import xj.IconSpec;
import xj.Item;
import xj.ItemInfo;

/**
 * Arity-3 lambda taking the button scope, the composer and the changed flags. Every field is
 * captured at construction and read again on each composition.
 */
public final class ButtonContentLambda extends Lambda implements TernaryLambda {

    /**
     * Passed with onClick to the composable emitted before the title.
     */
    public final boolean enabled;
    /**
     * Supplies the title, the three detail strings and the summary shown under the row.
     */
    public final Item model;
    /**
     * Color value handed to both the title text and the details row.
     */
    public final long containerColor;
    /**
     * Given to the leading composable, and in the default kind also to the trailing one.
     */
    public final IconSpec onClick;
    /**
     * Given together with model to the trailing composable after the title.
     */
    public final ItemList icon;
    /**
     * 0 selects the first branch of invoke; every other value falls to the default branch.
     */
    public final int kind;

    public ButtonContentLambda(Item item, long j, boolean z, IconSpec iconSpec, ItemList itemList, int i) {
        // Arity 3 matches the three arguments that invoke receives.
        super(3);
        this.kind = i;
        this.model = item;
        this.containerColor = j;
        this.enabled = z;
        this.onClick = iconSpec;
        this.icon = itemList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i=this.kind;
        switch (i){
            case 0:
                {
                    ButtonScope buttonScope = (ButtonScope) obj;
                    Composer composer = (Composer) obj2;
                    int num = ((Number) obj3).intValue();
                    // Fails fast on a null scope receiver; the scope is not used after this check.
                    Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                    // The low bit of the changed flags forces recomposition. The group is skipped
                    // only when that bit is clear, the 16 bit is set and the composer reports it
                    // may skip; otherwise the full content is emitted.
                    if ((num & 17) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        EmptyModifier wrapContentCompany = EmptyModifier.INSTANCE;
                        float weight = 1.0f;
                        // Starts from the empty modifier with 1.0 passed to the layout helper; the
                        // result becomes the column's modifier.
                        Modifier TextMed = androidx.compose.foundation.layout.d_2.b(wrapContentCompany, 1.0f);
                        // The column places its children 4 apart and centers them horizontally.
                        ColumnMeasurePolicy iconText = ColumnLayout.measurePolicy(Arrangements.spacedBy(4), Alignments.centerHorizontally, composer, 54);
                        // Key hash and local map are read before the node starts, so they describe
                        // this position in the composition.
                        int currentCompositeKeyHash = composer.compoundKeyHash;
                        LocalMap currentCompositionLocalMap = composer.currentLocalMap();

                        Modifier modifierMaterializer = Materializer.materialize(TextMed, composer);

                        UiNode.Companion.getClass();

                        NodeConstructor Text = UiNodeSetters.constructor;

                        // When inserting, a new node is built with the shared constructor; on
                        // recomposition the existing node is reused and the setters below apply to
                        // it.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(Text);
                        } else {
                            composer.useNode();
                        }

                        ComposerKt.set(UiNodeSetters.setMeasurePolicy, iconText, composer);

                        ComposerKt.set(UiNodeSetters.setLocalMap, currentCompositionLocalMap, composer);
                        NodeSetter TextSmall = UiNodeSetters.setKeyHash;
                        boolean dynamicProviderChanged = composer.inserting;

                        // The key hash is written on first insertion or when it differs from the
                        // remembered value, so an unchanged hash costs no update.
                        if (dynamicProviderChanged || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash))
                        {
                            NodeUpdates.setKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, TextSmall);
                        }
                        NodeSetter MarqueeEnd = UiNodeSetters.setModifier;

                        ComposerKt.set(MarqueeEnd, modifierMaterializer, composer);

                        // The row nested inside the column spaces its children 6 apart and centers
                        // them vertically. It uses the plain empty modifier, not the one given to
                        // the column.
                        RowMeasurePolicy spacerBackup = RowLayout.measurePolicy(Arrangements.spacedBy(6), Alignments.centerVertically, composer, 54);

                        int spacerEnd = composer.compoundKeyHash;
                        LocalMap unboundedMarqueeEndScope = composer.currentLocalMap();
                        Modifier spacerDimensionStart = Materializer.materialize(wrapContentCompany, composer);
                        // Opens the row node inside the column node, which is still open.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(Text);
                        } else {
                            composer.useNode();
                        }

                        ComposerKt.set(UiNodeSetters.setMeasurePolicy, spacerBackup, composer);

                        ComposerKt.set(UiNodeSetters.setLocalMap, unboundedMarqueeEndScope, composer);
                        NodeSetter VerticalMin = UiNodeSetters.setKeyHash;
                        boolean equalsWithNullCheck = composer.inserting;

                        if (equalsWithNullCheck || !Intrinsics.areEqual(composer.rememberedValue(), spacerEnd)) {
                            NodeUpdates.setKeyHash(spacerEnd, composer, spacerEnd, VerticalMin);
                        }
                        NodeSetter TextMed2 = UiNodeSetters.setModifier;

                        ComposerKt.set(TextMed2, spacerDimensionStart, composer);

                        // Emitted first inside the row, before the title, with enabled and
                        // onClick.
                        com.bumptech.glide.d_2.o(this.enabled, this.onClick, composer, 0);
                        Item item = this.model;
                        String side = item.info.titleOverride;
                        // The source content's title is used only when titleOverride is null, so
                        // an empty override string still wins over it.
                        String clock = side == null ? item.source.content.getTitle() : side;
                        LocalKey TextTerm = TypographyLocal.KEY;
                        // titleStyle comes from the typography composition local; the same key
                        // later supplies bodyStyle for the details row.
                        TextStyle TextSmall2 = ((Typography) composer.consume(TextTerm)).titleStyle;
                        FontWeight iconSizeStart = FontWeight.semiBold;
                        if (!(1.0f > 0.0)) {
                            String message = Strings.concat("invalid weight ", 1.0f, "; must be greater than zero");
                            throw new IllegalArgumentException(message.toString());
                        }
                        // Weight 1.0 is below Float.MAX_VALUE, so the element keeps 1.0 with fill
                        // set, and the title takes the width left in the row after the leading and
                        // trailing elements.
                        LayoutWeightElement iconSizeMed = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
                        long backgroundColorAlert = this.containerColor;
                        // Title drawn semibold in the title style, colored with containerColor.
                        TextViews.text(clock, iconSizeMed, backgroundColorAlert, 0L, iconSizeStart, 0L, null, 0L, 0, false, 0, 0, null, TextSmall2, composer, 196608, 0, 65496);
                        // The trailing element gets the item list and the model, but not onClick,
                        // in this kind.
                        com.bumptech.glide.d_2.p(this.icon, item, composer, 6);
                        // Closes the row; what follows is laid out in the column below it.
                        composer.end(true);
                        ItemInfo MarqueeCustom = item.info;
                        // The details row shows the three detail strings plus the summary derived
                        // from the item, in the body style and the same color as the title.
                        AppHelpers.detailsRow(MarqueeCustom.primaryDetail, MarqueeCustom.secondaryDetail, MarqueeCustom.tertiaryDetail, ItemExtensions.summary(item), backgroundColorAlert, ((Typography) composer.consume(TextTerm)).bodyStyle, null, null, false, null, composer, 100663296, 704);
                        // Closes the column opened first; it must pair with that startNode.
                        composer.end(true);
                    }
                    // Unit is returned whether the content was skipped or emitted.
                    return Unit.INSTANCE;
                }
            // Same layout and node order as kind 0; only the calls around the title differ.
            default:
                {
                    ButtonScope buttonScope = (ButtonScope) obj;
                    Composer composer = (Composer) obj2;
                    int num = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                    if ((num & 17) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        EmptyModifier wrapContentCompany = EmptyModifier.INSTANCE;
                        float weight = 1.0f;
                        Modifier TextMed = androidx.compose.foundation.layout.d_2.b(wrapContentCompany, 1.0f);
                        ColumnMeasurePolicy iconText = ColumnLayout.measurePolicy(Arrangements.spacedBy(4), Alignments.centerHorizontally, composer, 54);
                        int currentCompositeKeyHash = composer.compoundKeyHash;
                        LocalMap currentCompositionLocalMap = composer.currentLocalMap();

                        Modifier modifierMaterializer = Materializer.materialize(TextMed, composer);

                        UiNode.Companion.getClass();

                        NodeConstructor Text = UiNodeSetters.constructor;

                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(Text);
                        } else {
                            composer.useNode();
                        }

                        ComposerKt.set(UiNodeSetters.setMeasurePolicy, iconText, composer);

                        ComposerKt.set(UiNodeSetters.setLocalMap, currentCompositionLocalMap, composer);
                        NodeSetter TextSmall = UiNodeSetters.setKeyHash;
                        boolean dynamicProviderChanged = composer.inserting;

                        if (dynamicProviderChanged || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash))
                        {
                            NodeUpdates.setKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, TextSmall);
                        }
                        NodeSetter MarqueeEnd = UiNodeSetters.setModifier;

                        ComposerKt.set(MarqueeEnd, modifierMaterializer, composer);

                        RowMeasurePolicy spacerBackup = RowLayout.measurePolicy(Arrangements.spacedBy(6), Alignments.centerVertically, composer, 54);

                        int spacerEnd = composer.compoundKeyHash;
                        LocalMap unboundedMarqueeEndScope = composer.currentLocalMap();
                        Modifier spacerDimensionStart = Materializer.materialize(wrapContentCompany, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(Text);
                        } else {
                            composer.useNode();
                        }

                        ComposerKt.set(UiNodeSetters.setMeasurePolicy, spacerBackup, composer);

                        ComposerKt.set(UiNodeSetters.setLocalMap, unboundedMarqueeEndScope, composer);
                        NodeSetter VerticalMin = UiNodeSetters.setKeyHash;
                        boolean equalsWithNullCheck = composer.inserting;

                        if (equalsWithNullCheck || !Intrinsics.areEqual(composer.rememberedValue(), spacerEnd)) {
                            NodeUpdates.setKeyHash(spacerEnd, composer, spacerEnd, VerticalMin);
                        }
                        NodeSetter TextMed2 = UiNodeSetters.setModifier;

                        ComposerKt.set(TextMed2, spacerDimensionStart, composer);

                        // Util.statusIcon receives enabled and onClick as the leading element of
                        // the row.
                        Util.statusIcon(this.enabled, this.onClick, composer, 0);
                        Item item = this.model;
                        String side = item.info.titleOverride;
                        String clock = side == null ? item.source.content.getTitle() : side;
                        LocalKey TextTerm = TypographyLocal.KEY;
                        TextStyle TextSmall2 = ((Typography) composer.consume(TextTerm)).titleStyle;
                        FontWeight iconSizeStart = FontWeight.semiBold;
                        if (!(1.0f > 0.0)) {
                            String message = Strings.concat("invalid weight ", 1.0f, "; must be greater than zero");
                            throw new IllegalArgumentException(message.toString());
                        }
                        LayoutWeightElement iconSizeMed = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
                        long backgroundColorAlert = this.containerColor;
                        TextViews.text(clock, iconSizeMed, backgroundColorAlert, 0L, iconSizeStart, 0L, null, 0L, 0, false, 0, 0, null, TextSmall2, composer, 196608, 0, 65496);
                        // Unlike kind 0, the trailing actions here also receive onClick.
                        Util.itemActions(this.icon, item, this.onClick, composer, 6);
                        // Closes the row before the details row is added to the column.
                        composer.end(true);
                        ItemInfo MarqueeCustom = item.info;
                        AppHelpers.detailsRow(MarqueeCustom.primaryDetail, MarqueeCustom.secondaryDetail, MarqueeCustom.tertiaryDetail, ItemExtensions.summary(item), backgroundColorAlert, ((Typography) composer.consume(TextTerm)).bodyStyle, null, null, false, null, composer, 100663296, 704);
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }

        }
    }
}
