package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The once-a-day paywall: after the first 24h since {@link FreeWeek#startMillis}
 * the paywall is shown at most once per calendar day until the user has paid,
 * and only after the first-run setup is done.
 */
public final class DailyPaywall {

    /**
     * This prefs file is shared with DialerHandoff, so keys in both classes must stay distinct.
     */
    private static final String PREFS  = "voice_answer_no_dialer";
    private static final String KEY_DAY = "daily_paywall_day";

    /** Lead-in before the paywall appears. */
    private static final long DELAY_MS = 1500;

    private DailyPaywall() {}

    /** Open the paywall unless the activity is gone or the user has paid
     *  meanwhile; the trigger tells whether the free week has ended. */
    static void showPaywall(Activity a) {
        // This is re-checked because the activity may finish, or the user may pay, during the 1.5
        // s delay.
        if (a.isFinishing() || a.isDestroyed() || FreeWeek.isPaid(a)) return;
        String trigger = FreeWeek.isLocked(a) ? "free_week_ended" : "daily";
        a.startActivity(PaywallTrigger.intent(a, trigger));
    }

    /**
     * Arm the paywall when it is due: setup done, not paid, past the first
     * 24h, not yet shown today and no call ringing. The day is marked the
     * moment it is armed. A failure is swallowed.
     */
    public static void maybeShow(Activity a) {
        try {
            // 24L * 60 * 60 * 1000 = 86,400,000 ms. A date string equal to today means the paywall
            // was already armed today.
            if (a == null || !SetupTasks.isFirstRunDone(a)
                    || FreeWeek.isPaid(a)
                    || System.currentTimeMillis() - FreeWeek.startMillis(a) < 24L * 60 * 60 * 1000
                    || today().equals(prefs(a).getString(KEY_DAY, null))
                    || CallController.isRinging(a)) {
                return;
            }
            // The day is marked before the delayed show, so a second call the same day arms
            // nothing. The day still counts if showPaywall later bails out.
            skipToday(a);
            a.getWindow().getDecorView().postDelayed(() -> showPaywall(a), DELAY_MS);
        } catch (Throwable ignored) {
        }
    }

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Mark today as shown. */
    public static void skipToday(Context ctx) {
        prefs(ctx)
                .edit()
                .putString(KEY_DAY, today())
                .apply();
    }

    /** Calendar day — a fixed locale so the stored value never changes shape. */
    private static String today() {
        // Formatting uses the default time zone, so the day flips at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
