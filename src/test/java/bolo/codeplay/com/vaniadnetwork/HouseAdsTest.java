package bolo.codeplay.com.vaniadnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolo.codeplay.com.bolo.newBilling.BillingFixture;
import bolo.codeplay.com.bolo.newTheme.AskPopup.AskPopupActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/** The house ads: a list from the server (or the bundled vani_as.json), cached, shown, counted. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    private Application app;
    private final List<String> heard = new ArrayList<>();

    private final VaniANetwork.VaniAsListener listener = new VaniANetwork.VaniAsListener() {
        @Override
        public void onALoaded(VaniA vaniA) {
            heard.add("loaded " + vaniA.getCompanyId());
        }

        @Override
        public void onFailed(int reason) {
            heard.add("failed " + reason);
        }

        @Override
        public void onAClicked(VaniA vaniA) {
            heard.add("clicked " + vaniA.getCompanyId());
        }

        @Override
        public void showOriginalA() {
            heard.add("original");
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingFixture.freshStart();
        // the provider from Picasso's library manifest gives Picasso.get() its context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "bolo.codeplay.com.bolo.com.squareup.picasso");
        if (VaniANetwork.vaniANetwork != null) {
            VaniANetwork.vaniANetwork.destroyInstance();
        }
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
    }

    /**
     * Runs the main looper until the condition holds: background work posts back to it, and
     * Picasso's batching waits on the (test) clock, which only moves with the main looper.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * A list fetched less than four hours ago (here: the bundled vani_as.json) is used without the
     * network. The network fetch itself can't run on this host: Volley's HTTP stack needs the
     * legacy org.apache.http classes, which the JVM here lacks.
     */
    @Test
    public void cachedAdsShowCountAndOpenTheirLink() throws Exception {
        java.io.InputStream in = app.getAssets().open("vani_as.json");
        String bundled = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        PreferenceUtils.getInstance().putPreference("pref_as",
                new org.json.JSONObject(bundled).getJSONArray("data").toString());
        VaniANetwork.VaniImpressionPreference.setLoadFromNetwokStatus(false);
        VaniANetwork.VaniImpressionPreference.setLastNetworkFetchTime(System.currentTimeMillis() - 5 * 3600_000L);

        // the after-call popup creates the house ads from the cache; being older than 4 h, the
        // next load goes to the server again
        Robolectric.buildActivity(AskPopupActivity.class,
                new Intent(app, AskPopupActivity.class).putExtra("number", "5550100")).setup();
        assertTrue(VaniANetwork.VaniImpressionPreference.shouldLoadFromNetwork());

        VaniAView view = new VaniAView(app);
        VaniANetwork.singleInstance().showAd(view, listener);
        await(() -> !heard.isEmpty());
        assertTrue(heard.get(0), heard.get(0).startsWith("loaded "));
        int id = Integer.parseInt(heard.get(0).substring("loaded ".length()));
        assertEquals(1, VaniANetwork.VaniImpressionPreference.getImpr(id));
        assertNotNull(view.getDrawable());

        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.voiceapp.example/a/" + id, browser.getDataString());
        assertEquals(1, VaniANetwork.VaniImpressionPreference.getClicked(id));
    }

    @Test
    public void missingEmptyOrBrokenAdsFallBack() throws Exception {
        // never created: nothing to show
        VaniANetwork.singleInstance().showAd(new VaniAView(app), listener);
        assertEquals("failed " + VaniANetwork.Reason.A_NOT_CREATED, heard.get(0));

        // an empty list: the host shows its own ad
        PreferenceUtils.getInstance().setList("pref_as", new ArrayList<VaniA>());
        VaniANetwork.singleInstance().destroyInstance();
        VaniANetwork.singleInstance().showAd(new VaniAView(app), listener);
        assertEquals("original", heard.get(1));

        // an image that can't be loaded: no impression, not clickable
        PreferenceUtils.getInstance().putPreference("pref_as",
                "[{\"companyId\":9,\"imageUrl\":\"file:///android_asset/missing.png\",\"redirectUrl\":\"https://x.example\"}]");
        VaniANetwork.singleInstance().destroyInstance();
        VaniAView view = new VaniAView(app);
        VaniANetwork.singleInstance().showAd(view, listener);
        await(() -> heard.size() > 2);
        assertEquals("failed " + VaniANetwork.Reason.IMAGE_FAILED_TO_LOAD, heard.get(2));
        assertEquals(0, VaniANetwork.VaniImpressionPreference.getImpr(9));
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
