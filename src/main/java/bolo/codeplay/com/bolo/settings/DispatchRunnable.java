package bolo.codeplay.com.bolo.settings;

/**
 * Runs one of three deferred actions, chosen by {@code type}, on {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        // type 0 and 1 need a target of the matching anonymous class; any other value needs a
        // CustomizeWords. A mismatched target throws ClassCastException.
        switch (this.type) {
            case 0:
                // stale R8 lambda target, gone from the current class: CustomizeWordActivity.AnonymousClass2.runDelayed((CustomizeWordActivity.AnonymousClass2) this.target);
                return;
            case 1:
                // stale R8 lambda target, gone from the current class: CustomizeWords.AnonymousClass1.runDelayed((CustomizeWords.AnonymousClass1) this.target);
                return;
            default:
                // stale R8 lambda target, gone from the current class: CustomizeWords.runDelayed((CustomizeWords) this.target);
                return;
        }
    }

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
