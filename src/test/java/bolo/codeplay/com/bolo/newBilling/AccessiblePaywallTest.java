/*
 * Tests the paywall that GoPremium opens in accessibility mode. setUp resets billing through
 * BillingFixture, starts the trial two days ago, turns on accessibility with touch exploration and
 * stocks an offering with a monthly and a yearly package. open() gets the paywall the way the app
 * does, by building GoPremium and taking the intent it starts. Views are found by their exact
 * visible text, so the spoken labels of the plan buttons and the messages are part of what is
 * checked. tearDown clears billing state so the next test starts unpaid.
 */
package bolo.codeplay.com.bolo.newBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.TextView;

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

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;

/** The accessible paywall that GoPremium opens in accessibility mode. */
@RunWith(RobolectricTestRunner.class)
public class AccessiblePaywallTest {

    private Application app;
    /**
     * The offering from setUp, kept so a test can restock it after making the store fail.
     */
    private Offering offering;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingFixture.freshStart();
        BillingFixture.trialStartedDaysAgo(app, 2);
        AccessibilityManager am = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both the enabled flag and touch exploration are set, to put GoPremium in accessibility
        // mode.
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);
        // The third argument is the free-trial length in days. With 7, the monthly label ends
        // "Includes a 7-day free trial."; with 0, the yearly label is just "Yearly, $29.99 per
        // year.".
        offering = RevenueCatFixture.offering("a11y_offer",
                RevenueCatFixture.pkg(PackageType.MONTHLY, StoreProductFixture.product("Monthly", "$4.99", 7)),
                RevenueCatFixture.pkg(PackageType.ANNUAL, StoreProductFixture.product("Yearly", "$29.99", 0)));
        RevenueCatFixture.stock(offering, offering);
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
    }

    /** Opens the paywall the way the program does: GoPremium in accessibility mode starts it. */
    private AccessiblePaywallActivity open() {
        // The paywall is opened from the "settings" placement. GoPremium's next started activity
        // is the intent for the accessible paywall.
        GoPremium host = Robolectric.buildActivity(GoPremium.class,
                PaywallTrigger.intent(app, "settings")).setup().get();
        Intent intent = shadowOf(host).getNextStartedActivity();
        AccessiblePaywallActivity paywall = Robolectric.buildActivity(AccessiblePaywallActivity.class, intent)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return paywall;
    }

    /**
     * Walks the view tree depth first and returns the first TextView whose text equals the given
     * text exactly; Buttons qualify because they are TextViews. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches from the window's decor view and fails the test with the missing text, so callers
     * can use the result without a null check.
     */
    private static View find(AccessiblePaywallActivity a, String text) {
        View view = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", view);
        return view;
    }

    @Test
    public void oneSpokenButtonPerPackageAndBuyingUnlocks() {
        AccessiblePaywallActivity paywall = open();

        // Package name, price, billing period, then trial sentence: the label built from the
        // monthly package in setUp.
        String monthly = "Monthly, $4.99 per month. Includes a 7-day free trial.";
        assertTrue(find(paywall, monthly) instanceof Button);
        assertTrue(find(paywall, "Yearly, $29.99 per year.") instanceof Button);
        assertFalse(PaywallTrigger.isPremium());

        // The click completes the purchase at once: premium is set, a thanks toast shows and the
        // paywall finishes.
        find(paywall, monthly).performClick();

        assertTrue(PaywallTrigger.isPremium());
        assertEquals(app.getString(R.string.purchase_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void restoreAndLegalLinks() {
        AccessiblePaywallActivity paywall = open();

        // nothing owned: the paywall stays and says so
        find(paywall, app.getString(R.string.a11y_paywall_restore)).performClick();
        // The "nothing to restore" message appears as a view in the paywall, not as a toast, and
        // the paywall stays open.
        find(paywall, app.getString(R.string.a11y_paywall_nothing_to_restore));
        assertFalse(paywall.isFinishing());

        find(paywall, app.getString(R.string.a11y_paywall_terms)).performClick();
        Intent terms = shadowOf(paywall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The legal buttons start ACTION_VIEW intents whose URLs end in /Terms and /PrivacyPolicy.
        assertTrue(terms.getDataString().endsWith("/Terms"));
        find(paywall, app.getString(R.string.a11y_paywall_privacy)).performClick();
        assertTrue(shadowOf(paywall).getNextStartedActivity().getDataString().endsWith("/PrivacyPolicy"));

        // bought on an earlier install: restore unlocks and closes
        RevenueCatFixture.ownedOnStore();
        find(paywall, app.getString(R.string.a11y_paywall_restore)).performClick();
        assertTrue(PaywallTrigger.isPremium());
        assertEquals(app.getString(R.string.a11y_paywall_restored), ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void failuresLeaveTheUserUnpaidWithAMessage() {
        AccessiblePaywallActivity paywall = open();

        // the store stops offering the plan: the purchase fails with a message
        RevenueCatFixture.stock(null, RevenueCatFixture.offering("other"));
        find(paywall, "Yearly, $29.99 per year.").performClick();
        find(paywall, app.getString(R.string.trans_failed));
        assertFalse(PaywallTrigger.isPremium());
        assertFalse(paywall.isFinishing());
        // the failed attempt does not block a second one
        RevenueCatFixture.stock(offering, offering);
        find(paywall, "Yearly, $29.99 per year.").performClick();
        assertTrue(PaywallTrigger.isPremium());
        // Premium is turned off again so the empty-store checks below start unpaid.
        RevenueCatFixture.setPaid(false);

        // no store at all: no plans, and a restore fails
        RevenueCatFixture.stock(null);
        // Built directly with a plain intent, not through GoPremium. With no store stock the
        // paywall shows its load-failed text, and restore shows its failed text.
        AccessiblePaywallActivity empty = Robolectric.buildActivity(AccessiblePaywallActivity.class,
                new Intent(app, AccessiblePaywallActivity.class)).setup().get();
        find(empty, app.getString(R.string.a11y_paywall_load_failed));
        find(empty, app.getString(R.string.a11y_paywall_restore)).performClick();
        find(empty, app.getString(R.string.a11y_paywall_restore_failed));
        assertFalse(PaywallTrigger.isPremium());
    }
}
