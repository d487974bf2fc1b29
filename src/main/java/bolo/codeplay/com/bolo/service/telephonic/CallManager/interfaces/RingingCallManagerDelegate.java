/*
 * Declares the callbacks a ringing-call manager makes to its listener while it speaks its text and
 * runs speech recognition, and the reasons speaking can fail to start.
 */
package bolo.codeplay.com.bolo.service.telephonic.CallManager.interfaces;

import java.util.ArrayList;

import bolo.codeplay.com.bolo.service.components.BoloSpeechRecognizer;

/**
 * What a CallRingingManager reports: speaking up and the speech recognizer's progress.
 */
public interface RingingCallManagerDelegate {

    /**
     * Passed to unableToStartSpeakUp to say why speaking did not begin.
     */
    enum SpeakUpError {
        NothingToSpeak, TextToSpeechFailed
    }

    void onSpeakUpStarted();

    void onSpeakingEnded();

    void unableToStartSpeakUp(SpeakUpError error);

    void onSpeechRecognizerError(int error);

    void onSpeechRecognizerResult(ArrayList<String> resultsList, BoloSpeechRecognizer.SpeechRecognizerResultType type, BoloSpeechRecognizer.SpeechRecognizerResultFrom from, String language);

    void onSpeechStarted();
}
