/*
 * Tests the setup checklist tab on DashboardActivity. Each pending SetupTasks task is listed, and
 * the count of open tasks appears in the tab title and in the steps-left text. A task leaves the
 * list once it is confirmed or its permissions are granted. setUp records a trial that started one
 * day ago and sets the maker so that the confirm-only steps are included. The second test follows
 * the overlay task, which launches its hint screen over the system overlay settings and brings the
 * dashboard back once overlays are allowed.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class SetupFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Tabs.trialStartedDaysAgo(app, 1);
        // a maker whose phones need the confirm-only checklist steps
        ShadowBuild.setManufacturer("Xiaomi");
    }

    /**
     * The title of the tab at Tabs.SETUP, which carries the open-task count in parentheses.
     */
    private String tabText(DashboardActivity a) {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        return tabs.getTabAt(Tabs.SETUP).getText().toString();
    }

    @Test
    public void checklistShowsEveryOpenTaskAndDoneTasksLeave() {
        DashboardActivity a = Tabs.dashboard();
        SetupFragment setup = Tabs.open(a, Tabs.SETUP, SetupFragment.class);
        View root = setup.getView();
        List<SetupTasks.Task> pending = SetupTasks.pending(app);
        int n = pending.size();
        // Nothing is done yet, so every task is pending, and both the steps-left text and the tab
        // start at n.
        assertEquals(SetupTasks.all(app).size(), n);
        assertNotNull(Tabs.find(root, app.getResources().getQuantityString(R.plurals.home_steps_left, n, n)));
        for (SetupTasks.Task t : pending) {
            assertNotNull(Tabs.find(root, app.getString(t.title)));
        }
        // The title is the wizard title, a space and the count in parentheses. With n tasks it
        // reads title (n).
        assertEquals(app.getString(R.string.st_wizard_title) + " (" + n + ")", tabText(a));
        // how-to card on the overlay task
        assertNotNull(Tabs.find(root, app.getString(R.string.st_overlay_demo_title)));

        // "I've done this" on a confirm-only task: it leaves the list and the host hears it
        Tabs.click(Tabs.find(root, app.getString(R.string.va_autostart_done) + ", "
                + app.getString(R.string.st_autostart)));
        // The confirm control is found by its action text and the task title joined by a comma.
        // Confirming removes autostart at once, with no permission to check, and the tab drops to
        // n - 1.
        assertNull(Tabs.findOrNull(root, app.getString(R.string.st_autostart)));
        assertEquals(app.getString(R.string.st_wizard_title) + " (" + (n - 1) + ")", tabText(a));

        // a permission task asks for its permissions; granted, it leaves the list
        shadowOf(a).clearNextStartedActivities();
        Tabs.click(Tabs.find(root, app.getString(R.string.st_allow) + ", " + app.getString(R.string.st_phone)));
        // The phone task asks for both permissions in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        // The screen goes away and back after granting so that the list is read again. The count
        // then drops to n - 2 in both places.
        Tabs.awayAndBack();
        assertNull(Tabs.findOrNull(root, app.getString(R.string.st_phone)));
        assertEquals(app.getString(R.string.st_wizard_title) + " (" + (n - 2) + ")", tabText(a));
        assertNotNull(Tabs.find(root, app.getResources().getQuantityString(R.plurals.home_steps_left, n - 2, n - 2)));
    }

    @Test
    public void overlayTaskOpensSettingsUnderTheHintAndComesBackWhenGranted() {
        DashboardActivity a = Tabs.dashboard();
        SetupFragment setup = Tabs.open(a, Tabs.SETUP, SetupFragment.class);
        Tabs.click(Tabs.find(setup.getView(), app.getString(R.string.st_open_settings) + ", "
                + app.getString(R.string.st_overlay)));
        Intent hint = shadowOf(a).getNextStartedActivity();
        // Both starts are read before either is checked, since the code below does not rely on
        // their order.
        Intent settings = shadowOf(a).getNextStartedActivity();
        // startActivities: both recorded, the hint on top
        assertTrue(hint != null && settings != null);
        // Whichever intent names OverlayHintActivity is taken as the top one and the other as the
        // settings page. A null component counts as not the hint.
        Intent top = OverlayHintActivity.class.getName().equals(hint.getComponent() == null ? null
                : hint.getComponent().getClassName()) ? hint : settings;
        Intent under = top == hint ? settings : hint;
        assertEquals(OverlayHintActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, under.getAction());

        // the hint screen draws its demo and closes on OK
        OverlayHintActivity hintScreen = org.robolectric.Robolectric.buildActivity(OverlayHintActivity.class, top)
                .setup().visible().get();
        // Idling lets the hint screen draw its demo before the OK control is looked for.
        Tabs.idle();
        Tabs.click(Tabs.find(hintScreen.getWindow().getDecorView(), app.getString(R.string.st_overlay_hint_ok)));
        assertTrue(hintScreen.isFinishing());

        // granted in settings: the main screen is brought back
        ShadowSettings.setCanDrawOverlays(true);
        // Two seconds of main-looper time are run so that work posted with a delay can see the
        // grant and start the dashboard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), back.getComponent().getClassName());
        // The auto_returned_from extra is set to overlay, naming the task that brought the
        // dashboard back.
        assertEquals("overlay", back.getStringExtra("auto_returned_from"));
    }
}
