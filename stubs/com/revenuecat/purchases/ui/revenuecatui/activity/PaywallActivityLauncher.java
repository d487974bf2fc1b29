/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error.
 * Only the members the app calls.
 */
package com.revenuecat.purchases.ui.revenuecatui.activity;

import androidx.activity.ComponentActivity;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;

/**
 * Opens the store paywall. With no store there is nothing to show: each launch hands the result
 * handler an {@link PaywallResult.Error} before it returns.
 */
public class PaywallActivityLauncher {
    private final ComponentActivity activity;
    private final PaywallResultHandler resultHandler;

    public PaywallActivityLauncher(ComponentActivity activity, PaywallResultHandler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    public void launch(Offering offering) {
        resultHandler.onActivityResult(new PaywallResult.Error(new PurchasesError(
                PurchasesErrorCode.StoreProblemError,
                "The store is not available: the paywall cannot be shown")));
    }
}
