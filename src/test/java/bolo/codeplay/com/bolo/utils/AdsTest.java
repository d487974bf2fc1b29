/*
 * Checks, under Robolectric, when ads are requested: the after-call popup's banner and native
 * slots, the Utility.canShowAdmobAds gate over consent, SIM country and installer, and
 * interstitials from DashboardActivity. Each test starts from BillingFixture's fresh state with
 * trialStartedDaysAgo(app, 2), no UserMessagingPlatform instance, AdsConsent's gathering flag
 * cleared, and the app recorded as installed by the Play Store package. Paid status is switched
 * mid-test through RevenueCatFixture.setPaid, so one test checks the same screen or call first for
 * an unpaid and then for a paying user.
 */
package bolo.codeplay.com.bolo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.revenuecat.purchases.RevenueCatFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newBilling.BillingFixture;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.newTheme.AskPopup.AskPopupActivity;
import bolo.codeplay.com.vaniadnetwork.VaniANetwork;

/** Ads: only for unpaid users, with consent, from a Play install. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Application shared by the helpers and tests, fetched again in each setUp.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The billing reset comes before the trial call, so the trial is the last billing change
        // made before each test.
        BillingFixture.freshStart();
        BillingFixture.trialStartedDaysAgo(app, 2);
        // consent as on a fresh install: nothing answered yet, no gather in flight
        Field ump = UserMessagingPlatform.class.getDeclaredField("instance");
        ump.setAccessible(true);
        // Nulling the static instance field drops whatever consent information an earlier test
        // left behind.
        ump.set(null, null);
        // AdsConsent.gathering is a static AtomicBoolean; its value is reset in place, so the
        // object the class reads stays the same one.
        Field gathering = AdsConsent.class.getDeclaredField("gathering");
        gathering.setAccessible(true);
        ((AtomicBoolean) gathering.get(null)).set(false);
        // Both installer names are set to the Play Store package;
        // consentAndInstallDecideWhetherAdMobMayBeAsked overrides this to check a non-Play
        // install.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(),
                "com.android.vending", "com.android.vending");
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
        // Cleared again after the test, so consent gathered here, for example by
        // DashboardActivity, is not seen by later test classes in the same JVM.
        Field ump = UserMessagingPlatform.class.getDeclaredField("instance");
        ump.setAccessible(true);
        ump.set(null, null);
    }

    /**
     * Builds, sets up and shows a new AskPopupActivity for the number 5550100, then idles the main
     * looper so ad requests posted during setup have run before the caller reads the views. Each
     * call builds a separate activity, so a second call sees any paid state set since the first.
     */
    private AskPopupActivity popup() {
        // house ads fetched a moment ago: the popup stays off the network, which this host can't use
        VaniANetwork.VaniImpressionPreference.setLoadFromNetwokStatus(false);
        VaniANetwork.VaniImpressionPreference.setLastNetworkFetchTime(System.currentTimeMillis());
        PreferenceUtils.getInstance().setList("pref_as", new java.util.ArrayList<Object>());
        AskPopupActivity popup = Robolectric.buildActivity(AskPopupActivity.class,
                new Intent(app, AskPopupActivity.class).putExtra("number", "5550100")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    /**
     * Sets the country code the shadow TelephonyManager reports; the consent test reads
     * canShowAdmobAds under several of them.
     */
    private static void simCountry(Context c, String iso) {
        shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    @Test
    public void afterCallPopupShowsAdsToUnpaidUsersOnly() {
        AskPopupActivity popup = popup();

        // banner requested, the list/native slot requested with the premium card until it fills
        ViewGroup banner = popup.findViewById(R.id.bannerAdLayout1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ViewGroup adRoot = popup.findViewById(R.id.adRootLayout);
        assertTrue(adRoot.getChildAt(0) instanceof AdView);
        View card = popup.findViewById(R.id.placeHolderAd);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(app.getString(R.string.go_premium),
                ((TextView) popup.findViewById(R.id.placeHolderTitle)).getText().toString());
        // The premium card's button must open GoPremium with placement "remove_ads"; the started
        // intent is read from the shadow application.
        popup.findViewById(R.id.placeHolderButton).performClick();
        Intent paywall = shadowOf(app).getNextStartedActivity();
        assertEquals(GoPremium.class.getName(), paywall.getComponent().getClassName());
        assertEquals("remove_ads", paywall.getStringExtra(PaywallTrigger.EXTRA_PLACEMENT));

        // a paying user gets no ad areas at all
        RevenueCatFixture.setPaid(true);
        popup = popup();
        assertEquals(View.GONE, popup.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.native_ad_view).getVisibility());
    }

    @Test
    public void consentAndInstallDecideWhetherAdMobMayBeAsked() {
        // no consent answer yet: blocked in regulated or unknown countries, allowed elsewhere
        simCountry(app, "");
        assertFalse(Utility.canShowAdmobAds(app));
        simCountry(app, "de");
        assertFalse(Utility.canShowAdmobAds(app));
        // With AdMob blocked, the AAT banner placement has no view to show.
        assertNull(AdMob.get().getAatBannerPlacementId().getPlacementView());
        simCountry(app, "us");
        assertTrue(Utility.canShowAdmobAds(app));

        // not installed from Play: no AdMob ads
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(),
                "com.example.store", "com.example.store");
        assertFalse(Utility.canShowAdmobAds(app));
    }

    @Test
    public void mainScreenGathersConsentAndInterstitialsRespectPremium() {
        // The consent test found "de" blocked before any answer; here the dashboard gathers
        // consent first.
        simCountry(app, "de");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        // After the looper idles, consent is NOT_REQUIRED and AdMob is allowed even in "de".
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
        assertTrue(Utility.canShowAdmobAds(app));

        // Counts onAdFailedToLoad calls; the other three callbacks are left empty because only
        // failures are checked.
        final AtomicInteger failed = new AtomicInteger();
        AdMob.InterstitialAdEventHandler handler = new AdMob.InterstitialAdEventHandler() {
            @Override
            public void onAATAdShown() {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailedToLoad() {
                failed.incrementAndGet();
            }

            @Override
            public void onAdClosed() {
            }
        };
        // unpaid: an ad is looked for (none is filled here, so the caller is told and goes on)
        assertFalse(AdMob.get().showInterstitialAd(handler, dashboard, false, true, false));
        assertEquals(1, failed.get());
        // paid: no ad is looked for at all
        RevenueCatFixture.setPaid(true);
        assertFalse(AdMob.get().showInterstitialAd(handler, dashboard, false, true, false));
        // The count stays at 1: for a paying user the handler gets no failure, showing no load was
        // attempted.
        assertEquals(1, failed.get());
    }
}
