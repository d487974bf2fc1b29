package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable passing {@code holder} and the {@code ok} flag to the handler chosen by
 * {@code selector}.
 */
public final class VoskProgressRunnable implements Runnable {
    public final int selector;
    public final Object holder;
    public final boolean ok;
    public VoskProgressRunnable(int selector, Object holder, boolean ok) { this.selector = selector; this.holder = holder; this.ok = ok; }
    @Override public void run() {
        // holder must match the branch: a Progress for 0, a VoiceCommandListener for any other
        // selector; ok passes through unchanged.
        switch (selector) {
            case 0: ((VoskModels.Progress) holder).onProgress(100, true, ok); break;
            default: ((VoiceCommandListener) holder).retryRestart(ok); break;
        }
    }
}
