package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable passing a context, the speaker methods and the result callback to a
 * {@link SpeakerHelper} handler; the constructor used decides which one.
 */
public final class SpeakerRunnable implements Runnable {
    public final android.content.Context c;
    public final Object[] methods;
    public final SpeakerHelper.Result result;
    public final int selector;
    /**
     * This argument order always sets selector 0; run calls SpeakerHelper.turnOn.
     */
    public SpeakerRunnable(android.content.Context c, Object[] m, SpeakerHelper.Result r) { this.selector = 0; this.c = c; this.methods = m; this.result = r; }
    @Override public void run() {
        switch (selector) {
            case 0: SpeakerHelper.turnOn(c, result); break;
            default: SpeakerHelper.turnOn(c, result); break;
        }
    }

    /**
     * Result first sets selector 1; run calls SpeakerHelper.turnOn for it too.
     */
    public SpeakerRunnable(SpeakerHelper.Result r, android.content.Context c, Object[] m) { this.selector = 1; this.result = r; this.c = c; this.methods = m; }
}
