/*
 * Checks that premium state agrees across the billing classes. RevenueCatFixture.setPaid changes
 * the customer info. RevenueCatBillingSingleton, NewBillingSingleton, FreeWeek and PaywallTrigger
 * are then read to see that they all follow it. Before and after each test, BillingFixture resets
 * preferences and the billing singletons, so each test starts unpaid. The tests also fix one-time
 * behaviour: the purchase broadcast is sent once, the after-voice-answer paywall is offered once,
 * and the purchase error toast appears once.
 */
package bolo.codeplay.com.bolo.newBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telecom.TelecomManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.RevenueCatFixture;
import com.revenuecat.purchases.models.StoreProductFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.voiceanswer.FreeWeek;

/** Premium state: RevenueCat's customer info decides, the Play Billing side stores and tells. */
@RunWith(RobolectricTestRunner.class)
public class PremiumStateTest {

    /**
     * This test's application, used for system services, broadcasts and string lookups.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingFixture.freshStart();
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
    }

    @Test
    public void paidStateUnlocksEverywhereAndIsAnnouncedOnce() {
        // A trial started 9 days ago has passed the free week, so voice answer starts locked.
        BillingFixture.trialStartedDaysAgo(app, 9);
        final AtomicInteger announced = new AtomicInteger();
        // Counts each OnAdsFreePurchasedBrodcast sent through LocalBroadcastManager, so the test
        // can check that the purchase is announced once.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.incrementAndGet();
            }
        }, new IntentFilter(NewBillingSingleton.OnAdsFreePurchasedBrodcast));

        // unpaid after the free week: ads on, voice answer locked
        assertFalse(NewBillingSingleton.getInstance(app).isAdsPurchased());
        assertFalse(PaywallTrigger.isPremium());
        assertTrue(FreeWeek.isLocked(app));

        RevenueCatFixture.setPaid(true);
        // Idling delivers the posted customer-info update, the thanks toast and the broadcast
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RevenueCatBillingSingleton.getInstance(app).isPurchased());
        assertTrue(NewBillingSingleton.getInstance(app).isAdsPurchased());
        assertFalse(FreeWeek.isLocked(app));
        // The paid state is also written to preferences under areNewAdsPurchased.
        assertTrue(PreferenceUtils.getInstance().getBoolean("areNewAdsPurchased"));
        assertEquals(app.getString(R.string.purchase_thanks), ShadowToast.getTextOfLatestToast());
        // a second update while paid is not announced again
        RevenueCatBillingSingleton.getInstance(app).onCustomerInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, announced.get());

        // the entitlement ends: ads come back
        RevenueCatFixture.setPaid(false);
        assertFalse(NewBillingSingleton.getInstance(app).isAdsPurchased());
        assertTrue(FreeWeek.isLocked(app));
    }

    @Test
    public void paywallAfterVoiceAnswerIsOfferedOnce() {
        // The trial is 2 days old here, so only the voice-answer rule decides whether the paywall
        // shows.
        BillingFixture.trialStartedDaysAgo(app, 2);
        // Nothing is offered until a call has been answered by voice.
        assertFalse(PaywallTrigger.shouldShowAfterVoiceAnswer());

        PaywallTrigger.onCallAnsweredByVoice();
        assertTrue(PaywallTrigger.shouldShowAfterVoiceAnswer());

        // not during a call
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        // While a call is in progress the paywall is held back. The call state is reset before the
        // next check.
        shadowOf(telecom).setIsInCall(true);
        assertFalse(PaywallTrigger.shouldShowAfterVoiceAnswer());
        shadowOf(telecom).setIsInCall(false);

        // not for a paying user
        RevenueCatFixture.setPaid(true);
        assertFalse(PaywallTrigger.shouldShowAfterVoiceAnswer());
        RevenueCatFixture.setPaid(false);

        // opening the paywall for this placement uses it up
        Robolectric.buildActivity(GoPremium.class,
                PaywallTrigger.intent(app, PaywallTrigger.PLACEMENT_AFTER_VOICE_ANSWER)).setup();
        assertFalse(PaywallTrigger.shouldShowAfterVoiceAnswer());
    }

    @Test
    public void donationBuysTheDonationOffering() {
        // A plain activity serves as the purchase host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // no donation offering: the in-app error
        RevenueCatBillingSingleton.getInstance(app).purchaseDonation(activity);
        assertEquals(app.getString(R.string.in_app_error), ShadowToast.getTextOfLatestToast());
        assertFalse(PaywallTrigger.isPremium());

        Offering donation = RevenueCatFixture.offering("donation",
                RevenueCatFixture.pkg(PackageType.LIFETIME, StoreProductFixture.product("Coffee", "$2.99", 0)));
        // With a donation offering stocked, the purchase shows "Thanks" and also makes the user
        // premium.
        RevenueCatFixture.stock(null, donation);
        RevenueCatBillingSingleton.getInstance(app).purchaseDonation(activity);
        assertEquals("Thanks", ShadowToast.getTextOfLatestToast());
        assertTrue(PaywallTrigger.isPremium());
    }

    @Test
    public void playBillingOwnsNothingAndReportsFailuresOnce() {
        // The Play Billing side is checked with a stale ads-free flag set in preferences first.
        NewBillingSingleton billing = NewBillingSingleton.getInstance(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceUtils.getInstance().putPreference("areNewAdsPurchased", true);

        // a refresh of owned purchases clears a stale ads-free flag and answers "not found"
        final Boolean[] found = {null};
        billing.setupPurchaseItem(new OnPurchaseResponse() {
            @Override
            public void onPurchaseReponse(boolean result) {
                found[0] = result;
            }
        });
        assertEquals(Boolean.FALSE, found[0]);
        assertFalse(PreferenceUtils.getInstance().getBoolean("areNewAdsPurchased"));

        // nothing can be bought: the error toast is shown once per process
        assertFalse(billing.purchaseItem(activity, NewBillingSingleton.ProductType.SixMonthInApp));
        assertEquals(app.getString(R.string.in_app_error), ShadowToast.getTextOfLatestToast());
        // The toast count is taken after the first failure. A second failed purchase, even of
        // another product, must leave the count unchanged.
        int toasts = ShadowToast.shownToastCount();
        assertFalse(billing.purchaseItem(activity, NewBillingSingleton.ProductType.MonthlyInApp));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(billing.isAdsPurchased());
    }
}
