/*
 * Restart body that calls PaywallUtils.PurchaseBadge again with the captured purchase data and
 * tracker when the composer reruns the scope. Kind 0 is registered on the badge's early-return
 * path and kind 1 at its normal end, and both make the same call.
 */
package app.compose.image;

import qj.PaywallData;
import sh.AnalyticsTracker;

public final class PaywallBadgeLambda extends jl.l implements il.e_2 {
    public final int kind;
    public final PaywallData purchaseInformation;
    public final AnalyticsTracker localization;

    public PaywallBadgeLambda(PaywallData purchaseInformation, AnalyticsTracker localization, int changedFlags, int kind) {
        super(2);
        this.kind = kind;
        this.purchaseInformation = purchaseInformation;
        this.localization = localization;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        int i = this.kind;
        x0.p_2 composer = (x0.p_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int updatedFlags = x0.e_2.W(1);
                PaywallUtils.PurchaseBadge(this.purchaseInformation, this.localization, composer, updatedFlags);
                return vk.b0_2.a;
            default:
                int defaultFlags = x0.e_2.W(1);
                PaywallUtils.PurchaseBadge(this.purchaseInformation, this.localization, composer, defaultFlags);
                return vk.b0_2.a;
        }
    }
}
