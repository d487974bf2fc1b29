package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;

/**
 * Shared stopped-state check: once the free week is over, a protected tap
 * shows a dialog offering the paywall or "not now" instead of acting.
 */
final class VaniStopped {
    private VaniStopped() {}

    private static void onSubscribeStoppedClick(Activity a, String sub) {
        VaEvents.event("Fw_stopped_subscribe_" + sub);
        a.startActivity(PaywallTrigger
                .intent(a, "free_week_ended")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** @return true if the state was stopped and the confirm is up. */
    public static boolean blockIfStopped(Activity a, final String where) {
        // Nothing is shown and false is returned when not locked; the caller then goes ahead.
        if (!isStopped(a)) return false;
        VaEvents.event("Fw_stopped_tap_" + where);
        ThemedDialog.show(a,
                a.getString(R.string.fw_stopped_title),
                a.getString(R.string.fw_stopped_info),
                a.getString(R.string.fw_subscribe_now),
                () -> onSubscribeStoppedClick(a, where),
                a.getString(R.string.fw_not_now), null);
        // The caller must skip its own action on true.
        return true;
    }

    /**
     * Same lock test as the home tab's paused card.
     */
    public static boolean isStopped(Context c) { return FreeWeek.isLocked(c); }
}
