package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.os.SystemClock;

/**
 * The timeline of one ring, for the diagnostic log: when listening started, when the mic got
 * ready, which engine ran, the first speech, the loudest level, errors, and whether the system
 * silenced the mic. {@link #ring} opens a ring and {@link #finish} stores its line; the last one
 * is read back by {@link #lastTimeline}.
 */
public final class CallDiag {

    private static final String PREFS = "vani_call_diag";

    private static final Object LOCK = new Object();
    private static long startedAt;
    private static StringBuilder line;
    private static boolean sawListening;
    private static boolean sawReady;
    private static boolean sawSpeech;
    private static boolean sawAudio;
    private static boolean sawSilenced;
    private static float maxRms = Float.NEGATIVE_INFINITY;
    private static int maxPeak;
    private static int errors;

    private CallDiag() {
    }

    /** Starts the timeline of a new ring. */
    public static void ring() {
        synchronized (LOCK) {
            startedAt = SystemClock.elapsedRealtime();
            line = new StringBuilder("ring");
            sawListening = sawReady = sawSpeech = sawAudio = sawSilenced = false;
            maxRms = Float.NEGATIVE_INFINITY;
            maxPeak = 0;
            errors = 0;
        }
    }

    private static void add(String what) {
        synchronized (LOCK) {
            if (line == null) ring();
            if (line.length() > 1500) return;
            line.append(" | ").append(SystemClock.elapsedRealtime() - startedAt)
                    .append("ms ").append(what);
        }
    }

    public static void listening() {
        if (!sawListening) { sawListening = true; add("listening"); }
    }

    public static void ready() {
        if (!sawReady) { sawReady = true; add("mic ready"); }
    }

    public static void speechBegin() {
        if (!sawSpeech) { sawSpeech = true; add("speech"); }
    }

    public static void rms(float rmsdB) {
        if (rmsdB > maxRms) maxRms = rmsdB;
    }

    public static void error(String code) {
        // Only the first few errors: a recognizer that keeps failing would fill the line.
        if (++errors <= 6) add("error " + code);
    }

    public static void engine(String name, boolean bluetooth) {
        add("engine " + name + (bluetooth ? " (bluetooth mic)" : ""));
    }

    /** One chunk of raw mic audio: notes the first non-zero audio and the peak. */
    public static void chunk(short[] buf, int n) {
        int peak = 0;
        for (int i = 0; i < n && i < buf.length; i++) {
            int a = Math.abs(buf[i]);
            if (a > peak) peak = a;
        }
        if (peak > maxPeak) maxPeak = peak;
        if (peak > 0 && !sawAudio) { sawAudio = true; add("audio"); }
    }

    /** Notes when the system gives this recording silence (another app holds the mic). */
    public static void checkSilenced(AudioRecord record) {
        if (record == null || sawSilenced || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        try {
            AudioRecordingConfiguration conf = record.getActiveRecordingConfiguration();
            if (conf != null && conf.isClientSilenced()) {
                sawSilenced = true;
                add("mic silenced by system");
            }
        } catch (Throwable ignored) {
        }
    }

    /** Ends the ring with how it ended and stores the line. */
    public static void finish(Context context, String how) {
        String text;
        synchronized (LOCK) {
            if (line == null) return;
            add("end " + how);
            line.append(" | peak ").append(maxPeak);
            if (maxRms != Float.NEGATIVE_INFINITY) line.append(", rms ").append(Math.round(maxRms));
            text = line.toString();
            line = null;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("last", text).putLong("at", System.currentTimeMillis()).apply();
        VaLog.d("VaniVoiceAnswer", "call timeline: " + text);
    }

    /** The stored line of the last ring, or "none yet". */
    public static String lastTimeline(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last", "none yet");
    }
}
