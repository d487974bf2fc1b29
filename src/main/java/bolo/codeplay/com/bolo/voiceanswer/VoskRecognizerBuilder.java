/*
 * Creates a Vosk Recognizer on demand from a model directory and a sample rate kept as a String.
 * build() passes through the IOException declared by the VoskEngine calls it makes.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import java.io.File;
import java.io.IOException;

import org.vosk.Recognizer;

public final class VoskRecognizerBuilder implements VoskEngine.Builder {
    public final File modelDir;

    public final int selector;

    public final String sampleRate;

    public VoskRecognizerBuilder(
            File modelDir, String sampleRate, int selector) {
        this.selector = selector;
        this.modelDir = modelDir;
        this.sampleRate = sampleRate;
    }

    @Override
    public final Recognizer build() throws IOException {
        // Selector 1 builds from the English model found under modelDir's absolute path, while 0
        // and every other value use mainRecognizer.
        switch (selector) {
            case 0:
                {
                    return VoskEngine.mainRecognizer(modelDir, sampleRate);
                }
            case 1:
                {
                    return VoskEngine.newRecognizer(VoskEngine.modelEn(modelDir.getAbsolutePath()), sampleRate);
                }
            default:
                {
                    return VoskEngine.mainRecognizer(modelDir, sampleRate);
                }
        }
    }

}
