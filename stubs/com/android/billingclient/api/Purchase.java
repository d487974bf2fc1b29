/*
 * Plain stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had
 * here: the store has no products and nothing is purchased. Only the members the app calls.
 */
package com.android.billingclient.api;

import java.util.List;

/** An owned purchase. Nothing is purchased in this stand-in, so none are ever made. */
public final class Purchase {

    /** Purchase states, with the values Play Billing uses. */
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> products;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;
    private final long purchaseTime;

    Purchase(List<String> products, int purchaseState, boolean acknowledged, String purchaseToken,
            long purchaseTime) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Milliseconds since the epoch. */
    public long getPurchaseTime() {
        return purchaseTime;
    }
}
