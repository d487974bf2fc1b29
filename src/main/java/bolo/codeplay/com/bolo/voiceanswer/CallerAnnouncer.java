package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Speaks the caller's name with the platform's default TTS engine, one to
 * three times with a short pause between repeats.
 *
 * For the length of the announcement the media stream is raised to at least
 * 80% and the ringer is lowered to 30%; {@link #finish} puts both back and
 * releases the engine on every path: timeout, TTS error and normal completion.
 *
 * A failed, missing or hanging engine simply says nothing.
 */
final class CallerAnnouncer {
    private static final String TAG = "VaniVoiceAnswer";

    /** Time allowed per spoken repeat before giving up. */
    private static final long MAX_MS = 6000;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Runnable done;
    private TextToSpeech tts;
    private boolean finished;
    /** Saved levels of the ring and media streams, -1 = not changed. */
    private int savedRing = -1;
    private int savedMusic = -1;

    public CallerAnnouncer(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Raise the media stream the announcement plays on and lower the ringer so
     * the TTS is audible above it. Best-effort: failures are ignored.
     */
    private void makeAudible() {
        try {
            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) return;

            int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            savedMusic = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Raise only, never lower: with a maximum of 15 the target is round(12.0) = 12, and a
            // stream already at 14 stays at 14.
            int target = Math.max(savedMusic, Math.round(max * 0.8f));
            if (target != savedMusic) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0);
            } else {
                // Unchanged stream: -1 makes restore() leave it alone instead of writing back the
                // level it already has.
                savedMusic = -1;
            }

            // Duck, not mute, the ringtone.
            int ringMax = am.getStreamMaxVolume(AudioManager.STREAM_RING);
            savedRing = am.getStreamVolume(AudioManager.STREAM_RING);
            // At least 1 so a small ringer range never rounds to mute. A maximum of 7 gives
            // round(2.1) = 2.
            int ringTarget = Math.max(1, Math.round(ringMax * 0.3f));
            // Only a ringer above the target is lowered; a quieter one is left as it is and not
            // recorded.
            if (savedRing > ringTarget) {
                am.setStreamVolume(AudioManager.STREAM_RING, ringTarget, 0);
            } else {
                savedRing = -1;
            }
        } catch (Throwable ignored) {
        }
    }

    /** Put back what makeAudible changed. Idempotent. */
    private void restore() {
        try {
            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) return;
            if (savedRing >= 0) am.setStreamVolume(AudioManager.STREAM_RING, savedRing, 0);
            if (savedMusic >= 0) am.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusic, 0);
        } catch (Throwable ignored) {
        }
        // Cleared even after a failure, so a second call writes nothing back.
        savedRing = -1;
        savedMusic = -1;
    }

    /** Stop speaking, restore volumes and run the completion callback once. */
    public void finish() {
        // The timeout, onDone, onError and the init failure can all post finish(); only the first
        // one acts.
        if (finished) return;
        finished = true;
        // Drops the pending timeout and a speak runnable not yet run, so nothing speaks after
        // release.
        main.removeCallbacksAndMessages(null);
        try {
            TtsRelease.release(tts);
        } catch (Throwable ignored) {
        }
        // A later onInit sees null and takes the failure branch, which posts a finish() that is
        // now a no-op.
        tts = null;
        restore();
        // Cleared before running so a callback that re-enters finish() cannot run it twice.
        Runnable d = done;
        done = null;
        if (d != null) d.run();
    }

    /** Say the name once. */
    public void speak(String name, Runnable whenFinished) {
        speak(name, 1, whenFinished);
    }

    /**
     * Say {@code name} {@code times} times (clamped to 1..3), a beat apart.
     */
    public void speak(String name, int times, Runnable whenFinished) {
        done = whenFinished;
        // The timeout grows with the number of repeats.
        final int repeats = Math.max(1, Math.min(3, times));
        // Three repeats allow 6000 * 3 = 18000 ms in total before finish() is forced.
        main.postDelayed(this::finish, MAX_MS * repeats);

        try {
            tts = new TextToSpeech(appContext, status -> {
                // The engine may already have been released by finish().
                if (status != TextToSpeech.SUCCESS || tts == null) {
                    VaLog.d(TAG, "caller name: TTS not available (" + status + ")");
                    VaEvents.event("Ring_say_name_tts_failed");
                    main.post(this::finish);
                    return;
                }
                // Fall back to English when the default locale is unavailable.
                try {
                    int r = tts.setLanguage(Locale.getDefault());
                    if (r == TextToSpeech.LANG_MISSING_DATA || r == TextToSpeech.LANG_NOT_SUPPORTED) {
                        tts.setLanguage(Locale.ENGLISH);
                    }
                } catch (Throwable ignored) {
                }
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // Only the last repeat ends the announcement. With 3 repeats that is
                        // "vani_caller_name_3"; a single repeat uses the plain id.
                        if (("vani_caller_name_" + repeats).equals(utteranceId)
                                || "vani_caller_name".equals(utteranceId)) {
                            main.post(CallerAnnouncer.this::finish);
                        }
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onError(String utteranceId) {
                        // An error on any utterance, gaps included, ends the whole announcement.
                        main.post(CallerAnnouncer.this::finish);
                    }
                });

                // Queue from the handler thread so speaking can never race a
                // finish() that tore the engine down moments before onInit.
                main.post(() -> {
                    if (finished) return;
                    // Volumes change only once the engine is ready and not yet finished, so a
                    // failed engine never touches them.
                    makeAudible();
                    Bundle params = new Bundle();
                    // Must stay on the stream makeAudible() raised.
                    params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
                    params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1.0f);
                    for (int i = 1; i <= repeats; i++) {
                        // A beat between repeats, never before the first.
                        if (i > 1) {
                            tts.playSilentUtterance(700,
                                TextToSpeech.QUEUE_ADD, "vani_gap_" + i);
                        }
                        // The first utterance flushes anything left in the engine's queue; later
                        // ones append after their gap.
                        tts.speak(name, i == 1
                                ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                            params, repeats == 1 ? "vani_caller_name"
                                : "vani_caller_name_" + i);
                    }
                    VaLog.d(TAG, "caller name: speaking");
                });
            });
        } catch (Throwable t) {
            // Posted rather than called, so whenFinished still runs later on the main thread and
            // never from inside speak().
            main.post(this::finish);
        }
    }
}
