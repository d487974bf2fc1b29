/*
 * Content lambda that reads two values from itemList on each run. Unless composition can skip, it
 * passes them to aj.d_2.w along with the captured icon spec, item details, size and modifier.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* Recomposes the component with its captured arguments unless composition can be skipped. */
public final class ProgressIndicatorContent extends Lambda implements Function2 {

    public final xj.j_2 iconSpec;
    public final wj.h_2 itemList;
    public final wj.o_2 itemDetails;
    public final float size;
    public final Modifier modifier;

    public ProgressIndicatorContent(
            final xj.j_2 iconSpec,
            final wj.h_2 itemList,
            final wj.o_2 itemDetails,
            final float size,
            final Modifier modifier) {

        super(2);
        this.iconSpec     = iconSpec;
        this.itemList     = itemList;
        this.itemDetails  = itemDetails;
        this.size         = size;
        this.modifier     = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        Composer $composer = (Composer) p1;

        // Skips only when the low two bits equal 2 and the composer is skipping. For example, 3 &
        // 3 = 3 forces the call even while the composer is skipping.
        if ((((Number) p2).intValue() & 3) != 2 || !$composer.getSkipping()) {

            // Read when invoke runs rather than captured at construction, so the call sees
            // itemList's current values.
            xj.p_2 stateProvider     = itemList.b.c;
            x0.b1_2 stateProvider$   = itemList.c;

            // Passes 0 as the changed flags, with no bit set.
            aj.d_2.w(iconSpec, stateProvider, stateProvider$, itemDetails, size, modifier, $composer, 0b0);
        }
        else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
