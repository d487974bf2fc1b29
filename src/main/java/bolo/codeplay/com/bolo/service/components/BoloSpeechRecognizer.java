/*
 * Wraps the system speech recognizer: startVoiceRecgnozier creates it on first use and starts
 * listening with an intent built from the saved flags, and the RecognitionListener callbacks below
 * turn its events into receiver calls. Every callback first checks the destroyed flag, so after
 * destory nothing reaches the receiver. restart() reuses the same recognizer and rebuilds the same
 * intent, so partial-result and offline settings carry over between rounds. Calling
 * startVoiceRecgnozier after destory clears the flag and builds a new recognizer, because destory
 * dropped the old one.
 */
package bolo.codeplay.com.bolo.service.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A wrapper over android.speech.SpeechRecognizer in the device language. Results and errors go to
 * the SpeechRecognizerReciver; the language tag that was asked for goes with every result.
 * With restartAfterFinish the recognizer listens again after a final result, a silence or a
 * no-match, and tells the receiver through onSpeachRestart. Must be used on the main thread.
 */
public class BoloSpeechRecognizer implements RecognitionListener {

    /**
     * This class itself sends only PartialResult and FinalResult; it never reports Error as a
     * result type.
     */
    public enum SpeechRecognizerResultType {
        PartialResult, FinalResult, Error
    }

    /** Where the recognition ran: on the device only, or with the recognizer's network service. */
    public enum SpeechRecognizerResultFrom {
        OnDevice, Network
    }

    public interface SpeechRecognizerReciver {
        void onSpeachStarted(BoloSpeechRecognizer boloSpeechRecognizer);

        void onSpeachRestart(BoloSpeechRecognizer boloSpeechRecognizer);

        /**
         * language is the tag captured when this object was built, not the locale at the moment of
         * the result.
         */
        void onSpeechRecognizerResult(BoloSpeechRecognizer boloSpeechRecognizer, ArrayList<String> results, SpeechRecognizerResultType resultType, SpeechRecognizerResultFrom resultFrom, String language);

        void onSpeechRecognizerError(BoloSpeechRecognizer boloSpeechRecognizer, int errorCode);
    }

    private final Context context;
    private final boolean restartAfterFinish;
    private final boolean preferOffline;
    private final SpeechRecognizerReciver reciver;
    /**
     * Read once at construction, so a later change of the default locale does not reach this
     * instance or its intents.
     */
    private final String language = Locale.getDefault().toLanguageTag();
    private SpeechRecognizer recognizer;
    /**
     * Kept so that restart() asks for partial results the same way the first start did.
     */
    private boolean partialResults;
    /**
     * Set by destory and cleared by startVoiceRecgnozier; each listener callback and restart()
     * check it before doing anything.
     */
    private boolean destroyed;

    public BoloSpeechRecognizer(Context context, boolean restartAfterFinish, boolean preferOffline, SpeechRecognizerReciver reciver) {
        this.context = context;
        this.restartAfterFinish = restartAfterFinish;
        this.preferOffline = preferOffline;
        this.reciver = reciver;
    }

    /**
     * Starts listening, creating the system recognizer on first use. Without a recognizer on the
     * device the receiver gets ERROR_CLIENT.
     */
    public void startVoiceRecgnozier(boolean partialResults) {
        this.partialResults = partialResults;
        // Clearing the flag first lets a destroyed instance be started again with a new
        // recognizer.
        destroyed = false;
        if (recognizer == null) {
            // When no recognizer is available the field stays null, so the next call checks
            // availability again.
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                reciver.onSpeechRecognizerError(this, SpeechRecognizer.ERROR_CLIENT);
                return;
            }
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        recognizer.startListening(recognizerIntent());
    }

    /** Stops listening; what was heard so far still comes as a final result. */
    public void stopListening() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    /** Releases the system recognizer. No callback arrives afterwards. */
    public void destory() {
        // Set before the recognizer is cancelled so that any callback still arriving is dropped by
        // the guards.
        destroyed = true;
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    private Intent recognizerIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, partialResults);
        // Asks for up to five alternative transcriptions; the receiver gets them as one list.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, preferOffline);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        return intent;
    }

    /**
     * Chosen only from the preferOffline flag passed in, not from where the engine actually ran.
     */
    private SpeechRecognizerResultFrom from() {
        return preferOffline ? SpeechRecognizerResultFrom.OnDevice : SpeechRecognizerResultFrom.Network;
    }

    private void restart() {
        // No restart after destory, and none before a recognizer exists.
        if (destroyed || recognizer == null) {
            return;
        }
        recognizer.startListening(recognizerIntent());
        // The receiver hears onSpeachRestart only after listening has been requested again.
        reciver.onSpeachRestart(this);
    }

    private static ArrayList<String> matches(Bundle bundle) {
        // A null bundle or a missing results key gives an empty list, so receivers never get null.
        ArrayList<String> list = bundle != null ? bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (!destroyed) {
            reciver.onSpeachStarted(this);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        if (destroyed) {
            return;
        }
        // With restartAfterFinish, a no-match or a speech timeout starts a new round and the
        // receiver sees onSpeachRestart instead of an error; any other code, such as a network
        // error, is still reported.
        if (restartAfterFinish && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            restart();
            return;
        }
        reciver.onSpeechRecognizerError(this, error);
    }

    @Override
    public void onResults(Bundle results) {
        if (destroyed) {
            return;
        }
        // The final result goes out before restarting, so the receiver sees the result and then
        // onSpeachRestart.
        reciver.onSpeechRecognizerResult(this, matches(results), SpeechRecognizerResultType.FinalResult, from(), language);
        if (restartAfterFinish) {
            restart();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (destroyed) {
            return;
        }
        ArrayList<String> list = matches(partialResults);
        // Skips partial bundles with no matches or whose first match is empty; a list such as [""]
        // is not forwarded.
        if (!list.isEmpty() && list.get(0).length() > 0) {
            reciver.onSpeechRecognizerResult(this, list, SpeechRecognizerResultType.PartialResult, from(), language);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
