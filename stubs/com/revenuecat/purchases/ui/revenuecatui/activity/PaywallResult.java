/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

/** How a paywall ended. Outside tests only {@link Error} is ever produced. */
public abstract class PaywallResult {

    private PaywallResult() {
    }

    public static final class Cancelled extends PaywallResult {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
        }
    }

    public static final class Purchased extends PaywallResult {
        private final CustomerInfo customerInfo;

        Purchased(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }
    }

    public static final class Restored extends PaywallResult {
        private final CustomerInfo customerInfo;

        Restored(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }
    }

    public static final class Error extends PaywallResult {
        private final PurchasesError error;

        public Error(PurchasesError error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "Error(error=" + error + ")";
        }
    }
}
