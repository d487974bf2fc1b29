/*
 * Tests the voice-answer home tab inside the main screen. It covers the free-week chip and promo
 * card, the status switch, the command and tool rows, the permission and blocked-ring cards, and
 * the paused state after the week. Each test sets the trial's age and builds the dashboard through
 * Tabs, opens the home page of the pager, and clears the starts made while the dashboard came up.
 * It then taps views found by text prefix and checks the intent that was started or the state that
 * changed. Card changes that depend on system state are brought about with Tabs.awayAndBack, which
 * pauses and resumes the screen.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.settings.CustomizeWordActivity;
import bolo.codeplay.voicecalculator.CalcFragment;

@RunWith(RobolectricTestRunner.class)
public class VaniHomeFragmentTest {

    /**
     * The test application, fetched again before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the most recent start and fails the test if nothing was started.
     */
    private static Intent next(DashboardActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    @Test
    public void homeTabChipSwitchCommandsAndTools() {
        // At two days in, the short chip reads the fw_days_left_short plural for 5 days.
        Tabs.trialStartedDaysAgo(app, 2);
        DashboardActivity a = Tabs.dashboard();
        VaniHomeFragment home = Tabs.open(a, Tabs.HOME, VaniHomeFragment.class);
        View root = home.getView();
        shadowOf(a).clearNextStartedActivities();

        // free-week chip: five days left, opens the paywall
        Tabs.click(Tabs.find(root, app.getResources().getQuantityString(R.plurals.fw_days_left_short, 5, 5)));
        Intent paywall = next(a);
        assertEquals(GoPremium.class.getName(), paywall.getComponent().getClassName());
        // Both the chip and the promo button open the paywall with the placement home_free_week.
        assertEquals("home_free_week", paywall.getStringExtra(PaywallTrigger.EXTRA_PLACEMENT));
        // the promo card is shown during the week; its button opens the paywall too
        assertNotNull(Tabs.find(root, app.getString(R.string.fwp_title)));
        Tabs.click(Tabs.button(root, app.getString(R.string.fwp_cta)));
        assertEquals("home_free_week", next(a).getStringExtra(PaywallTrigger.EXTRA_PLACEMENT));

        // status card switch turns voice answer off and on
        assertTrue(VoiceAnswer.isEnabled(app));
        // The status card's switch is the first SwitchCompat on the tab. It is found again after
        // each click because the card may have been rebuilt, and its label then reads home_va_off.
        SwitchCompat sw = Tabs.all(root, SwitchCompat.class).get(0);
        assertTrue(sw.isChecked());
        Tabs.click(sw);
        assertFalse(VoiceAnswer.isEnabled(app));
        sw = Tabs.all(root, SwitchCompat.class).get(0);
        assertEquals(app.getString(R.string.home_va_off), sw.getText().toString());
        Tabs.click(sw);
        assertTrue(VoiceAnswer.isEnabled(app));

        // a command row opens the word editor for its tag
        Tabs.click(Tabs.find(root, app.getString(R.string.home_cmd_decline) + ". "));
        Intent words = next(a);
        assertEquals(CustomizeWordActivity.class.getName(), words.getComponent().getClassName());
        // The word editor receives the row's tag, declineTag, in the extra bolo_log.
        assertEquals("declineTag", words.getStringExtra("bolo_log"));

        // fake call tool
        Tabs.click(Tabs.find(root, app.getString(R.string.fc_title)));
        assertEquals(FakeCallSetupActivity.class.getName(), next(a).getComponent().getClassName());

        // the pending-setup strip opens the setup tab
        int pending = SetupTasks.pending(app).size();
        Tabs.click(Tabs.find(root, app.getResources().getQuantityString(R.plurals.home_steps_left, pending, pending)));
        assertEquals(Tabs.SETUP, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());

        // calculator tool covers the tabs until Back
        Tabs.click(Tabs.find(root, app.getString(R.string.home_tool_calculator)));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("screen") instanceof CalcFragment);
        assertEquals(View.GONE, a.findViewById(R.id.mainView).getVisibility());
        assertEquals(app.getString(R.string.calculator), a.getTitle().toString());
        a.getOnBackPressedDispatcher().onBackPressed();
        Tabs.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mainView).getVisibility());
    }

    @Test
    public void revokedPermissionsAndBlockedRingCardsOpenTheirFixes() {
        // Setup is done but no permission has been granted, so the missing-permissions card shows.
        // Its fix button opens the wizard with EXTRA_FIX set.
        Tabs.trialStartedDaysAgo(app, 1);
        SetupTasks.setFirstRunDone(app);
        DashboardActivity a = Tabs.dashboard();
        VaniHomeFragment home = Tabs.open(a, Tabs.HOME, VaniHomeFragment.class);
        View root = home.getView();
        shadowOf(a).clearNextStartedActivities();

        assertNotNull(Tabs.find(root, app.getString(R.string.pa_home_title)));
        Tabs.click(Tabs.find(root, app.getString(R.string.pa_fix_now)));
        Intent fix = next(a);
        assertEquals(SetupWizardActivity.class.getName(), fix.getComponent().getClassName());
        assertTrue(fix.getBooleanExtra(SetupWizardActivity.EXTRA_FIX, false));

        // Once the permissions and the overlay access are granted and the screen is resumed, the
        // card is gone from the same root view.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ANSWER_PHONE_CALLS);
        ShadowSettings.setCanDrawOverlays(true);
        Tabs.awayAndBack();
        assertNull(Tabs.findOrNull(root, app.getString(R.string.pa_home_title)));

        // a ring the phone refused to show: the banner opens the troubleshooting sheet
        CallStateReceiver.markBlocked(app);
        Tabs.awayAndBack();
        Tabs.click(Tabs.find(root, app.getString(R.string.ts_banner)));
        assertNotNull(Tabs.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.ts_intro)));

        // voice answer off: neither card, even with a permission missing
        ShadowSettings.setCanDrawOverlays(false);
        // With voice answer off, neither card shows, even though the overlay access is missing
        // again.
        VoiceAnswer.setEnabled(app, false);
        Tabs.awayAndBack();
        assertNull(Tabs.findOrNull(root, app.getString(R.string.pa_home_title)));
        assertNull(Tabs.findOrNull(root, app.getString(R.string.ts_banner)));
    }

    @Test
    public void afterTheFreeWeekThePausedCardOffersSubscribeAndTheRewardedDay() {
        // Eight days in, the home tab shows the ended card with no switch, and home_paused_info is
        // formatted with 0.
        Tabs.trialStartedDaysAgo(app, 8);
        DashboardActivity a = Tabs.dashboard();
        VaniHomeFragment home = Tabs.open(a, Tabs.HOME, VaniHomeFragment.class);
        View root = home.getView();
        shadowOf(a).clearNextStartedActivities();

        assertNotNull(Tabs.find(root, app.getString(R.string.fw_ended)));
        assertTrue("no switch while paused", Tabs.all(root, SwitchCompat.class).isEmpty());
        assertNotNull(Tabs.find(root, app.getString(R.string.home_paused_info, 0)));
        // the header chip says the same; the card's button is the second one
        java.util.List<android.widget.Button> subscribe = new java.util.ArrayList<>();
        for (android.widget.Button b : Tabs.all(root, android.widget.Button.class)) {
            if (b.getText().toString().equals(app.getString(R.string.fw_subscribe_short))) subscribe.add(b);
        }
        // The header chip and the card each have a subscribe button, and the card's button is the
        // second one in tree order.
        assertEquals(2, subscribe.size());
        Tabs.click(subscribe.get(1));
        Intent paywall = next(a);
        assertEquals("free_week_ended", paywall.getStringExtra(PaywallTrigger.EXTRA_PLACEMENT));

        // no ad can be shown here (ads stand-in): the day is granted without a video
        Tabs.click(Tabs.find(root, app.getString(R.string.rw_watch)));
        Tabs.idle();
        assertTrue(FreeWeek.bonusActive(app));
        assertFalse(FreeWeek.isLocked(app));
        assertNull(Tabs.findOrNull(root, app.getString(R.string.fw_ended)));
        assertEquals(1, Tabs.all(root, SwitchCompat.class).size());
        assertNotNull(Tabs.find(root, app.getString(R.string.rw_bonus_title)));
    }
}
