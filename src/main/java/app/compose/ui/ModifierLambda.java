/*
 * Shared one-argument lambdas for modifier chains and semantics blocks, selected by kind. Kinds 0,
 * 6 and 7 return a new Modifier, while kinds 1 to 5 only require a non-null semantics receiver and
 * leave it unchanged. The six static instances cover kinds 0 to 5, so kinds 6 and 7 are only
 * reachable through the public constructor.
 */
package app.compose.ui;

import il.ActionHandler;
import j1.Alignment;
import j1.Alignments;
import j1.EmptyModifier;
import j1.Modifier;
import jl.Intrinsics;
import jl.Lambda;
import ll.LayoutModifiers;
import m0.CornerShapes;
import p2.SemanticsReceiver;
import pi.Dimens;
import vk.Unit;

public final class ModifierLambda extends Lambda implements ActionHandler {

    /**
     * Kind 0; UriContentLambda pairs it with the disabled state of its image.
     */
    public static final ModifierLambda paddingModifier = new ModifierLambda(1, 0);
    /**
     * Kinds 1 to 5 share this shape: each checks its receiver and adds no property.
     */
    public static final ModifierLambda semanticsModifier = new ModifierLambda(1, 1);
    public static final ModifierLambda clearSemanticsModifier = new ModifierLambda(1, 2);
    public static final ModifierLambda labelSemanticsModifier = new ModifierLambda(1, 3);
    public static final ModifierLambda roleSemanticsModifier = new ModifierLambda(1, 4);
    public static final ModifierLambda stateSemanticsModifier = new ModifierLambda(1, 5);

    public final int kind;

    /**
     * The first argument is the arity passed to Lambda; every shared instance uses 1.
     */
    public ModifierLambda(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0 :
                Modifier modifier  = (Modifier) obj;
                Intrinsics.checkNotNullParameter(modifier, "$this$conditional");
                // The receiver is passed through with 1.2 and false, so the result builds on the
                // existing chain.
                return androidx.compose.foundation.layout.a_2.d(modifier, 1.2f, false);
            case 1 :
                // Only checks the receiver for null and returns Unit without setting any property.
                Intrinsics.checkNotNullParameter((SemanticsReceiver) obj, "$this$semantics");
                return Unit.INSTANCE;
            case 2 :
                Intrinsics.checkNotNullParameter((SemanticsReceiver) obj, "$this$clearAndSetSemantics");
                return Unit.INSTANCE;
            case 3 :
                Intrinsics.checkNotNullParameter((SemanticsReceiver) obj, "$this$semantics");
                return Unit.INSTANCE;
            case 4 :
                Intrinsics.checkNotNullParameter((SemanticsReceiver) obj, "$this$semantics");
                return Unit.INSTANCE;
            case 5 :
                Intrinsics.checkNotNullParameter((SemanticsReceiver) obj, "$this$semantics");
                return Unit.INSTANCE;
            case 6 :
                {
                    Modifier conditionalModifier  = (Modifier) obj;
                    Intrinsics.checkNotNullParameter(conditionalModifier, "$this$conditional");
                    EmptyModifier centerCompany = EmptyModifier.INSTANCE;
                    Alignment centerAlignment = Alignments.center;
                    // Built from EmptyModifier with center alignment, so nothing from the
                    // receiver's chain carries into the result.
                    return androidx.compose.foundation.layout.b_2.a.a(centerCompany, centerAlignment);
                }
            default :
                {
                    Modifier conditionalModifier  = (Modifier) obj;
                    Intrinsics.checkNotNullParameter(conditionalModifier, "$this$conditional");
                    EmptyModifier bottomCompany = EmptyModifier.INSTANCE;
                    Alignment bottomAlignment = Alignments.bottomCenter;
                    Modifier boxModifier  = androidx.compose.foundation.layout.b_2.a.a(bottomCompany, bottomAlignment);
                    // Corner radius for the first two corners; the last two are 0, so only one
                    // side is rounded.
                    float pd = Dimens.cornerRadius;
                    float start = 0; float bottom = 0;
                    // The bottom-center alignment is clipped to a rounded shape whose first two
                    // corners use Dimens.cornerRadius and whose last two are 0.
                    Modifier paddingModifier = LayoutModifiers.clip(boxModifier, CornerShapes.rounded(pd, pd, start, bottom));
                    return paddingModifier;
                }
        }
    }
}
