package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Arrays;

/**
 * Test-only access to the RevenueCat stand-in: stocks its store, makes the user paid, and resets
 * it between tests (Robolectric keeps static state from one test to the next).
 */
public final class RevenueCatFixture {

    public static final String ENTITLEMENT = "premium";

    private RevenueCatFixture() {
    }

    /** Drops the shared instance, so the next configure starts an unpaid user with no store. */
    public static void reset() throws Exception {
        Field shared = Purchases.class.getDeclaredField("sharedInstance");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    public static void setPaid(boolean paid) {
        Purchases.getSharedInstance().setEntitlementActive(ENTITLEMENT, paid);
    }

    /** The store account already owns premium (bought on an earlier install). */
    public static void ownedOnStore() {
        Purchases.getSharedInstance().addStoreEntitlement(ENTITLEMENT);
    }

    public static void silentStore() {
        Purchases.getSharedInstance().setStoreSilent(true);
    }

    public static Package pkg(PackageType type, StoreProduct product) {
        return new Package(type, product, ENTITLEMENT);
    }

    public static Offering offering(String id, Map<String, Object> metadata, Package... packages) {
        return new Offering(id, metadata, Arrays.asList(packages));
    }

    public static Offering offering(String id, Package... packages) {
        return offering(id, Collections.<String, Object>emptyMap(), packages);
    }

    public static Map<String, Object> metadata(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Stocks the store: current (may be null) and every offering, in this order. */
    public static void stock(Offering current, Offering... all) {
        Map<String, Offering> map = new LinkedHashMap<>();
        for (Offering offering : all) {
            map.put(offering.getIdentifier(), offering);
        }
        Purchases.getSharedInstance().setOfferings(new Offerings(current, map));
    }

    public static List<Package> packages(Offering offering) {
        return offering.getAvailablePackages();
    }
}
