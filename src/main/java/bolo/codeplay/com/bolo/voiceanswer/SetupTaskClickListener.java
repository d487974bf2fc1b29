package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/**
 * Click listener for a setup task card; the {@code task} the card was built for is passed to
 * the {@link SetupWizardActivity} handler chosen by {@code selector}.
 */
public final class SetupTaskClickListener implements View.OnClickListener {

    public final SetupWizardActivity activity;
    /**
     * The task is fixed when the card is built; a click never looks it up again.
     */
    public final SetupTasks.Task task;
    public final int selector;

    public SetupTaskClickListener(SetupWizardActivity activity, SetupTasks.Task task, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Any selector other than 0 or 1 skips the task, so a stray value skips rather than
        // confirms.
        switch (selector) {
            case 0: activity.runTaskAction(task, v); break;
            case 1: activity.confirmTask(task, v); break;
            default: activity.skipTask(task, v); break;
        }
    }
}
