/*
 * Creates the TextToSpeech engine in the constructor; when onInit reports the engine ready, it
 * picks the language, attaches a progress listener and speaks the text once. Engine progress
 * events are turned into numbered events and posted to the main thread, where the destroyed flag
 * is checked before the receiver is called. destory may be called at any time, even before onInit,
 * and a destroyed instance cannot speak again.
 */
package bolo.codeplay.com.bolo.service.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Speaks one text through android.speech.tts.TextToSpeech as soon as the engine is ready. The
 * receiver hears when speaking starts, ends or fails, always on the main thread. destory() stops
 * speaking and releases the engine.
 */
public class TextToVoice implements TextToSpeech.OnInitListener {

    public interface TextToVoiceReciver {
        void onSpeakingStarted(TextToVoice textToVoice);

        void onSpeakingEnd(TextToVoice textToVoice);

        void onSpeakingCaughtError(TextToVoice textToVoice);
    }

    /**
     * One fixed id is enough because each instance speaks a single text, and QUEUE_FLUSH drops
     * anything queued before it.
     */
    private static final String UTTERANCE_ID = "bolo_text_to_voice";

    private final String text;
    private final TextToVoiceReciver reciver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    private boolean destroyed;

    public TextToVoice(Context context, String text, TextToVoiceReciver reciver) {
        this.text = text;
        this.reciver = reciver;
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        // An engine that becomes ready after destory is ignored.
        if (destroyed || textToSpeech == null) {
            return;
        }
        // A failed engine start and a null or empty text both reach the receiver as an error.
        if (status != TextToSpeech.SUCCESS || text == null || text.isEmpty()) {
            post(2);
            return;
        }
        // Falls back to English when the device language has no data or is not supported; the
        // outcome of that second call is not checked.
        int available = textToSpeech.setLanguage(Locale.getDefault());
        if (available == TextToSpeech.LANG_MISSING_DATA || available == TextToSpeech.LANG_NOT_SUPPORTED) {
            textToSpeech.setLanguage(Locale.ENGLISH);
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                post(0);
            }

            @Override
            public void onDone(String utteranceId) {
                post(1);
            }

            @Override
            public void onError(String utteranceId) {
                post(2);
            }
        });
        // If the engine refuses the text, the error is reported at once.
        if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID) != TextToSpeech.SUCCESS) {
            post(2);
        }
    }

    /** 0 started, 1 ended, 2 error; dropped once destroyed. */
    private void post(final int event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs, so an event queued before destory but run
                // after it is dropped.
                if (destroyed || reciver == null) {
                    return;
                }
                if (event == 0) {
                    reciver.onSpeakingStarted(TextToVoice.this);
                } else if (event == 1) {
                    reciver.onSpeakingEnd(TextToVoice.this);
                } else {
                    reciver.onSpeakingCaughtError(TextToVoice.this);
                }
            }
        });
    }

    public void destory() {
        // The engine field is nulled after shutdown and nothing recreates it, so speaking again
        // needs a new TextToVoice.
        destroyed = true;
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
