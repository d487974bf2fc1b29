package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;

import bolo.codeplay.com.bolo.singleton.BoloSingleTon;

/**
 * Loads the user's own command words into {@link CommandMatcher}'s
 * runtime lists: the singleton's four lists → detection's runtime words.
 */
final class CustomWords {

    private CustomWords() {}

    public static void load(Context ctx) {
        try {
            // Only the application context is handed to the singleton, never the caller's context.
            BoloSingleTon ts = BoloSingleTon.getInstance(ctx.getApplicationContext());
            CommandMatcher.setCustom(ts.getAcceptList(), ts.getDeclineList(),
                    ts.getSpeakerList(), ts.getMuteList());
        } catch (Throwable t) {
            // A failure must not stop the caller; it is only logged.
            VaLog.d("VaniVoiceAnswer", "custom words not loaded: " + t);
        }
    }
}
