package bolo.codeplay.com.bolo.newBilling;

import android.content.Context;

import com.revenuecat.purchases.RevenueCatFixture;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallFixture;

import java.lang.reflect.Field;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * Starts each test from a fresh premium state: Robolectric keeps static fields from one test to
 * the next, so the app's preferences, the billing singletons and the RevenueCat stand-in are
 * rebuilt for this test's application (an unpaid user, a store without products), as on a fresh
 * start.
 */
public final class BillingFixture {

    private BillingFixture() {
    }

    public static void freshStart() throws Exception {
        set(PreferenceUtils.class, PreferenceUtils.getInstance(), "preferences", null);
        PreferenceUtils.getInstance().init(BoloApplication.getApplication());
        RevenueCatFixture.reset();
        PaywallFixture.reset();
        set(RevenueCatBillingSingleton.class, null, "instance", null);
        NewBillingSingleton billing = NewBillingSingleton.getInstance(BoloApplication.getApplication());
        set(NewBillingSingleton.class, billing, "lastKnownPurchased", false);
        set(NewBillingSingleton.class, billing, "isThankYouToastShown", false);
        set(NewBillingSingleton.class, billing, "isErrorToastShown", false);
        RevenueCatBillingSingleton.getInstance(BoloApplication.getApplication());
    }

    /**
     * Leaves no state of this test behind: the next test's application starts with fresh
     * preferences, an unpaid user and a store without products.
     */
    public static void cleanUp() throws Exception {
        set(PreferenceUtils.class, PreferenceUtils.getInstance(), "preferences", null);
        RevenueCatFixture.reset();
        PaywallFixture.reset();
        set(RevenueCatBillingSingleton.class, null, "instance", null);
    }

    /** The free week started this many days ago (the trial check stays in force). */
    public static void trialStartedDaysAgo(Context c, double days) {
        c.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE).edit()
                .putLong("free_week_start", System.currentTimeMillis() - (long) (days * 24 * 3600_000L))
                .commit();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
