package bolo.codeplay.com.bolo.service.telephonic.CallManager;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;

import bolo.codeplay.com.bolo.service.audiomanager.BoloAudioManager;
import bolo.codeplay.com.bolo.service.components.BoloSpeechRecognizer;
import bolo.codeplay.com.bolo.service.components.TextToVoice;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.interfaces.RingingCallManagerDataSource;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.interfaces.RingingCallManagerDelegate;

/**
 * Runs the voice part of a ringing call: optionally speaks the data source's text first (the
 * caller's name), then listens with a BoloSpeechRecognizer and passes everything it hears to the
 * delegate. An error is reported twice: as onSpeechRecognizerError, then as an Error result with
 * the last partial words heard. With controlsRinger the ringer is switched to the data source's
 * mode for each phase and put back when the manager stops.
 */
public class CallRingingManager implements BoloSpeechRecognizer.SpeechRecognizerReciver {

    /** How the user answered or declined a call. */
    public enum CallResponseGesture {
        Voice, Touch
    }

    private final RingingCallManagerDataSource dataSource;
    private final RingingCallManagerDelegate delegate;
    private final Context context;
    private final boolean controlsRinger;
    private BoloSpeechRecognizer recognizer;
    private TextToVoice textToVoice;
    private ArrayList<String> lastPartial = new ArrayList<>();
    private int savedRingerMode = -1;

    public CallRingingManager(RingingCallManagerDataSource dataSource, RingingCallManagerDelegate delegate, Context context, boolean controlsRinger) {
        this.dataSource = dataSource;
        this.delegate = delegate;
        this.context = context;
        this.controlsRinger = controlsRinger;
    }

    /**
     * With speakUpFirst and a data source that wants the caller's name spoken, the text is spoken
     * and listening starts when speaking ends (or fails); otherwise listening starts at once.
     */
    public void startVoiceRecognizer(final Context ctx, boolean speakUpFirst) {
        stopVoiceRecognizer(ctx);
        if (speakUpFirst && dataSource.shouldSpeakUpCallerName()) {
            String text = dataSource.speakUpText();
            if (text == null || text.trim().isEmpty()) {
                delegate.unableToStartSpeakUp(RingingCallManagerDelegate.SpeakUpError.NothingToSpeak);
                listen(ctx);
                return;
            }
            applyRinger(RingingCallManagerDataSource.CallManagerState.SpeakingUp);
            textToVoice = new TextToVoice(ctx, text, new TextToVoice.TextToVoiceReciver() {
                @Override
                public void onSpeakingStarted(TextToVoice t) {
                    delegate.onSpeakUpStarted();
                }

                @Override
                public void onSpeakingEnd(TextToVoice t) {
                    delegate.onSpeakingEnded();
                    releaseVoice();
                    listen(ctx);
                }

                @Override
                public void onSpeakingCaughtError(TextToVoice t) {
                    delegate.unableToStartSpeakUp(RingingCallManagerDelegate.SpeakUpError.TextToSpeechFailed);
                    releaseVoice();
                    listen(ctx);
                }
            });
        } else {
            listen(ctx);
        }
    }

    private void listen(Context ctx) {
        if (!dataSource.shouldStartSpeechRecognizer()) {
            return;
        }
        applyRinger(RingingCallManagerDataSource.CallManagerState.Listening);
        lastPartial = new ArrayList<>();
        recognizer = new BoloSpeechRecognizer(ctx, dataSource.shouldSpeechRecoginzerRestartAfterFinish(), false, this);
        recognizer.startVoiceRecgnozier(true);
    }

    private void releaseVoice() {
        if (textToVoice != null) {
            textToVoice.destory();
            textToVoice = null;
        }
    }

    /** Stops speaking and listening; nothing more reaches the delegate. */
    public void stopVoiceRecognizer(Context ctx) {
        releaseVoice();
        if (recognizer != null) {
            recognizer.destory();
            recognizer = null;
        }
    }

    /** Stops everything and gives the ringer its mode back. The manager can be started again. */
    public void cleanUpEverything(Context ctx) {
        stopVoiceRecognizer(ctx);
        restoreRinger();
    }

    private void applyRinger(RingingCallManagerDataSource.CallManagerState state) {
        if (!controlsRinger) {
            return;
        }
        try {
            AudioManager audioManager = BoloAudioManager.audioManager(context);
            if (savedRingerMode < 0) {
                savedRingerMode = audioManager.getRingerMode();
            }
            audioManager.setRingerMode(dataSource.ringingModeInState(state));
        } catch (SecurityException ignored) {
            // changing the ringer needs Do Not Disturb access on some devices
        }
    }

    private void restoreRinger() {
        if (!controlsRinger || savedRingerMode < 0) {
            return;
        }
        try {
            BoloAudioManager.audioManager(context).setRingerMode(savedRingerMode);
        } catch (SecurityException ignored) {
        }
        savedRingerMode = -1;
    }

    @Override
    public void onSpeachStarted(BoloSpeechRecognizer boloSpeechRecognizer) {
        delegate.onSpeechStarted();
    }

    @Override
    public void onSpeachRestart(BoloSpeechRecognizer boloSpeechRecognizer) {
        lastPartial = new ArrayList<>();
    }

    @Override
    public void onSpeechRecognizerResult(BoloSpeechRecognizer boloSpeechRecognizer, ArrayList<String> results, BoloSpeechRecognizer.SpeechRecognizerResultType resultType, BoloSpeechRecognizer.SpeechRecognizerResultFrom resultFrom, String language) {
        if (resultType == BoloSpeechRecognizer.SpeechRecognizerResultType.PartialResult) {
            lastPartial = new ArrayList<>(results);
        }
        delegate.onSpeechRecognizerResult(results, resultType, resultFrom, language);
    }

    @Override
    public void onSpeechRecognizerError(BoloSpeechRecognizer boloSpeechRecognizer, int errorCode) {
        ArrayList<String> heard = lastPartial;
        delegate.onSpeechRecognizerError(errorCode);
        delegate.onSpeechRecognizerResult(heard, BoloSpeechRecognizer.SpeechRecognizerResultType.Error,
                BoloSpeechRecognizer.SpeechRecognizerResultFrom.Network, java.util.Locale.getDefault().toLanguageTag());
    }
}
