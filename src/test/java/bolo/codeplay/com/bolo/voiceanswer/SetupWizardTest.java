/*
 * Drives the first-run setup wizard under Robolectric, from the launcher through each permission
 * step to the summary and on to the main screen. The static helpers find views by exact visible
 * text, drain the activities an activity has started, and move the main looper's clock forward.
 * The private helpers register settings screens in the shadow package manager and grant
 * permissions as the system would. Each test plays the system's side of a step, such as a
 * permission result or a change made while the wizard is paused, and then checks how the wizard
 * reacts. A finished step shows its "done" label and then waits one second before the next page
 * appears.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.launch.LaunchActivity;

/**
 * Runs on Robolectric's simulated Android, so the looper, package manager, settings, role manager
 * and power manager are shadows that the test can set directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    /**
     * The test application, fetched before each test. Its shadow takes permission grants and
     * records activities started from outside any activity, such as the wizard's automatic return.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The first view showing exactly this text, or null. */
    static View find(View v, String text) {
        // isShown is false when this view or any of its ancestors is not visible, so text on a
        // hidden page is never matched, even if it is still in the tree.
        if (!v.isShown()) {
            return null;
        }
        // The match is exact (contentEquals compares characters), unlike the prefix match in
        // Tabs.findOrNull, so formatted labels must be rebuilt in full with their arguments.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The search goes depth first in child order, so the first match in tree order wins.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the resource string and searches from the activity window's decor view, so a dialog
     * in its own window is not reached this way.
     */
    static View find(Activity a, int text) {
        return find(a.getWindow().getDecorView(), a.getString(text));
    }

    /** Drains the activities started so far, oldest first (leaving out permission dialogs). */
    static List<Intent> started(ShadowActivity sa) {
        // getNextStartedActivity hands back the newest start first, so adding each intent at index
        // 0 gives oldest first. For the overlay step this yields [settings, hint]. The loop
        // empties the queue, so a later call sees only newer starts.
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = sa.getNextStartedActivity()) != null; ) {
            // Permission requests are recorded as started intents with this action, and they would
            // otherwise sit between the steps' real screens.
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                out.add(0, i);
            }
        }
        return out;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; idle(0)
        // runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A settings screen on the phone that takes "package:" data for this action. */
    private void settingsScreen(String action) {
        // Robolectric's package manager resolves only what is registered here. A component under
        // the settings package, with a filter for the action, the DEFAULT category and the package
        // scheme, lets an intent such as that action with package: data resolve.
        ComponentName screen = new ComponentName("com.android.settings", action);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /** Phone, overlay, microphone and notification access, as if granted in system settings. */
    private void grantRequired() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // The secure setting holds the flattened component name of CallNotificationListener, as
        // the system writes it once the user enables access. Writing it replaces any earlier
        // value.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CallNotificationListener.class).flattenToString());
    }

    /** Starts the launcher and builds the screen it opens. */
    private ActivityController<SetupWizardActivity> startFromLauncher() {
        // setup() takes the launcher through create, start and resume. The intent the launcher
        // started is reused to build the wizard, so any extras the launcher put on it reach the
        // wizard.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SetupWizardActivity.class, next).setup();
    }

    /** The step's title is on screen and its action button is tapped. */
    private static void tapAction(SetupWizardActivity a, int title, int action) {
        // The message names the expected step, so a failure shows which page was missing.
        assertNotNull("step " + a.getString(title), find(a, title));
        find(a, action).performClick();
    }

    /** The current step shows done and, after the pause, the next page comes. */
    private static void assertDoneAndAdvance(SetupWizardActivity a, int title) {
        // The done label is st_done_named formatted with the step's title. The one-second idle
        // then lets the delayed move to the next page run.
        assertNotNull(find(a.getWindow().getDecorView(), a.getString(R.string.st_done_named, a.getString(title))));
        idle(1000);
    }

    @Test
    public void firstRunWalksEveryStepToTheMainScreen() {
        // The call-screening role is made available but not held, so the caller-id step is
        // offered. The battery settings screen is registered so that step's intent resolves.
        RoleManager roles = app.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        settingsScreen(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

        ActivityController<SetupWizardActivity> wizard = startFromLauncher();
        SetupWizardActivity a = wizard.get();
        ShadowActivity sa = shadowOf(a);
        assertNotNull(find(a, R.string.st_welcome_title));
        // With no custom-tabs service bindable, the privacy-policy link must open as an ordinary
        // started activity with the page address as its data, which the next lines check.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        find(a, R.string.set_privacy_policy).performClick();
        // Runs any posted work so the browser start is recorded before the queue is drained.
        idle(0);
        assertEquals("https://www.app.example/PrivacyPolicy.html", started(sa).get(0).getDataString());
        find(a, R.string.st_welcome_go).performClick();

        // 1 phone: the runtime permission dialog
        assertNotNull(find(a.getWindow().getDecorView(), a.getString(R.string.st_step_of, 1, 6)));
        tapAction(a, R.string.st_phone, R.string.st_allow);
        // Robolectric shows no dialog. It records the request code and permissions, which the test
        // sends back through onRequestPermissionsResult by hand.
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS),
                Arrays.asList(asked.requestedPermissions));
        // The grant is made in the shadow before the callback, so any check the wizard makes after
        // the result already sees the permissions held.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertDoneAndAdvance(a, R.string.st_phone);

        // 2 overlay: settings with the hint on top, and the automatic return once granted
        tapAction(a, R.string.st_overlay, R.string.st_open_settings);
        // The settings screen is started before the hint, so the hint sits on top of it. That is
        // why index 0 is settings and index 1 is the hint.
        List<Intent> opened = started(sa);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.get(0).getAction());
        Intent hint = opened.get(1);
        assertEquals(OverlayHintActivity.class.getName(), hint.getComponent().getClassName());
        OverlayHintActivity hintScreen = Robolectric.buildActivity(OverlayHintActivity.class, hint).setup().get();
        assertNotNull(find(hintScreen, R.string.st_overlay_hint_title));
        find(hintScreen, R.string.st_overlay_hint_ok).performClick();
        assertTrue(hintScreen.isFinishing());
        // The wizard is stopped as if the user were in the settings screen, and the overlay grant
        // happens while it is away.
        wizard.pause().stop();
        ShadowSettings.setCanDrawOverlays(true);
        // Two seconds of clock let the wizard's return mechanism notice the grant. It starts the
        // wizard from the application context, so the intent is read from the app's shadow and not
        // from the activity's.
        idle(2000);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("overlay", back.getStringExtra(AutoReturn.EXTRA_RETURNED));
        // The return intent is delivered through newIntent after the wizard is back in the
        // foreground, as the system does for a running activity.
        wizard.restart().resume();
        wizard.newIntent(back);
        assertDoneAndAdvance(a, R.string.st_overlay);

        // 3 microphone
        tapAction(a, R.string.st_mic, R.string.st_allow);
        asked = sa.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDoneAndAdvance(a, R.string.st_mic);

        // 4 notification access: the notification permission first, then the access screen
        tapAction(a, R.string.st_notif_access, R.string.st_open_settings);
        // This step asks for the notification permission before opening the access screen. The
        // settings starts below are checked only after the result is delivered.
        asked = sa.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        opened = started(sa);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, opened.get(0).getAction());
        // The second start, the one on top, carries the boolean extra notif set to true.
        assertTrue(opened.get(1).getBooleanExtra("notif", false));
        wizard.pause().stop();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CallNotificationListener.class).flattenToString());
        idle(2000);
        // This return is tagged notif_access. Unlike the overlay step, it is not delivered to the
        // wizard: resuming alone must show the access as granted.
        assertEquals("notif_access", shadowOf(app).getNextStartedActivity().getStringExtra(AutoReturn.EXTRA_RETURNED));
        wizard.restart().resume();
        assertDoneAndAdvance(a, R.string.st_notif_access);

        // 5 caller id (optional): the role request
        tapAction(a, R.string.st_caller_id, R.string.st_allow);
        assertEquals("android.app.role.action.REQUEST_ROLE", started(sa).get(0).getAction());
        // The role is granted while the wizard is paused. The done state then has to come from
        // what the wizard checks when it resumes.
        wizard.pause();
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        wizard.resume();
        assertDoneAndAdvance(a, R.string.st_caller_id);

        // 6 battery (optional)
        tapAction(a, R.string.st_battery, R.string.st_open_settings);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started(sa).get(0).getAction());
        wizard.pause();
        // The battery exemption is set for this package in the shadow power manager while the
        // wizard is paused, just as the role was.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        wizard.resume();
        assertDoneAndAdvance(a, R.string.st_battery);

        // summary
        assertNotNull(find(a, R.string.st_all_set));
        // The first run counts as done as soon as the summary shows, before the start button is
        // tapped.
        assertTrue(SetupTasks.isFirstRunDone(a));
        find(a, R.string.st_start_using).performClick();
        assertEquals(DashboardActivity.class.getName(), started(sa).get(0).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedRequiredStepExplainsAndOnlyOptionalStepsOfferLater() {
        // Registers App info so the fallback after a refusal resolves. The battery screen is not
        // registered in this test.
        settingsScreen(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        ActivityController<SetupWizardActivity> wizard = startFromLauncher();
        SetupWizardActivity a = wizard.get();
        ShadowActivity sa = shadowOf(a);
        find(a, R.string.st_welcome_go).performClick();

        // phone is required: no Later; a refusal explains itself and the step stays
        assertNull(find(a, R.string.st_later));
        tapAction(a, R.string.st_phone, R.string.st_allow);
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        // Both phone permissions are denied.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Runs queued work past the one-second delay, so a wrongly scheduled move to the next page
        // would already have happened.
        idle(1500);
        assertNotNull(find(a.getWindow().getDecorView(),
                a.getString(R.string.st_required_refused, a.getString(R.string.st_phone))));
        assertNotNull(find(a, R.string.st_phone));
        // asked once and refused: Android shows no dialog again, so the button opens App info
        started(sa);
        find(a, R.string.st_allow).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(sa).get(0).getAction());

        // granted in settings meanwhile, with overlay, microphone and notification access
        wizard.pause();
        // Everything is granted while the wizard is away. On resume the phone step shows done, and
        // the steps already granted are passed over. The caller-id step is passed over too, since
        // this test never made its role available.
        grantRequired();
        wizard.resume();
        assertDoneAndAdvance(a, R.string.st_phone);

        // battery is optional: Later skips it, and the summary lists it as left for later
        tapAction(a, R.string.st_battery, R.string.st_later);
        // The first entry in pendingForGuide is the battery step, and its status is now SKIPPED.
        assertEquals(SetupTasks.Status.SKIPPED, SetupTasks.status(a, SetupTasks.pendingForGuide(a).get(0)));
        assertNotNull(find(a, R.string.st_all_set));
        // st_left_info is formatted with a count of 1, the single skipped step.
        assertNotNull(find(a.getWindow().getDecorView(), a.getString(R.string.st_left_info, 1)));
        // Each summary line is a bullet, two spaces, the step title, an em dash and the status
        // label.
        assertNotNull(find(a.getWindow().getDecorView(), "•  " + a.getString(R.string.st_battery)
                + " — " + a.getString(R.string.st_status_skipped)));
    }

    @Test
    public void backAsksBeforeLeavingExceptOnTheSummary() {
        ActivityController<SetupWizardActivity> wizard = startFromLauncher();
        SetupWizardActivity a = wizard.get();
        // a back press right after the screen came up is dropped
        a.onBackPressed();
        // No leave dialog appears, because the press came too soon after the screen came up.
        assertNull(ShadowDialog.getLatestDialog());
        // Three seconds move past the window in which back presses are dropped.
        idle(3000);
        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), a.getString(R.string.st_leave_title)));
        find(ask.getWindow().getDecorView(), a.getString(R.string.st_leave_continue)).performClick();
        // Continue closes the dialog and keeps the wizard open.
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), a.getString(R.string.st_leave_exit)).performClick();
        assertTrue(a.isFinishing());
        // leaving is not finishing: the next start opens the wizard again
        assertFalse(SetupTasks.isFirstRunDone(a));

        // on the summary back leaves at once, and the first run is done
        grantRequired();
        // With the required access and the battery exemption in place, and no call-screening role
        // available, no step is left, so Let's go leads straight to the summary.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The launcher opens the wizard again, because the earlier exit did not mark the first run
        // done.
        SetupWizardActivity b = startFromLauncher().get();
        find(b, R.string.st_welcome_go).performClick();
        assertNotNull(find(b, R.string.st_all_set));
        // Waits past the window in which back presses are dropped, so the press below is handled.
        idle(3000);
        b.onBackPressed();
        assertTrue(b.isFinishing());
        // Leaving from the summary marks the first run done.
        assertTrue(SetupTasks.isFirstRunDone(b));
    }
}
