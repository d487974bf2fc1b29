package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable that calls one of the {@link SetupWizardActivity} handlers on {@code activity},
 * chosen by {@code selector}.
 */
public final class SetupWizardTask implements Runnable {
    public final SetupWizardActivity activity;
    public final int selector;
    public SetupWizardTask(SetupWizardActivity activity, int selector) { this.selector = selector; this.activity = activity; }
    @Override public void run() {
        // Only 0 calls showNextStep; every other selector shows the refused notice, so a wrong
        // value never does nothing.
        switch (selector) {
            case 0: activity.advanceToNext(); break;
            default: activity.showRefusedIfRequired(); break;
        }
    }
}
