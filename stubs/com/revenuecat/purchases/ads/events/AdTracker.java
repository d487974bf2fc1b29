/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases.ads.events;

import android.util.Log;

import com.revenuecat.purchases.ads.events.types.AdRevenueData;

/** Ad events go nowhere without the backend: each one is written to the Android log. */
public final class AdTracker {
    private static final String TAG = "AdTracker";

    public void trackAdRevenue(AdRevenueData data) {
        if (data == null) {
            Log.w(TAG, "trackAdRevenue called without data; nothing tracked");
            return;
        }
        Log.i(TAG, "ad revenue " + data);
    }
}
