/*
 * Checks how LaunchActivity routes a start. Each launch must finish the launcher and start a next
 * screen. A notification_type extra decides the screen first. Without one, the screen depends on
 * whether SetupTasks has recorded a finished first run: the setup wizard if not, the dashboard if
 * so.
 */
package bolo.codeplay.com.bolo.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.voiceanswer.SetupTasks;
import bolo.codeplay.com.bolo.voiceanswer.SetupWizardActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * This test's application, used to build intents and look up strings.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher with these extras; it must route and finish. Returns the screen it opened. */
    private Intent launch(Intent intent) {
        // setup() runs create through resume, and isFinishing is checked right after it, so
        // routing must be complete by the end of setup.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void firstStartOpensTheSetupWizard() {
        // Nothing in this test records a first run, so the launcher opens the setup wizard.
        Intent next = launch(new Intent(app, LaunchActivity.class));
        assertEquals(SetupWizardActivity.class.getName(), next.getComponent().getClassName());
        // The wizard is also built, to check that it starts with its title string.
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.st_wizard_title), wizard.getTitle().toString());
    }

    @Test
    public void laterStartOpensTheMainScreen() {
        // Marks the first run as done, so the launcher skips the wizard.
        SetupTasks.setFirstRunDone(app);
        Intent next = launch(new Intent(app, LaunchActivity.class));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK and CLEAR_TASK together. Any other flag fails the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void pushExtrasRouteBeforeTheFirstRunCheck() {
        // purchase: the paywall, marked as opened from the notification
        Intent next = launch(new Intent(app, LaunchActivity.class).putExtra("notification_type", "purchase_notification"));
        assertEquals(GoPremium.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromNotification", false));
        // GoPremium must also start cleanly from this notification intent.
        Robolectric.buildActivity(GoPremium.class, next).setup();

        // the type is compared without case; the main screen gets it passed on
        next = launch(new Intent(app, LaunchActivity.class).putExtra("notification_type", "Promo_Game"));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("promo_game", next.getStringExtra("notification_type"));

        // For web_open, both the type and the url extra are passed on unchanged.
        next = launch(new Intent(app, LaunchActivity.class).putExtra("notification_type", "web_open")
                .putExtra("url", "https://news.example/a"));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("web_open", next.getStringExtra("notification_type"));
        assertEquals("https://news.example/a", next.getStringExtra("url"));
    }
}
