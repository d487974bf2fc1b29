/*
 * Builds three-argument composable bodies that lay out the items of an ItemList together with its
 * ItemDetails. Variant 0 runs inside BoxWithConstraints and emits a row node whose children each
 * get a width computed from the scope. Variant 1 is AnimatedVisibility content that hands both
 * values to a single call. The default branch emits a column node and renders each item in turn.
 * Both layout branches emit their node through the same fixed sequence of Composer calls and
 * setters, then walk itemList.content.items in the order its values() returns.
 */
package app.compose.ui;

import app.animation.VisibilityScope;
import app.catalog.ItemDetails;
import app.catalog.ItemList;
import app.compose.Arrangements;
import app.compose.ColumnLayout;
import app.compose.ColumnMeasurePolicy;
import app.compose.HorizontalArrangement;
import app.compose.RowLayout;
import app.compose.RowMeasurePolicy;
import app.core.Unit;
import app.entries.Item;
import app.functions.TernaryLambda;
import app.lang.Intrinsics;
import app.lang.Lambda;
import app.node.KeyHashSetter;
import app.node.NodeFactory;
import app.node.UiNode;
import app.node.UiNodeSetters;
import app.runtime.ComposeSupport;
import app.runtime.Composer;
import app.runtime.CompositionLocals;
import app.runtime.NodeUpdates;
import app.theme.Dimens;
import app.ui.Alignments;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.Modifiers;

import java.util.Iterator;
import java.util.List;

public final class BoxWithConstraintsContent extends Lambda implements TernaryLambda {
    public final ItemList model;
    public final ItemDetails listData;
    public final int variant;

