/*
 * Drives InAppUpdater against Play Core's FakeAppUpdateManager, swapped into the updater's private
 * manager field, with the updater's own install-state listener registered on the fake so fake
 * download events reach it. One test runs the whole flexible flow from DashboardActivity: the
 * prompt a few seconds after resume, the download, a restart action found by its text, then the
 * install splash. The other calls onUpdateInfoAvailable and checkNow directly to check which flow
 * each update gets and when a prompt is held back.
 */
package bolo.codeplay.com.bolo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newBilling.BillingFixture;

/** Play in-app update on the main screen, over Play's own FakeAppUpdateManager. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingFixture.freshStart();
        BillingFixture.trialStartedDaysAgo(app, 2);
        // checkedThisSession is static; it is reset before each test, or a check made by an
        // earlier test would still be recorded in this one.
        Field checked = InAppUpdater.class.getDeclaredField("checkedThisSession");
        checked.setAccessible(true);
        checked.set(null, false);
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
    }

    /** Points the updater at the fake Play store, as the factory points it at the real one. */
    private static void useFake(InAppUpdater updater, FakeAppUpdateManager fake) throws Exception {
        Field manager = InAppUpdater.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(updater, fake);
        // The updater's own listener is registered on the fake, so downloadStarts and
        // downloadCompletes below reach the updater.
        Field listener = InAppUpdater.class.getDeclaredField("listener");
        listener.setAccessible(true);
        fake.registerListener((com.google.android.play.core.install.InstallStateUpdatedListener) listener.get(updater));
    }

    /**
     * Depth-first search from v for the first TextView whose text equals the given string; returns
     * null if no view in the tree matches. The UI checked below is found by its text rather than
     * by id.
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenOffersUpdateAndRestartsWhenDownloaded() throws Exception {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        fake.setUpdateAvailable(1000);
        // The activity is only created, not started, so the updater can be pointed at the fake
        // before the first resume triggers a check.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).create();
        Field field = DashboardActivity.class.getDeclaredField("updater");
        field.setAccessible(true);
        useFake((InAppUpdater) field.get(controller.get()), fake);
        controller.start().resume().visible();

        // checked a few seconds after the first resume: a flexible prompt
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();
        View root = controller.get().getWindow().getDecorView();
        assertNotNull(find(root, app.getString(R.string.inapp_update_downloaded)));
        // Tapping restart must lead the fake to show the install splash, the last step of a
        // flexible update.
        find(root, app.getString(R.string.inapp_update_restart)).performClick();
        idle();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    /**
     * Builds an InAppUpdater on a plain AppCompatActivity and points it at the fake before start
     * and resume, so no request goes to the real store; the activity is left resumed.
     */
    private InAppUpdater updater(FakeAppUpdateManager fake) throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        InAppUpdater updater = new InAppUpdater(controller.get());
        useFake(updater, fake);
        controller.start().resume();
        return updater;
    }

    /**
     * The test reads the fake's update info directly from the task's result, without waiting on
     * it.
     */
    private static AppUpdateInfo info(FakeAppUpdateManager fake) {
        return fake.getAppUpdateInfo().getResult();
    }

    @Test
    public void urgentOrStaleUpdatesAreImmediateAndFlexibleOnesWaitThreeDays() throws Exception {
        FakeAppUpdateManager urgent = new FakeAppUpdateManager(app);
        urgent.setUpdateAvailable(1000);
        // Priority 4 and, below, 45 days of staleness each lead to the immediate flow; 10 days
        // leads to the flexible dialog.
        urgent.setUpdatePriority(4);
        updater(urgent).onUpdateInfoAvailable(info(urgent));
        assertTrue(urgent.isImmediateFlowVisible());

        FakeAppUpdateManager stale = new FakeAppUpdateManager(app);
        stale.setUpdateAvailable(1000);
        stale.setClientVersionStalenessDays(45);
        updater(stale).onUpdateInfoAvailable(info(stale));
        assertTrue(stale.isImmediateFlowVisible());

        FakeAppUpdateManager minor = new FakeAppUpdateManager(app);
        minor.setUpdateAvailable(1000);
        minor.setClientVersionStalenessDays(10);
        InAppUpdater updater = updater(minor);
        updater.onUpdateInfoAvailable(info(minor));
        assertFalse(minor.isImmediateFlowVisible());
        assertTrue(minor.isConfirmationDialogVisible());
        // After a rejection, a second call straight away shows no dialog, as fewer than three days
        // have passed.
        minor.userRejectsUpdate();
        // asked again within three days: no prompt
        updater.onUpdateInfoAvailable(info(minor));
        assertFalse(minor.isConfirmationDialogVisible());

        // a manual check ignores the wait
        final Boolean[] found = {null};
        updater.checkNow(updateFound -> found[0] = updateFound);
        idle();
        // checkNow ignores the three-day wait: it reports true and shows the dialog again.
        assertEquals(Boolean.TRUE, found[0]);
        assertTrue(minor.isConfirmationDialogVisible());

        FakeAppUpdateManager none = new FakeAppUpdateManager(app);
        none.setUpdateNotAvailable();
        updater(none).checkNow(updateFound -> found[0] = updateFound);
        idle();
        // found was left TRUE by the previous check, so FALSE here proves this callback ran.
        assertEquals(Boolean.FALSE, found[0]);
        assertFalse(none.isConfirmationDialogVisible());
    }
}
