/*
 * Builds anonymous StoreProduct objects for tests from a title, a price string and a trial length.
 * The trial length is turned into a Period and wrapped in a single free-trial subscription option
 * before the product is built. Each getter then returns the values captured at build time.
 */
package com.revenuecat.purchases.models;

import java.util.Collections;

/** Test-only store products for the RevenueCat stand-in. */
public final class StoreProductFixture {

    private StoreProductFixture() {
    }

    /** A product; trialDays above 0 gives it a free-trial option of that many days (in weeks when divisible by 7). */
    public static StoreProduct product(final String title, final String price, final int trialDays) {
        final SubscriptionOptions options;
        if (trialDays > 0) {
            // For example, 14 days gives Period(2, WEEK) and 10 days gives Period(10, DAY).
            final Period period = trialDays % 7 == 0
                    ? new Period(trialDays / 7, Period.Unit.WEEK) : new Period(trialDays, Period.Unit.DAY);
            SubscriptionOption option = new SubscriptionOption() {
                @Override
                public PricingPhase getFreePhase() {
                    return new PricingPhase(period);
                }
            };
            options = new SubscriptionOptions(Collections.singletonList(option));
        } else {
            // When trialDays is zero or negative, the product gets null subscription options
            // rather than an empty list.
            options = null;
        }
        return new StoreProduct() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public Price getPrice() {
                return new Price(price);
            }

            @Override
            public SubscriptionOptions getSubscriptionOptions() {
                return options;
            }
        };
    }
}
