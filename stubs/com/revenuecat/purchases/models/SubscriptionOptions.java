/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases.models;

import java.util.AbstractList;
import java.util.List;

/** The purchase options of a subscription product, as a list. */
public final class SubscriptionOptions extends AbstractList<SubscriptionOption> {
    private final List<SubscriptionOption> subscriptionOptions;

    SubscriptionOptions(List<SubscriptionOption> subscriptionOptions) {
        this.subscriptionOptions = subscriptionOptions;
    }

    @Override
    public SubscriptionOption get(int index) {
        return subscriptionOptions.get(index);
    }

    @Override
    public int size() {
        return subscriptionOptions.size();
    }
}
