/*
 * Provides three composable bodies that draw parts of an item's status with colours from a
 * captured IconSpec. They are a check-circle icon tinted with iconTint, the item's text in
 * textColor with the theme's body style, and a circular progress indicator in progressColor.
 * Variant 0 and the default branch are AnimatedVisibility content whose third argument is ignored.
 * Variant 1 receives the Item itself and uses the changed bits to decide whether to emit the text.
 */
package app.compose.ui;

import app.richtext.IconKind;

import app.animation.VisibilityScope;
import app.common.CommonComposables;
import app.core.Unit;
import app.design.ProgressIndicators;
import app.design.ThemeLocals;
import app.design.TypeScale;
import app.entries.IconSpec;
import app.entries.Item;
import app.entries.ItemText;
import app.format.Formatting;
import app.functions.TernaryLambda;
import app.lang.Intrinsics;
import app.lang.Lambda;
import app.runtime.Composer;
import app.style.TextAlignment;
import app.text.TextComposables;
import app.ui.Alignments;
import app.ui.ModifierCompanion;

public final class StatusLabelContent extends Lambda implements TernaryLambda {
    public final IconSpec content;
    public final int variant;

    /**
     * i selects the branch: 0 for the icon, 1 for the text, anything else for the progress
     * indicator.
     */
    public StatusLabelContent(IconSpec iconSpec, int i) {
        super(3);
        this.variant = i;
        this.content = iconSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                VisibilityScope visibilityScope = (VisibilityScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope, "$this$AnimatedVisibility");
                CommonComposables.icon(IconKind.CHECK_CIRCLE, null, this.content.iconTint, composer, 6, 2);
                return Unit.INSTANCE;
            case 1:
                Item item = (Item) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.g(item, "it");
                // If bits 1 and 2 (mask 6) arrive clear, 4 or 2 is added depending on composer2.f
                // for the item; the text is replaced by composer2.N() only when bits 0, 1 and 4
                // equal 18 and composer2.z() is true.
                int i = (intValue & 6) == 0 ? intValue | (composer2.f(item) ? 4 : 2) : intValue;
                if ((i & 19) == 18 && composer2.z()) {
                    composer2.N();
                } else {
                    ItemText itemText = item.content;
                    // The body style comes from the TypeScale read through composer2 from
                    // ThemeLocals.typeScale; the trailing integers are fixed flags for this call.
                    TextComposables.styledText(itemText.title, itemText.subtitle, itemText.body, Formatting.textOf(item), this.content.textColor, ((TypeScale) composer2.k(ThemeLocals.typeScale)).bodyStyle, null, new TextAlignment(3), false, androidx.compose.foundation.layout.d_2.b(ModifierCompanion.INSTANCE, 1.0f), composer2, 805306368, 320);
                }
                return Unit.INSTANCE;
            default:
                VisibilityScope visibilityScope2 = (VisibilityScope) obj;
                Composer composer3 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope2, "$this$AnimatedVisibility");
                long j = this.content.progressColor;
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                // Only the colour and the Alignments.boxAlignment modifier are set; the remaining
                // arguments are zeros and the trailing 28.
                ProgressIndicators.circular(androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, Alignments.boxAlignment), j, 0.0f, 0L, 0, composer3, 0, 28);
                return Unit.INSTANCE;
        }
    }
}
