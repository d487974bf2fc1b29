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
            case 0: ((VoskModels.Progress) target).onProgress(n, false, false); break;
            case 1: android.widget.Toast.makeText((android.content.Context) target, n, android.widget.Toast.LENGTH_LONG).show(); break;
            default: ((android.view.View) target).scrollTo(0, n); break;
        }
    }
}
