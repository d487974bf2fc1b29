package bolo.codeplay.com.bolo.voiceanswer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Follows the phone's call state (android.intent.action.PHONE_STATE): starts the ring service
 * when a call rings, stops it when the call is picked up or ends, and after the call records it,
 * restores the ring volume and offers the after-call screen.
 */
public class CallStateReceiver extends BroadcastReceiver {

    private static final String TAG = "VaniVoiceAnswer";
    private static final String PREFS = "vani_call_state";
    /** How long a refused ring-service start is shown as a problem. */
    private static final long BLOCKED_SHOWN_MS = 3L * 24 * 60 * 60 * 1000;

    /** The last state seen, one of TelephonyManager.CALL_STATE_*. */
    public static volatile int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null
                || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) return;
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        Context app = context.getApplicationContext();
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            onRinging(app, number);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            onOffhook(app, number);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            onIdle(app);
        }
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void onRinging(Context c, String number) {
        SharedPreferences p = prefs(c);
        // The broadcast comes twice (with and without the number); the ring starts once.
        boolean first = lastState != TelephonyManager.CALL_STATE_RINGING;
        lastState = TelephonyManager.CALL_STATE_RINGING;
        SharedPreferences.Editor e = p.edit().putBoolean("outgoing", false);
        if (first) e.putLong("ring_at", System.currentTimeMillis()).remove("offhook_at").remove("number");
        if (!TextUtils.isEmpty(number)) e.putString("number", number);
        e.apply();
        if (!TextUtils.isEmpty(number)) CallerId.onScreened(c, number);
        if (!first || !VoiceAnswer.isEnabled(c)) return;
        if (FreeWeek.isLocked(c)) {
            VaLog.d(TAG, "ring: free week over, not listening");
            return;
        }
        if (!RingCardService.ring(c, VoiceAnswerActivity.intent(c, number))) {
            // The system refused to start the service from the background.
            markBlocked(c);
        }
    }

    /** The phone refused to run the ring service for a ringing call. */
    static void markBlocked(Context c) {
        prefs(c.getApplicationContext()).edit().putLong("blocked_at", System.currentTimeMillis()).apply();
        VaEvents.event("Va_ring_service_blocked");
        AlwaysReady.remind(c, "stopped");
    }

    private static void onOffhook(Context c, String number) {
        SharedPreferences p = prefs(c);
        // The process may have been restarted since the ring: the stored ring counts too.
        boolean wasRinging = lastState == TelephonyManager.CALL_STATE_RINGING
                || (p.contains("ring_at") && !p.getBoolean("outgoing", false)
                && !p.contains("offhook_at"));
        lastState = TelephonyManager.CALL_STATE_OFFHOOK;
        SharedPreferences.Editor e = p.edit().putLong("offhook_at", System.currentTimeMillis());
        if (!wasRinging && !p.contains("ring_at")) {
            // No ring before: an outgoing call.
            e.putBoolean("outgoing", true).putLong("ring_at", System.currentTimeMillis());
            if (!TextUtils.isEmpty(number)) e.putString("number", number);
        }
        e.apply();
        if (wasRinging) CallStats.offhook(c);
        RingCardService.stopRing(c);
    }

    private static void onIdle(Context c) {
        SharedPreferences p = prefs(c);
        if (lastState == TelephonyManager.CALL_STATE_IDLE && !p.contains("ring_at")) return;
        lastState = TelephonyManager.CALL_STATE_IDLE;
        RingCardService.stopRing(c);
        RingSilencer.restore(c);

        boolean outgoing = p.getBoolean("outgoing", false);
        long offhookAt = p.getLong("offhook_at", 0);
        String number = p.getString("number", null);
        if (TextUtils.isEmpty(number)) {
            number = outgoing ? CallerId.recentOutgoing(c) : CallerId.recent(c);
        }
        long seconds = offhookAt > 0 ? (System.currentTimeMillis() - offhookAt) / 1000 : 0;
        String type = outgoing ? RecentCalls.OUT : offhookAt > 0 ? RecentCalls.IN : RecentCalls.MISSED;
        p.edit().remove("ring_at").remove("offhook_at").remove("number").remove("outgoing").apply();

        RecentCalls.addPhone(c, number, type, seconds);
        CallStats.callEnded(c);
        CallerId.callFinished(c, number, outgoing);
        FreeWeekNotification.afterCall(c);
        AfterCallActivity.maybeShow(c, number, outgoing, type, seconds);
        AlwaysReady.ensureRunning(c, "after_call");
    }

    /** True when the ringing "call" is an app's internet call, not a phone call. */
    public static boolean isAppVoipCall(Context context) {
        return AppCalls.isActive() && lastState != TelephonyManager.CALL_STATE_RINGING;
    }

    /** True when the phone refused to start the ring service in the last days. */
    public static boolean wasBlockedRecently(Context context) {
        long at = prefs(context.getApplicationContext()).getLong("blocked_at", 0);
        return at > 0 && System.currentTimeMillis() - at < BLOCKED_SHOWN_MS;
    }
}
