/*
 * Runnable that holds one SpeechRecognizer and passes it to OfflineSpeechModel.destroyQuietly when
 * run.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.speech.SpeechRecognizer;

public final class RecognizerStopTask implements Runnable {

    public final int selector;
    /**
     * Captured at construction, so the task always acts on this recognizer even if the caller
     * later creates another.
     */
    public final SpeechRecognizer rec;

    public RecognizerStopTask(SpeechRecognizer rec, int selector) {
        this.selector = selector;
        this.rec = rec;
    }

    @Override
    public final void run() {
        // Both values destroy the recognizer captured at construction quietly.
        switch (selector) {
            case 0:
                OfflineSpeechModel.destroyQuietly(rec);
                break;
            default:
                OfflineSpeechModel.destroyQuietly(rec);
                break;
        }

    }

}
