/*
 * Checks FreeWeek's trial arithmetic: a seven-day window measured from a stored start time, bonus
 * days that unlock voice answer after that window, and a remembered paid state that unlocks it
 * regardless. startedDaysAgo stores the start as the current time minus a fractional number of
 * days.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trial window that voice answer runs in without premium. */
@RunWith(RobolectricTestRunner.class)
public class FreeWeekTest {

    /**
     * Milliseconds in one day, 86,400,000, computed in long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context app = RuntimeEnvironment.getApplication();

    private void startedDaysAgo(double days) {
        // The cast truncates toward zero, so 4.5 days is 388,800,000 ms back.
        VoiceAnswerTest.startFreeWeek(app, System.currentTimeMillis() - (long) (days * DAY));
    }

    @Test
    public void theWeekCountsDownAndThenLocksVoiceAnswer() {
        startedDaysAgo(0);
        assertEquals(7, FreeWeek.daysLeft(app));
        assertTrue(FreeWeek.canUseVoiceAnswer(app));
        startedDaysAgo(4.5);
        // Days left round up: 7 − 4.5 = 2.5 shows as 3, and 6.99 days gone leaves 0.01, shown as
        // 1.
        assertEquals(3, FreeWeek.daysLeft(app));
        startedDaysAgo(6.99);
        assertEquals(1, FreeWeek.daysLeft(app));
        assertFalse(FreeWeek.isLocked(app));
        startedDaysAgo(7.01);
        // Just past seven days nothing is left and the feature locks.
        assertEquals(0, FreeWeek.daysLeft(app));
        assertTrue(FreeWeek.isLocked(app));
        // A start in the future (clock changed) never gives more than the week.
        startedDaysAgo(-3);
        // A start in the future is capped: three days ahead still shows 7, not 10.
        assertEquals(7, FreeWeek.daysLeft(app));
    }

    @Test
    public void aBonusDayOrPremiumUnlocksAfterTheWeek() {
        startedDaysAgo(10);
        assertTrue(FreeWeek.isLocked(app));
        FreeWeek.grantBonusDay(app);
        assertTrue(FreeWeek.bonusActive(app));
        assertFalse(FreeWeek.isLocked(app));
        // Each grant adds a day to the bonus, giving 24 and then 48 hours.
        assertEquals(24, FreeWeek.bonusHoursLeft(app));
        FreeWeek.grantBonusDay(app);
        assertEquals(48, FreeWeek.bonusHoursLeft(app));

        // Without the bonus only the paid state opens it; the billing stand-in answers unpaid.
        app.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE).edit()
                .remove("free_week_bonus_until").apply();
        // With the bonus key removed the feature is locked again, so only the paid flag remains to
        // unlock it.
        assertFalse(FreeWeek.isPaid(app));
        assertTrue(FreeWeek.isLocked(app));
        FreeWeek.rememberPaid(app, true);
        assertTrue(FreeWeek.isPaid(app));
        assertFalse(FreeWeek.isLocked(app));
        assertFalse("no bonus counted while paid", FreeWeek.bonusActive(app));
        FreeWeek.rememberPaid(app, false);
        // Forgetting the paid state locks the feature again at once.
        assertTrue(FreeWeek.isLocked(app));
    }
}
