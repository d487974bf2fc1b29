/*
 * Tests how the free week gates voice answer: when the daily paywall opens, which calls count
 * toward the trial, the after-call nudge notification, the cap on rewarded days, and the way a
 * reinstall picks up a start date stored in the cloud. The trial's age is set through
 * Tabs.trialStartedDaysAgo, which writes its start time to shared preferences. The main screen is
 * built with Tabs.dashboard, and Tabs.awayAndBack pauses and resumes it to run the paywall check
 * again. paywallOpened lets delayed work run and then reports which paywall placement was started,
 * if any.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/** The free week's call counting, the daily paywall, the after-call nudge and the rewarded day's cap. */
@RunWith(RobolectricTestRunner.class)
public class TrialPaywallTest {

    /**
     * The test application, fetched again before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The placement of the paywall this activity opened, or null. */
    private static String paywallOpened(Activity a) {
        // Two seconds of clock let a delayed paywall start run before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String placement = null;
        // Drains every started intent and keeps only GoPremium starts. If there are several, the
        // placement of the last one drained is returned, and the queue is left empty for the next
        // check.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(GoPremium.class.getName())) {
                placement = i.getStringExtra(PaywallTrigger.EXTRA_PLACEMENT);
            }
        }
        return placement;
    }

    @Test
    public void dailyPaywallOpensFromTheMainScreenOncePerDayAfterTheFirstDay() {
        // Setup is marked done, and the week is half a day old, which is inside the first 24 hours
        // when no paywall is expected.
        SetupTasks.setFirstRunDone(app);
        Tabs.trialStartedDaysAgo(app, 0.5);
        DashboardActivity a = Tabs.dashboard();
        assertNull("not in the first 24 h", paywallOpened(a));

        Tabs.trialStartedDaysAgo(app, 2);
        // At two days old, resuming the screen opens the paywall with the placement "daily". A
        // second resume on the same day opens nothing.
        Tabs.awayAndBack();
        assertEquals("daily", paywallOpened(a));
        Tabs.awayAndBack();
        assertNull("once a day", paywallOpened(a));

        // another day, after the week
        app.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE).edit()
                .remove("daily_paywall_day").commit();
        Tabs.trialStartedDaysAgo(app, 8);
        Tabs.awayAndBack();
        // At eight days the seven-day week is over, so the placement becomes free_week_ended.
        assertEquals("free_week_ended", paywallOpened(a));

        // paid: never
        app.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE).edit()
                .remove("daily_paywall_day").commit();
        // Once the purchase is remembered as paid, no paywall opens, even on a new day.
        FreeWeek.rememberPaid(app, true);
        Tabs.awayAndBack();
        assertNull(paywallOpened(a));
    }

    @Test
    public void onlyAnsweredVoiceCallsCountAndTheAfterCallNudgeTellsTheDays() {
        Tabs.trialStartedDaysAgo(app, 2);
        // A call counts only after a voice ANSWER or SPEAKER command followed by off-hook. Of the
        // four calls, the repeated off-hook of the first call, the DECLINE and the call picked up
        // by hand add nothing, so the count is 2.
        CallStats.voiceCommand(app, "ANSWER");
        CallStats.offhook(app);
        CallStats.offhook(app); // same call
        CallStats.callEnded(app);
        CallStats.voiceCommand(app, "DECLINE");
        CallStats.offhook(app);
        CallStats.callEnded(app);
        CallStats.offhook(app); // picked up by hand
        CallStats.callEnded(app);
        CallStats.voiceCommand(app, "SPEAKER");
        CallStats.offhook(app);
        CallStats.callEnded(app);
        assertEquals(2, FreeWeek.voiceCalls(app));

        // the voice-answer paywall trigger: shown once after the first voice answer
        PreferenceUtils.getInstance().init(app);
        assertFalse(PaywallTrigger.shouldShowAfterVoiceAnswer());
        PaywallTrigger.onCallAnsweredByVoice();
        assertTrue(PaywallTrigger.shouldShowAfterVoiceAnswer());
        PaywallTrigger.markShownAfterVoiceAnswer();
        assertFalse(PaywallTrigger.shouldShowAfterVoiceAnswer());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FreeWeekNotification.afterCall(app);
        // The nudge stays silent until setup is done.
        assertTrue("silent before setup is done", shadowOf(nm).getAllNotifications().isEmpty());
        SetupTasks.setFirstRunDone(app);
        FreeWeekNotification.afterCall(app);
        // The nudge is fetched by the id it is posted under.
        Notification n = shadowOf(nm).getNotification(47015);
        // The trial started two days ago, so the title is the fw_days_left plural for 7 - 2 = 5
        // days.
        assertEquals(app.getResources().getQuantityString(R.plurals.fw_days_left, 5, 5),
                n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(GoPremium.class.getName(), tap.getComponent().getClassName());
        Tabs.trialStartedDaysAgo(app, 9);
        // At nine days the same notification id gets the fw_ended title in place of a count.
        FreeWeekNotification.afterCall(app);
        assertEquals(app.getString(R.string.fw_ended),
                shadowOf(nm).getNotification(47015).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void rewardedDayWithoutAnAdIsGrantedThreeTimesThenThePaywallOpens() {
        // An eight-day-old week is locked. Clearing the queue drops any paywall the dashboard
        // opened on start.
        Tabs.trialStartedDaysAgo(app, 8);
        DashboardActivity a = Tabs.dashboard();
        shadowOf(a).clearNextStartedActivities();
        for (int i = 1; i <= 3; i++) {
            // Passing null grants the day without an ad, and each grant adds 24 hours, giving 24,
            // 48 and 72.
            RewardedDay.watch(a, null);
            Tabs.idle();
            assertEquals(24 * i, FreeWeek.bonusHoursLeft(app));
        }
        assertFalse(FreeWeek.isLocked(app));
        // A fourth request stays at the 72-hour cap and opens the free_week_ended paywall instead.
        RewardedDay.watch(a, null);
        Tabs.idle();
        assertEquals(72, FreeWeek.bonusHoursLeft(app));
        assertEquals("free_week_ended", paywallOpened(a));
    }

    @Test
    public void aReinstallResumesTheEarlierCloudStartButNeverALaterOne() {
        // A fixed ANDROID_ID is written before the cloud path is built from
        // FreeWeekCloud.supportId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        DatabaseReference cloud = FirebaseDatabase.getInstance().getReference("vani_free_week")
                .child(FreeWeekCloud.supportId(app));
        long tenDaysAgo = System.currentTimeMillis() - 10 * 24 * 3600_000L;
        cloud.setValue(tenDaysAgo);
        // a fresh install starts a new week, then hears of the earlier one
        ReflectionHelpers.setStaticField(FreeWeekCloud.class, "syncedThisRun", false);
        // The local answer comes first: a fresh week with 7 days left, before the cloud reply
        // arrives.
        assertEquals(7, FreeWeek.daysLeft(app));
        // Running the looper delivers the cloud value. The earlier start is adopted, and at ten
        // days old the week is locked.
        Tabs.idle();
        assertEquals(tenDaysAgo, FreeWeek.startMillis(app));
        assertTrue(FreeWeek.isLocked(app));

        // a later cloud start never gives a new week
        cloud.setValue(System.currentTimeMillis());
        ReflectionHelpers.setStaticField(FreeWeekCloud.class, "syncedThisRun", false);
        // A later start stored in the cloud is ignored, and the local start stays ten days back.
        FreeWeek.ensureStarted(app);
        Tabs.idle();
        assertEquals(tenDaysAgo, FreeWeek.startMillis(app));
    }
}
