package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;

import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;

/**
 * The one-week free trial window for voice answer.
 *
 * The start is backed up by {@link FreeWeekCloud} so a reinstall resumes the original
 * window; the cloud copy is only ever restored when it is earlier.
 */
public final class FreeWeek {

    /**
     * Trial length in days.
     */
    public static final int DAYS = 7;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long WEEK_MS = DAYS * DAY_MS;

    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_START = "free_week_start";
    private static final String KEY_CALLS = "free_week_voice_calls";
    private static final String KEY_PAID = "rc_paid_cached";
    private static final String KEY_BONUS_UNTIL = "free_week_bonus_until";

    private FreeWeek() {}

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Start the window the first time it is needed. Idempotent. Also reconciles with the
     *  cloud so a reinstall resumes the original window. */
    public static void ensureStarted(Context c) {
        SharedPreferences p = prefs(c);
        if (!p.contains(KEY_START)) {
            p.edit().putLong(KEY_START, System.currentTimeMillis()).apply();
        }
        FreeWeekCloud.sync(c);
    }

    public static long startMillis(Context c) {
        // Falls back to now when no start is stored. daysLeft calls ensureStarted first, so it
        // always sees a stored value.
        return prefs(c).getLong(KEY_START, System.currentTimeMillis());
    }

    /** Force the start to a restored value (reinstall). Only ever called when the cloud
     *  value is EARLIER than what we have. */
    public static void restoreStart(Context c, long start) {
        prefs(c).edit().putLong(KEY_START, start).apply();
        VaEvents.refreshUserProperties(c);
    }

    /** Cache the paid flag so later checks can read it from prefs. */
    public static void rememberPaid(Context c, boolean paid) {
        try {
            // Read before writing, so the conversion events fire only on a false → true change.
            boolean wasPaid = prefs(c).getBoolean(KEY_PAID, false);
            prefs(c).edit().putBoolean(KEY_PAID, paid).apply();
            if (paid && !wasPaid) {
                // Record where in their free week this conversion happened.
                int d = daysLeft(c);
                // Paying with 3 days left logs "Fw_paid_day_left_3".
                VaEvents.once(d > 0 ? "Fw_paid_day_left_" + d : "Fw_paid_after_end");
                VaEvents.event("Premium_active");
                VaEvents.refreshUserProperties(c);
            }
        } catch (Throwable ignored) {
        }
    }

    /** Paid when premium is live or the cached paid flag is set. */
    public static boolean isPaid(Context c) {
        boolean live = false;
        try {
            live = PaywallTrigger.isPremium();
        } catch (Throwable ignored) {
        }
        return live || prefs(c).getBoolean(KEY_PAID, false);
    }

    public static int daysLeft(Context c) {
        ensureStarted(c);
        long left = startMillis(c) + WEEK_MS - System.currentTimeMillis();
        if (left <= 0) return 0;
        // Rounds up, so 2.5 days left gives 3 and 1 ms gives 1. Capped at 7 if the start lies in
        // the future.
        return (int) Math.min(DAYS, (left + DAY_MS - 1) / DAY_MS);
    }

    public static boolean isLocked(Context c) {
        return !canUseVoiceAnswer(c);
    }

    /** Credit a bonus day, counted from now or from the end of the current bonus. */
    public static void grantBonusDay(Context c) {
        long now = System.currentTimeMillis();
        // Bonuses stack: two grants in a row give now + 2 days, and an expired bonus restarts from
        // now.
        long until = Math.max(now, prefs(c).getLong(KEY_BONUS_UNTIL, 0)) + DAY_MS;
        prefs(c).edit().putLong(KEY_BONUS_UNTIL, until).apply();
        VaEvents.refreshUserProperties(c);
    }

    /** True while a bonus day is active for an unpaid user whose base week has ended. */
    public static boolean bonusActive(Context c) {
        if (isPaid(c)) return false;
        // A bonus counts only once the base week is over.
        return daysLeft(c) <= 0 && System.currentTimeMillis() < prefs(c).getLong(KEY_BONUS_UNTIL, 0);
    }

    /** Bonus hours left, rounded up so a fresh 24h isn't shown as 23. */
    public static int bonusHoursLeft(Context c) {
        long left = prefs(c).getLong(KEY_BONUS_UNTIL, 0) - System.currentTimeMillis();
        // Exactly 24 h gives 24 and 1 ms gives 1.
        return left <= 0 ? 0 : (int) ((left + 3_599_999) / 3_600_000);
    }

    public static boolean canUseVoiceAnswer(Context c) {
        return isPaid(c) || daysLeft(c) > 0 || bonusActive(c);
    }

    public static void countVoiceCall(Context c) {
        SharedPreferences p = prefs(c);
        p.edit().putInt(KEY_CALLS, p.getInt(KEY_CALLS, 0) + 1).apply();
    }

    public static int voiceCalls(Context c) {
        return prefs(c).getInt(KEY_CALLS, 0);
    }

    /** Log the current trial day once (keyed by the day number), or the end of an unpaid trial. */
    public static void trackDay(Context c) {
        if (isPaid(c)) return;
        int d = daysLeft(c);
        // Day number counts up: 7 days left is day 1, 1 day left is day 7.
        VaEvents.once(d > 0 ? "Fw_active_day_" + (DAYS + 1 - d) : "Fw_ended_unpaid");
    }
}