    /**
     * i selects the branch of invoke: 0 and 1 are explicit and any other value takes the column
     * branch.
     */
    public BoxWithConstraintsContent(ItemList itemList, ItemDetails itemDetails, int i) {
        super(3);
        this.variant = i;
        this.model = itemList;
        this.listData = itemDetails;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                androidx.compose.foundation.layout.c_2 boxWithConstraintsScope = (androidx.compose.foundation.layout.c_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.g(boxWithConstraintsScope, "$this$BoxWithConstraints");
                // When the caller left bits 1 and 2 clear (mask 6), 4 or 2 is added depending on
                // composer.f for the scope; incoming 0 becomes 4 or 2, while incoming 16 becomes
                // 20 or 18.
                int i = (intValue & 6) == 0 ? intValue | (composer.f(boxWithConstraintsScope) ? 4 : 2) : intValue;
                // The row is replaced by composer.N() only when bits 0, 1 and 4 (mask 19) read
                // exactly 18 and composer.z() is true; incoming 16 with composer.f false gives i
                // 18, so this test can pass.
                if ((i & 19) == 18 && composer.z()) {
                    composer.N();
                } else {
                    ItemList itemList = this.model;
                    // Up to three items share the available width between the outer paddings
                    float min = Math.min(Math.min(3.5f, itemList.content.items.values().size()), 3.0f);
                    float f = ItemListDefaults.horizontalPadding;
                    float f2 = ItemListDefaults.itemSpacing;
                    // Width per item is the scope's b() value minus both outer paddings and min -
                    // 1 gaps, divided by min. With b() 360, padding 16, spacing 8 and five items,
                    // min is 3 and f4 is (360 - 32 - 16) / 3 = 104. With no items min is 0 and f4
                    // is not finite, but the loop below then has nothing to size.
                    float f4 = (boxWithConstraintsScope.b() - (2 * f) - ((min - 1) * f2)) / min;
                    Modifier k = androidx.compose.foundation.layout.a_2.k(android.support.v4.media.session.a_2.L(androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.a_2.g(ModifierCompanion.INSTANCE, 1), 1.0f), android.support.v4.media.session.a_2.T(composer)), f, Dimens.spacing);
                    RowMeasurePolicy a = RowLayout.measurePolicy(Arrangements.spacedBy(f2), Alignments.rowAlignment, composer, 6);
                    int i2 = composer.P;
                    CompositionLocals m = composer.m();
                    Modifier k2 = Modifiers.materialize(k, composer);
                    UiNode.companion.getClass();
                    NodeFactory nodeFactory = UiNodeSetters.constructor;
                    composer.X();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.g0();
                    }
                    // The setters run in a fixed order (measure policy, locals, key hash, then
                    // modifier), and the default branch repeats the same sequence.
                    ComposeSupport.set(UiNodeSetters.setMeasurePolicy, a, composer);
                    ComposeSupport.set(UiNodeSetters.setLocals, m, composer);
                    KeyHashSetter keyHashSetter = UiNodeSetters.setKeyHash;
                    // The key hash is written when composer.O is set, or when composer.I() no
                    // longer equals the value read from composer.P before the node was emitted.
                    if (composer.O || !Intrinsics.b(composer.I(), Integer.valueOf(i2))) {
                        NodeUpdates.applyKeyHash(i2, composer, i2, keyHashSetter);
                    }
                    ComposeSupport.set(UiNodeSetters.setModifier, k2, composer);
                    composer.T(632318323);
                    // Every item gets the same f4 width modifier, including any past the third,
                    // and all of them share the ItemDetails passed to the constructor.
                    for (Item item : (List<Item>) itemList.content.items.values()) {
                        Modifier itemModifier = androidx.compose.foundation.layout.d_2.k(f4);
                        com.bumptech.glide.c_2.m(itemList, item, this.listData, itemModifier, composer, 0);
                    }
                    composer.q(false);
                    composer.q(true);
                }
                return Unit.INSTANCE;
            case 1:
                VisibilityScope visibilityScope = (VisibilityScope) obj;
                Composer composer2 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope, "$this$AnimatedVisibility");
                // Both captured values go to one call; the third invoke argument is unboxed and
                // ignored.
                com.bumptech.glide.c_2.l(this.model, this.listData, composer2, 0);
                return Unit.INSTANCE;
            default:
                VisibilityScope visibilityScope2 = (VisibilityScope) obj;
                Composer composer3 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope2, "$this$AnimatedVisibility");
                HorizontalArrangement horizontalArrangement = Arrangements.start;
                ColumnMeasurePolicy a2 = ColumnLayout.measurePolicy(Arrangements.spacedByAligned(Dimens.spacing, Alignments.spacingAlignment), Alignments.columnAlignment, composer3, 0);
                int i3 = composer3.P;
                CompositionLocals m2 = composer3.m();
                Modifier k4 = Modifiers.materialize(ModifierCompanion.INSTANCE, composer3);
                UiNode.companion.getClass();
                NodeFactory nodeFactory2 = UiNodeSetters.constructor;
                composer3.X();
                if (composer3.O) {
                    composer3.l(nodeFactory2);
                } else {
                    composer3.g0();
                }
                ComposeSupport.set(UiNodeSetters.setMeasurePolicy, a2, composer3);
                ComposeSupport.set(UiNodeSetters.setLocals, m2, composer3);
                KeyHashSetter keyHashSetter2 = UiNodeSetters.setKeyHash;
                if (composer3.O || !Intrinsics.b(composer3.I(), Integer.valueOf(i3))) {
                    NodeUpdates.applyKeyHash(i3, composer3, i3, keyHashSetter2);
                }
                ComposeSupport.set(UiNodeSetters.setModifier, k4, composer3);
                composer3.T(1488183292);
                Iterator it = this.model.content.items.values().iterator();
                while (it.hasNext()) {
                    // Each item is rendered with the same model and listData, with 6 as the
                    // changed argument.
                    com.bumptech.glide.d_2.q(this.model, (Item) it.next(), this.listData, composer3, 6);
                }
                composer3.q(false);
                composer3.q(true);
                return Unit.INSTANCE;
        }
    }
}
