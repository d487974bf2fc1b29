package bolo.codeplay.com.bolo.voiceanswer;

import java.io.File;

/**
 * Runnable that hands {@code file} to one of the {@link VoskEngine} handlers, chosen by
 * {@code selector}.
 */
public final class VoskFileTask implements Runnable {
    public final File file;
    public final int selector;
    public VoskFileTask(File file, int selector) { this.selector = selector; this.file = file; }
    @Override public void run() {
        // Only 0 goes to preloadMainModel; any other selector gives the same file to
        // preloadEnModel.
        switch (selector) {
            case 0: VoskEngine.loadMainModel(file); break;
            default: VoskEngine.loadEnModel(file); break;
        }
    }
}
