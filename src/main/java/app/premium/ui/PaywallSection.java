/*
 * Defers a call to PaywallViews.PurchaseButtons with two click callbacks, an enabled flag and two
 * colors captured when the object is constructed. When invoked with a composer, it ignores the int
 * argument and builds the forwarded flags from the stored changed value.
 */
package app.premium.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import x0.p_2;

public final class PaywallSection extends Lambda implements Function2 {
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final boolean enabled;
    public final long primaryColor;
    public final long secondaryColor;
    public final int changed;

    public PaywallSection(Function0 onPrimaryClick, Function0 onSecondaryClick, boolean enabled, long primaryColor, long secondaryColor, int changed) {
        super(2);
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.enabled = enabled;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        int i = this.changed;
        // Bit 0 is forced on before conversion, so a stored value of 6 becomes 7. PaywallContent
        // follows the same pattern with the constant 1.
        int updateChangedFlags = x0.e_2.W(i | 1);
        PaywallViews.PurchaseButtons(this.onPrimaryClick, this.onSecondaryClick, this.enabled, this.primaryColor, this.secondaryColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
