/*
 * Checks that when this app is the default phone app, opening the dashboard shows a hint dialog
 * once. Its positive button opens the system default-apps settings screen. Leaving the dashboard
 * and coming back must not show the hint again.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telecom.TelecomManager;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class DialerHandoffTest {

    @Test
    public void whileTheDefaultPhoneAppTheMainScreenHintsOnceAtTheDefaultAppsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Tabs.trialStartedDaysAgo(app, 1);
        TelecomManager tm = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        // Making this package the default dialer is the condition under which the hint appears.
        shadowOf(tm).setDefaultDialerPackage(app.getPackageName());

        DashboardActivity a = Tabs.dashboard();
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(app.getString(bolo.codeplay.com.bolo.R.string.dh_title),
                shadowOf(hint).getTitle().toString());
        // Cleared so the next started activity read below is the one the button launched.
        shadowOf(a).clearNextStartedActivities();
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tabs.idle();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // only once
        ShadowDialog.reset();
        // With the dialog record reset, a null latest dialog after returning proves the hint was
        // not shown a second time.
        Tabs.awayAndBack();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
