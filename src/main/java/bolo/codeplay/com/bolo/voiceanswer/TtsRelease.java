package bolo.codeplay.com.bolo.voiceanswer;

import android.speech.tts.TextToSpeech;

/**
 * Frees a TextToSpeech off the main thread.
 */
public final class TtsRelease {

    private TtsRelease() {}

    /** Fire and forget. Safe from the main thread, which is the point. */
    public static void release(final TextToSpeech tts) {
        if (tts == null) return;
        try {
            new Thread(() -> stopSafely(tts), "vani-tts-release").start();
        } catch (Throwable t) {
            // Cannot make a thread, fall back to shutting down here.
            try { tts.shutdown(); } catch (Throwable ignored) {}
        }
    }

    /**
     * Each call has its own guard, so a failing stop still lets shutdown run.
     */
    private static void stopSafely(TextToSpeech tts) {
        try { tts.stop(); } catch (Throwable ignored) {}
        try { tts.shutdown(); } catch (Throwable ignored) {}
    }
}
