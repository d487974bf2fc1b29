/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

public final class Package {
    private final PackageType packageType;
    private final StoreProduct product;
    /** The entitlement buying this package unlocks, as set up in the RevenueCat project. */
    private final String entitlement;

    Package(PackageType packageType, StoreProduct product, String entitlement) {
        this.packageType = packageType;
        this.product = product;
        this.entitlement = entitlement;
    }

    String getEntitlement() {
        return entitlement;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
