package bolo.codeplay.speechnote.mvp;

/**
 * What a speech-note screen asks of its presenter: dictation, saving and sharing notes, and the
 * list of recognizer languages.
 */
public interface SpeechPresenter {

    void loadLanguages();

    /**
     * Writes speakText to the note file "fileName.txt", replacing any earlier content.
     */
    void saveNote(String speakText, String fileName);

    /**
     * Hands the text to the system share sheet.
     */
    void sendNote(String speakText);

    void startRecognizer();

    void terminateRecognizer();
}
