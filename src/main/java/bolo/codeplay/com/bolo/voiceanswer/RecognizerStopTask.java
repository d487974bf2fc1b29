package bolo.codeplay.com.bolo.voiceanswer;

import android.speech.SpeechRecognizer;

public final class RecognizerStopTask implements Runnable {

    public final int selector;
    public final SpeechRecognizer rec;

    public RecognizerStopTask(SpeechRecognizer rec, int selector) {
        this.selector = selector;
        this.rec = rec;
    }

    @Override
    public final void run() {
        // 0 releases through OfflineSpeechModel$3; any other value destroys quietly. Both receive
        // the recognizer captured at construction.
        switch (selector) {
            case 0:
                OfflineSpeechModel$3.releaseRecognizer(rec);
                break;
            default:
                OfflineSpeechModel.destroyQuietly(rec);
                break;
        }

    }

}
