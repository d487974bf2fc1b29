/*
 * Two Robolectric tests on the dashboard. The first checks the tab strip's titles in order and
 * that selecting a tab moves the view pager. The second checks that notification extras open a web
 * link or the game on creation, and that the link is not opened again after the activity is
 * recreated. setUp marks first-run setup done before each test.
 */
package bolo.codeplay.com.bolo.home.Revamped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.voiceanswer.SetupTasks;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SetupTasks.setFirstRunDone(app);
    }

    @Test
    public void showsItsTabs() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The wizard tab's title ends with the count of pending setup tasks in parentheses, so the
        // expected title is computed from SetupTasks.pending. With 2 pending it is the wizard
        // title followed by " (2)".
        int pending = SetupTasks.pending(app).size();
        String[] titles = {app.getString(R.string.app_name), app.getString(R.string.themes),
                app.getString(R.string.caller_name), app.getString(R.string.speech_note),
                app.getString(R.string.calculator), app.getString(R.string.home),
                app.getString(R.string.st_wizard_title) + " (" + pending + ")", app.getString(R.string.settings),
                app.getString(R.string.screen_share)};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Index 6 is the wizard tab in the titles array; the pager must land on the same index,
        // which shows the tabs and pages are linked.
        tabs.getTabAt(6).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void pushExtrasOpenOnceOnTheMainScreen() {
        // no Custom Tabs browser service on this phone: the link opens in a plain browser
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent web = new Intent(app, DashboardActivity.class).putExtra("notification_type", "web_open")
                .putExtra("url", "https://news.example/a");
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, web).setup();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://news.example/a"), opened.getData());
        // handled once: a recreated screen does not open it again
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A promo_game extra with no url starts the game screen, checked by class name string.
        Intent game = new Intent(app, DashboardActivity.class).putExtra("notification_type", "promo_game");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, game).setup().get();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("bolo.codeplay.com.bolo.game.GameActivity", opened.getComponent().getClassName());
    }
}
