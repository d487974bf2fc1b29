package bolo.codeplay.speechnote.mvp;

import java.util.List;

/**
 * Callbacks a speech-note screen receives from its presenter.
 */
public interface SpeechNoteView {

    /**
     * Recognized text; isFinal is false for a partial result.
     */
    void setSpeechText(String text, boolean isFinal);

    void onSpeechListening();

    void onRecognizerTerminate();

    /**
     * A recognizer error code, or -2 when the recognizer returned no hypothesis.
     */
    void onSpeechError(int error);

    void languageList(List<String> languageList);
}
