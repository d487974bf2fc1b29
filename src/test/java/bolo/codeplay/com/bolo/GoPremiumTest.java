/*
 * Robolectric tests of the GoPremium paywall screen, run through billing and RevenueCat fixtures.
 * Each test stocks offerings and sets the paid state, opens the screen with a PaywallTrigger
 * intent for a placement, and checks several results: which paywall the fixture shows, whether the
 * screen finishes, which analytics events were logged, and the premium state. setUp resets billing
 * and dates the trial start two days back, so every test starts inside the free week unless it
 * moves that date.
 */
package bolo.codeplay.com.bolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.RevenueCatFixture;
import com.revenuecat.purchases.models.StoreProductFixture;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import bolo.codeplay.com.bolo.launch.LaunchActivity;
import bolo.codeplay.com.bolo.newBilling.AccessiblePaywallActivity;
import bolo.codeplay.com.bolo.newBilling.BillingFixture;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;

/** The paywall host: who gets which paywall, and how it closes. */
@RunWith(RobolectricTestRunner.class)
public class GoPremiumTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingFixture.freshStart();
        BillingFixture.trialStartedDaysAgo(app, 2);
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
    }

    /**
     * Builds an offering with a monthly and an annual package, so it counts as having packages;
     * the calls below pass metadata as key, value pairs, e.g. offering(id, "live", true).
     */
    private static Offering offering(String id, Object... metadata) {
        return RevenueCatFixture.offering(id, RevenueCatFixture.metadata(metadata),
                RevenueCatFixture.pkg(PackageType.MONTHLY, StoreProductFixture.product("Monthly", "$4.99", 0)),
                RevenueCatFixture.pkg(PackageType.ANNUAL, StoreProductFixture.product("Yearly", "$29.99", 7)));
    }

    /**
     * An offering with no packages, which the fallback cases below expect the screen to pass over.
     */
    private static Offering empty(String id) {
        return RevenueCatFixture.offering(id);
    }

    /**
     * Takes the activity through setup, then drains the main looper so work posted to the main
     * thread has run before the test asserts anything.
     */
    private GoPremium open(Intent intent) {
        GoPremium screen = Robolectric.buildActivity(GoPremium.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private GoPremium open(String placement) {
        return open(PaywallTrigger.intent(app, placement));
    }

    /**
     * Matches by prefix on messages under the FirebaseAnalytics tag, so logged("paywall_shown")
     * would also match "event paywall_shown_settings".
     */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("event " + event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void unpaidUserGetsStorePaywallAndBuyingMakesPremium() {
        Offering current = offering("default_offer");
        // The first argument is the current offering and the rest are the offerings on offer, as
        // the null current in the order test shows; here the current offering is the only one.
        RevenueCatFixture.stock(current, current);

        GoPremium screen = open("settings");

        assertSame(current, PaywallFixture.shown());
        assertFalse(screen.isFinishing());
        assertTrue(logged("paywall_shown_settings"));
        assertFalse(PaywallTrigger.isPremium());

        PaywallFixture.buyFirstPackage();

        assertTrue(screen.isFinishing());
        assertTrue(logged("paywall_purchased"));
        assertTrue(PaywallTrigger.isPremium());
        assertTrue(NewBillingSingleton.getInstance(app).isAdsPurchased());
    }

    @Test
    public void payingUserClosesAtOnceAndPushOpensPaywall() {
        Offering current = offering("default_offer");
        RevenueCatFixture.stock(current, current);
        RevenueCatFixture.setPaid(true);

        GoPremium screen = open("settings");

        // A paying user never sees a paywall: the screen finishes during setup.
        assertTrue(screen.isFinishing());
        assertNull(PaywallFixture.shown());

        // a "purchase_notification" push opens the launcher, which routes to the paywall
        RevenueCatFixture.setPaid(false);
        BillingFixture.trialStartedDaysAgo(app, 2);
        Intent push = new Intent(app, LaunchActivity.class).putExtra("notification_type", "purchase_notification");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, push).setup().get();
        // LaunchActivity only routes: it starts GoPremium and finishes. The started intent is then
        // opened here, and the event name ends in "notification" rather than "settings".
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(GoPremium.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        screen = open(next);
        assertSame(current, PaywallFixture.shown());
        assertFalse(screen.isFinishing());
        assertTrue(logged("paywall_shown_notification"));
    }

    @Test
    public void offeringIsPickedInTheCodesOrder() throws Exception {
        Offering current = offering("current");
        // The trial offering's live value is the boolean true while noTrial's is the string
        // "true"; the cases below show both treated as live.
        Offering trial = offering(GoPremium.OFFERING_REDESIGN_TRIAL, "live", true);
        Offering noTrial = offering(GoPremium.OFFERING_REDESIGN, "live", "true");
        Offering backup = offering("backup");
        Offering other = offering("other");

        // the current offering marked as the redesign wins over everything
        Offering redesign = offering("redesign_current", "redesign", true, "price_test", "b");
        // The current offering carries redesign true, so it is shown although a live trial
        // offering is stocked too. Its price_test value b ends up in the event name
        // paywall_price_test_b.
        RevenueCatFixture.stock(redesign, redesign, trial, backup);
        open("settings");
        assertSame(redesign, PaywallFixture.shown());
        assertTrue(logged("paywall_price_test_b"));

        // during the free week: the live trial offering
        PaywallFixture.reset();
        RevenueCatFixture.stock(current, current, trial, noTrial, backup);
        open("settings");
        assertSame(trial, PaywallFixture.shown());

        // after the free week: the live no-trial offering
        PaywallFixture.reset();
        // Nine days back is past the free week while two days is inside it, so with the same stock
        // the pick moves from trial to noTrial.
        BillingFixture.trialStartedDaysAgo(app, 9);
        open("settings");
        assertSame(noTrial, PaywallFixture.shown());

        // no live redesign: the current offering
        PaywallFixture.reset();
        // The redesign offering here has live set to false, so it is passed over for the current
        // offering.
        RevenueCatFixture.stock(current, current, offering(GoPremium.OFFERING_REDESIGN, "live", false), backup);
        open("settings");
        assertSame(current, PaywallFixture.shown());

        // a current offering without packages: backup
        PaywallFixture.reset();
        Offering bare = empty("bare");
        // bare is current but has no packages, so the screen falls back to backup.
        RevenueCatFixture.stock(bare, bare, backup, other);
        open("settings");
        assertSame(backup, PaywallFixture.shown());

        // neither: any offering with packages
        PaywallFixture.reset();
        // With no current offering and no backup, the screen uses the one offering that has
        // packages, other, and skips the empty bare.
        RevenueCatFixture.stock(null, bare, other);
        open("settings");
        assertSame(other, PaywallFixture.shown());

        // nothing with packages: the screen closes without a paywall
        PaywallFixture.reset();
        RevenueCatFixture.stock(bare, bare);
        GoPremium screen = open("settings");
        assertNull(PaywallFixture.shown());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void accessibilityModeOpensTheAccessiblePaywall() {
        Offering current = offering("default_offer");
        RevenueCatFixture.stock(current, current);
        AccessibilityManager am = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With accessibility and touch exploration both on, the screen hands off to
        // AccessiblePaywallActivity instead of showing the store paywall, passing the offering id
        // and placement as extras.
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);

        GoPremium screen = open("remove_ads");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccessiblePaywallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("default_offer", next.getStringExtra(AccessiblePaywallActivity.EXTRA_OFFERING_ID));
        assertEquals("remove_ads", next.getStringExtra(AccessiblePaywallActivity.EXTRA_PLACEMENT));
        assertNull(PaywallFixture.shown());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void watchdogAndClosedPaywallCloseTheScreen() throws Exception {
        // the store never answers: nothing shows, the watchdog closes the screen after 10 s
        RevenueCatFixture.silentStore();
        GoPremium screen = open("settings");
        // Nine seconds leave the screen open and one more closes it, which pins the watchdog at 10
        // s after opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());

        // a paywall the user closes: the screen closes, still unpaid
        Offering current = offering("default_offer");
        BillingFixture.freshStart();
        RevenueCatFixture.stock(current, current);
        screen = open("settings");
        PaywallFixture.close();
        assertTrue(screen.isFinishing());
        assertTrue(logged("paywall_cancelled"));
        assertFalse(PaywallTrigger.isPremium());
        // the watchdog stays idle once a paywall was shown
        screen = open("settings");
        // Eleven seconds is past the 10 s watchdog, so a screen still open shows the watchdog does
        // not fire once a paywall is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(screen.isFinishing());
    }
}
