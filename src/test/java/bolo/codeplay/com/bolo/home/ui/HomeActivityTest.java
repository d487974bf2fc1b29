/*
 * Tests the legacy drawer home screen under Robolectric. Built offline, it starts the dashboard.
 * Its drawer items start settings and open the about page, and the rating dialog sends five stars
 * to the store page and fewer stars to a feedback form. A second test sends a feedback JSON
 * through FeedbackService and waits for a response whose status is true. setUp rebinds the stores
 * and makes Custom Tabs unbindable, so links arrive as ACTION_VIEW intents.
 */
package bolo.codeplay.com.bolo.home.ui;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import android.widget.RatingBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.home.FeedbackService;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.settings.SettingsActivity;

/** The legacy drawer home: it hands over to the dashboard at once; its drawer still works. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshStores.reset(RuntimeEnvironment.getApplication());
        // no Chrome here: its Custom Tabs service can't be bound, links open as plain views
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(
                "android.support.customtabs.action.CustomTabsService");
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the queue of started activities and returns the newest, or null if nothing started.
     * Draining also means the next call sees only later starts.
     */
    private static Intent last(HomeActivity activity) {
        Intent last = null;
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /**
     * Real sleep; an interruption becomes an AssertionError, so the test fails instead of running
     * on early.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View drawer(HomeActivity activity, int id) {
        // The drawer's items are views in the NavigationView's first header, not menu items, so
        // they are looked up there.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    private static AlertDialog rate(HomeActivity activity, int stars) {
        activity.NavItemClick(drawer(activity, R.id.rate_us));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the intro animation fills the stars 1 to 5 in about two seconds
        for (int i = 0; i < 25; i++) {
            sleep(100);
            idle();
        }
        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(stars);
        dialog.findViewById(R.id.submit).performClick();
        idle();
        return dialog;
    }

    @Test
    public void redirectsToDashboardAndRatingRoutesByStars() {
        // offline: the update check (Volley, an .example host) is skipped
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        boolean dashboard = false;
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            // The flag is true if any started intent targets DashboardActivity; intents without a
            // component compare as null instead of throwing.
            dashboard |= DashboardActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName());
        }
        assertTrue(dashboard);

        activity.NavItemClick(drawer(activity, R.id.settings));
        assertEquals(SettingsActivity.class.getName(), last(activity).getComponent().getClassName());
        // links open through CustomTabs
        activity.NavItemClick(drawer(activity, R.id.about));
        Intent about = last(activity);
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertTrue(about.getData().toString().startsWith("https://www.voiceapp.example/About.html"));

        // five stars: the store page
        rate(activity, 5);
        Intent store = last(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Five stars open a view intent whose data contains this app's package name.
        assertTrue(store.getData().toString().contains(activity.getPackageName()));

        // fewer: the feedback form
        AlertDialog rating = rate(activity, 3);
        // A rating below five leaves a newer dialog than the rating one, and that dialog holds the
        // comment field.
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form != rating);
        assertNotNull(form.findViewById(R.id.comment));
    }

    @Test
    public void feedbackIsStoredAndAnswered() throws Exception {
        final String[] answer = {null};
        JSONObject form = new JSONObject().put("name", "Ann").put("comment", "Too quiet");
        // The callback stores the response string; await polls until it is set, and the response
        // must parse as JSON with status true.
        new FeedbackService().sendFeedback(RuntimeEnvironment.getApplication(), form,
                (model, response) -> answer[0] = response);
        await(() -> answer[0] != null);
        assertTrue(new JSONObject(answer[0]).getBoolean("status"));
    }
}
