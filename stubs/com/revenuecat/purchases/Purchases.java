/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases;

import android.util.Log;

import com.revenuecat.purchases.ads.events.AdTracker;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The shared entry point. There is no backend: every callback runs on the calling thread before
 * the call returns. Nothing here can make a user paid; only a test may do that, through the
 * package-visible {@link #setEntitlementActive}, or by stocking the store ({@link #setOfferings})
 * and buying or restoring.
 */
public final class Purchases {

    private static final String TAG = "Purchases";
    private static Purchases sharedInstance;

    private final String appUserID;
    private final Set<String> activeEntitlements = new LinkedHashSet<>();
    /** What the store account owns (a restore brings it back); only a test stocks the store. */
    private final Set<String> storeEntitlements = new LinkedHashSet<>();
    private Offerings offerings = new Offerings(null, Collections.<String, Offering>emptyMap());
    /** A store that never answers an offerings request (only a test sets it). */
    private boolean storeSilent;
    private final AdTracker adTracker = new AdTracker();
    private UpdatedCustomerInfoListener updatedCustomerInfoListener;

    private Purchases(String appUserID) {
        this.appUserID = appUserID;
    }

    /** Sets up the shared instance for an anonymous user, replacing any earlier one. */
    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        if (sharedInstance != null) {
            Log.w(TAG, "Purchases was already configured; the shared instance is replaced");
        }
        sharedInstance = new Purchases("$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", ""));
        return sharedInstance;
    }

    public static synchronized boolean isConfigured() {
        return sharedInstance != null;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. "
                    + "Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    public String getAppUserID() {
        return appUserID;
    }

    public AdTracker getAdTracker() {
        return adTracker;
    }

    public synchronized void setUpdatedCustomerInfoListener(UpdatedCustomerInfoListener listener) {
        this.updatedCustomerInfoListener = listener;
    }

    public void getCustomerInfo(CacheFetchPolicy fetchPolicy, ReceiveCustomerInfoCallback callback) {
        callback.onReceived(customerInfo());
    }

    /** The store's offerings: none, unless a test stocked the store. */
    public void getOfferings(ReceiveOfferingsCallback callback) {
        Offerings current;
        synchronized (this) {
            if (storeSilent) {
                return;
            }
            current = offerings;
        }
        callback.onReceived(current);
    }

    /**
     * Buys a package the store offers: its entitlement becomes active and the store account owns
     * it. A package the store does not offer (always, outside tests) ends in an error.
     */
    public void purchase(PurchaseParams purchaseParams, PurchaseCallback callback) {
        Package bought = purchaseParams.getPackage();
        if (!isOffered(bought)) {
            callback.onError(new PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError,
                    "The store has no products: nothing can be purchased"), false);
            return;
        }
        synchronized (this) {
            storeEntitlements.add(bought.getEntitlement());
        }
        setEntitlementActive(bought.getEntitlement(), true);
        callback.onCompleted(new StoreTransaction(), customerInfo());
    }

    /**
     * Brings back what the store account owns. Without a store (no offerings, always outside
     * tests) a restore ends in an error.
     */
    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        Set<String> owned;
        synchronized (this) {
            if (offerings.getAll().isEmpty()) {
                owned = null;
            } else {
                owned = new LinkedHashSet<>(storeEntitlements);
            }
        }
        if (owned == null) {
            callback.onError(new PurchasesError(PurchasesErrorCode.StoreProblemError,
                    "The store is not available: there are no purchases to restore"));
            return;
        }
        for (String identifier : owned) {
            setEntitlementActive(identifier, true);
        }
        callback.onReceived(customerInfo());
    }

    private synchronized boolean isOffered(Package pkg) {
        for (Offering offering : offerings.getAll().values()) {
            if (offering.getAvailablePackages().contains(pkg)) {
                return true;
            }
        }
        return false;
    }

    /** For tests only (never called from app code): stocks the store with offerings. */
    synchronized void setOfferings(Offerings offerings) {
        this.offerings = offerings;
    }

    /** For tests only: offerings requests get no answer, like a request that never returns. */
    synchronized void setStoreSilent(boolean silent) {
        this.storeSilent = silent;
    }

    /** For tests only: the store account owns this entitlement (bought on another install). */
    synchronized void addStoreEntitlement(String identifier) {
        storeEntitlements.add(identifier);
    }

    /**
     * For tests only (never called from app code): turns an entitlement on or off and tells the
     * updated-customer-info listener, as the real SDK does when a purchase changes.
     */
    void setEntitlementActive(String identifier, boolean active) {
        UpdatedCustomerInfoListener listener;
        synchronized (this) {
            if (active) {
                activeEntitlements.add(identifier);
            } else {
                activeEntitlements.remove(identifier);
            }
            listener = updatedCustomerInfoListener;
        }
        if (listener != null) {
            listener.onReceived(customerInfo());
        }
    }

    private synchronized CustomerInfo customerInfo() {
        Map<String, EntitlementInfo> all = new LinkedHashMap<>();
        for (String identifier : activeEntitlements) {
            all.put(identifier, new EntitlementInfo(identifier, true));
        }
        return new CustomerInfo(appUserID, new EntitlementInfos(all));
    }
}
