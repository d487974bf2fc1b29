/*
 * Wraps one of four composable calls that take a boolean flag, a content value and changed bits,
 * so that they can be run again later with just a Composer. variant picks the target. content
 * holds a ComposableLambda for variants 0 to 2 and a ControlState otherwise, and invoke casts it
 * accordingly.
 */
package app.compose.ui;

import app.common.CommonComposables;
import app.composable.ComposableLambda;
import app.controls.ControlState;
import app.core.Unit;
import app.functions.BinaryLambda;
import app.helpers.AppHelpers;
import app.lang.Lambda;
import app.material.MaterialContent;
import app.runtime.ComposeSupport;
import app.runtime.Composer;
import app.theme.LayoutComposables;

public final class ContentWrapper extends Lambda implements BinaryLambda {
    public final int variant;
    public final Object content;
    public final boolean expanded;
    public final int index;

    /**
     * Always produces variant 3, the ControlState branch.
     */
    public ContentWrapper(ControlState controlState, boolean z, int i) {
        super(2);
        this.variant = 3;
        this.content = controlState;
        this.expanded = z;
        this.index = i;
    }

    /**
     * Fixes variant at 1; index comes from the fourth argument.
     */
    public ContentWrapper(boolean z, ComposableLambda composableLambda, int i, int i2) {
        super(2);
        this.variant = 1;
        this.expanded = z;
        this.content = composableLambda;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                int i2 = this.index | 1;
                CommonComposables.visibleContent(this.expanded, composableLambda, composer, ComposeSupport.updateChangedFlags(i2));
                return Unit.INSTANCE;
            case 1:
                ComposableLambda composableLambda2 = (ComposableLambda) this.content;
                // Variant 1 uses fixed changed bits built from 49 and passes index as a separate
                // trailing argument instead of OR-ing it into the flags.
                int flags = ComposeSupport.updateChangedFlags(49);
                int i3 = this.index;
                AppHelpers.renderOverlay(this.expanded, composableLambda2, composer, flags, i3);
                return Unit.INSTANCE;
            case 2:
                ComposableLambda composableLambda3 = (ComposableLambda) this.content;
                int i4 = this.index | 1;
                LayoutComposables.expandable(this.expanded, composableLambda3, composer, ComposeSupport.updateChangedFlags(i4));
                return Unit.INSTANCE;
            // Handles variant 3 and any other value not matched above.
            default:
                ControlState controlState = (ControlState) this.content;
                int i5 = this.index | 1;
                MaterialContent.stateContent(controlState, this.expanded, composer, ComposeSupport.updateChangedFlags(i5));
                return Unit.INSTANCE;
        }
    }

    /**
     * The trailing byte only distinguishes this overload; i becomes index and i2 the variant, so
     * any of the four branches can be chosen.
     */
    public ContentWrapper(boolean z, ComposableLambda composableLambda, int i, int i2, byte b) {
        super(2);
        this.variant = i2;
        this.expanded = z;
        this.content = composableLambda;
        this.index = i;
    }
}
