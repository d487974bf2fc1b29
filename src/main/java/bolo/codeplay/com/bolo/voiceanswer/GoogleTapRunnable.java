package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable that calls one of the {@link GoogleTap} handlers on {@code owner}, chosen by
 * {@code selector}.
 */
public final class GoogleTapRunnable implements Runnable {
    public final GoogleTap owner;
    public final int selector;
    public GoogleTapRunnable(GoogleTap owner, int selector) { this.selector = selector; this.owner = owner; }
    @Override public void run() {
        // 0 to 2 are explicit; any other selector runs restartTap on the same owner, so a wrong
        // value restarts rather than doing nothing.
        switch (selector) {
            case 0: owner.begin(); break;
            case 1: owner.stop(); break;
            case 2: owner.begin(); break;
            default: owner.restart(); break;
        }
    }
}
