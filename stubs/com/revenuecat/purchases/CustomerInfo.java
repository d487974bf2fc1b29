/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases;

/** What the user owns. Outside tests it never has an active entitlement. */
public final class CustomerInfo {
    private final String originalAppUserId;
    private final EntitlementInfos entitlements;

    CustomerInfo(String originalAppUserId, EntitlementInfos entitlements) {
        this.originalAppUserId = originalAppUserId;
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    @Override
    public String toString() {
        return "CustomerInfo(originalAppUserId=" + originalAppUserId + ", entitlements="
                + entitlements.getActive().keySet() + ")";
    }
}
