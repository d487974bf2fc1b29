package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable passing a target object and an int to the handler chosen by {@code selector}.
 */
public final class ProgressIntRunnable implements Runnable {
    public final Object target;
    public final int n;
    public final int selector;
    public ProgressIntRunnable(Object target, int n, int selector) { this.selector = selector; this.target = target; this.n = n; }
    @Override public void run() {
        // target must be the type the chosen branch casts to: a Progress for 0, a Context for 1, a
        // RecentsFragment otherwise.
        switch (selector) {
            case 0: VoskModels.reportProgress((VoskModels.Progress) target, n); break;
            case 1: CallStateReceiver.showToastNow((android.content.Context) target, n); break;
            default: RecentsFragment.scrollAttachedTo((RecentsFragment) target, n); break;
        }
    }
}
