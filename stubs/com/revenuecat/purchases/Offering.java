/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases;

import java.util.List;
import java.util.Map;

public final class Offering {
    private final String identifier;
    private final Map<String, Object> metadata;
    private final List<Package> availablePackages;

    Offering(String identifier, Map<String, Object> metadata, List<Package> availablePackages) {
        this.identifier = identifier;
        this.metadata = metadata;
        this.availablePackages = availablePackages;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }
}
