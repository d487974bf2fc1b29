/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases.ui.revenuecatui.activity;

import androidx.activity.ComponentActivity;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

/**
 * Opens the store paywall. With no store there is nothing to show: a launch hands the result
 * handler an {@link PaywallResult.Error} before it returns. When a test has stocked the store, the
 * paywall for an offering with packages stays open (see {@link #showing}) until a user action
 * below ends it with its result, as the SDK's paywall activity does.
 */
public class PaywallActivityLauncher {
    /** The paywall on screen, or null. */
    static PaywallActivityLauncher showing;

    private final ComponentActivity activity;
    private final PaywallResultHandler resultHandler;
    private Offering offering;

    public PaywallActivityLauncher(ComponentActivity activity, PaywallResultHandler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    public void launch(Offering offering) {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                if (offering == null || offering.getAvailablePackages().isEmpty()
                        || offerings.get(offering.getIdentifier()) != offering) {
                    end(new PaywallResult.Error(new PurchasesError(
                            PurchasesErrorCode.StoreProblemError,
                            "The store is not available: the paywall cannot be shown")));
                    return;
                }
                PaywallActivityLauncher.this.offering = offering;
                showing = PaywallActivityLauncher.this;
            }

            @Override
            public void onError(PurchasesError error) {
                end(new PaywallResult.Error(error));
            }
        });
    }

    Offering getOffering() {
        return offering;
    }

    /** The user buys a package shown on the paywall. */
    void purchase(Package pkg) {
        Purchases.getSharedInstance().purchase(new PurchaseParams(new PurchaseParams.Builder(activity, pkg)),
                new PurchaseCallback() {
                    @Override
                    public void onCompleted(StoreTransaction transaction, CustomerInfo customerInfo) {
                        end(new PaywallResult.Purchased(customerInfo));
                    }

                    @Override
                    public void onError(PurchasesError error, boolean userCancelled) {
                        end(userCancelled ? PaywallResult.Cancelled.INSTANCE : new PaywallResult.Error(error));
                    }
                });
    }

    /** The user taps "Restore purchases" on the paywall. */
    void restore() {
        Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                end(new PaywallResult.Restored(customerInfo));
            }

            @Override
            public void onError(PurchasesError error) {
                end(new PaywallResult.Error(error));
            }
        });
    }

    /** The user closes the paywall. */
    void close() {
        end(PaywallResult.Cancelled.INSTANCE);
    }

    private void end(PaywallResult result) {
        if (showing == this) {
            showing = null;
        }
        resultHandler.onActivityResult(result);
    }
}
