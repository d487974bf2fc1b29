/*
 * Plain stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had
 * here: the store has no products and nothing is purchased. Only the members the app calls.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
