/*
 * Supplies the body lambda used as AnimatedVisibility content: a spacer whose modifier is built
 * from Dimens.spacing. Four shared instances, one per variant, are created once and wrapped by the
 * Singletons classes. All four branches of invoke take identical steps, so the variant only keeps
 * the instances distinct.
 */
package app.compose.ui;

import app.animation.VisibilityScope;
import app.compose.Spacers;
import app.core.Unit;
import app.functions.TernaryLambda;
import app.lang.Intrinsics;
import app.lang.Lambda;
import app.runtime.Composer;
import app.theme.Dimens;
import app.ui.ModifierCompanion;

public final class AnimatedVisibilityContent extends Lambda implements TernaryLambda {
    public final int variant;
    /**
     * Arity 3 matches the three invoke arguments: the visibility scope, the Composer and a boxed
     * int.
     */
    public static final AnimatedVisibilityContent firstVariant = new AnimatedVisibilityContent(3, 0);
    public static final AnimatedVisibilityContent secondVariant = new AnimatedVisibilityContent(3, 1);
    public static final AnimatedVisibilityContent thirdVariant = new AnimatedVisibilityContent(3, 2);
    public static final AnimatedVisibilityContent fourthVariant = new AnimatedVisibilityContent(3, 3);

    /**
     * i is the lambda arity passed to Lambda; i2 selects the branch of invoke.
     */
    public AnimatedVisibilityContent(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                VisibilityScope visibilityScope = (VisibilityScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope, "$this$AnimatedVisibility");
                Spacers.spacer(androidx.compose.foundation.layout.d_2.c(ModifierCompanion.INSTANCE, Dimens.spacing), composer);
                return Unit.INSTANCE;
            case 1:
                VisibilityScope visibilityScope2 = (VisibilityScope) obj;
                Composer composer2 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope2, "$this$AnimatedVisibility");
                Spacers.spacer(androidx.compose.foundation.layout.d_2.c(ModifierCompanion.INSTANCE, Dimens.spacing), composer2);
                return Unit.INSTANCE;
            case 2:
                VisibilityScope visibilityScope3 = (VisibilityScope) obj;
                Composer composer3 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope3, "$this$AnimatedVisibility");
                Spacers.spacer(androidx.compose.foundation.layout.d_2.c(ModifierCompanion.INSTANCE, Dimens.spacing), composer3);
                return Unit.INSTANCE;
            // Covers variant 3 and any value outside 0 to 2.
            default:
                VisibilityScope visibilityScope4 = (VisibilityScope) obj;
                Composer composer4 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.g(visibilityScope4, "$this$AnimatedVisibility");
                Spacers.spacer(androidx.compose.foundation.layout.d_2.c(ModifierCompanion.INSTANCE, Dimens.spacing), composer4);
                return Unit.INSTANCE;
        }
    }
}
