package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What happened to the current call: the voice command that acted on it and whether it was picked
 * up. A call picked up after a voice command counts as a voice-answered call of the free week.
 */
public final class CallStats {

    private static final String PREFS = "vani_call_stats";

    private CallStats() {
    }

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A voice command acted on the ringing call. */
    public static void voiceCommand(Context c, String command) {
        prefs(c).edit().putString("command", command)
                .putLong("command_at", System.currentTimeMillis()).apply();
    }

    /** The call was picked up. */
    public static void offhook(Context c) {
        SharedPreferences p = prefs(c);
        if (p.getBoolean("offhook", false)) return;
        p.edit().putBoolean("offhook", true).apply();
        String cmd = p.getString("command", null);
        if ("ANSWER".equals(cmd) || "SPEAKER".equals(cmd)) {
            FreeWeek.countVoiceCall(c);
            VaEvents.event("Va_call_voice_answered");
        }
    }

    /** The call is over: the command stays readable for the recent-calls entry until the next call. */
    public static void callEnded(Context c) {
        SharedPreferences p = prefs(c);
        p.edit().putBoolean("offhook", false)
                .putString("last", p.getString("command", null))
                .remove("command").apply();
    }

    /** The voice command of the call that just ended (or is going on), or null. */
    public static String lastVoiceCommand(Context c) {
        SharedPreferences p = prefs(c);
        String cmd = p.getString("command", null);
        return cmd != null ? cmd : p.getString("last", null);
    }
}
