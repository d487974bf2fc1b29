/*
 * Renders the setup checklist from SetupTasks. refresh() runs on resume, after a permission
 * result, after a confirmation and after a running task finishes. refresh() counts done tasks for
 * the header text and bar, then rebuilds one card per unfinished task in checklist order, marking
 * the first as active. Tapping a task's action records runningTaskId and that row's status and
 * progress views, then hands the task to SetupTaskRunner with ui. The ui callbacks write into
 * those views, and finished() clears the id and schedules a refresh. Because refresh replaces
 * every card, row() rebinds the running views when a card's task id matches runningTaskId. onPause
 * cancels the runner.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.core.view.ViewCompat;
import bolo.codeplay.com.bolo.R;

import java.util.List;

/**
 * The Setup tab: a checklist of the remaining setup tasks with overall
 * progress. The first open task is highlighted as the next step and each
 * open task shows its "why" text and action. Tasks of the CONFIRM kind get
 * an explicit confirmation button.
 */
public class SetupFragment extends Fragment {

    /** Implemented by the hosting activity to hear about checklist changes. */
    public interface Host {
        /**
         * Called at the end of every refresh when the hosting activity implements Host.
         */
        void onSetupTasksChanged();
    }

    /**
     * Runs one task at a time against ui. It is cancelled in onPause.
     */
    final SetupTaskRunner runner = new SetupTaskRunner();
    private LinearLayout list;
    private TextView header;
    private ProgressBar headerProgress;
    /**
     * Id of the task the runner is working on. It is set on an action tap and cleared by
     * finished() and onPause.
     */
    String runningTaskId;
    /**
     * The running row's live status line. ui writes here, and status() and heard() do nothing
     * while it is null.
     */
    TextView runningStatus;
    /**
     * Bar for the running row. It is always assigned together with runningStatus.
     */
    ProgressBar runningProgress;

    /**
     * Set by a user action so that the next refresh moves accessibility
     * focus to the header; consumed once. Other refreshes leave focus alone.
     */
    private boolean refocusHeader;

    /**
     * Receives the runner's progress and routes it into whichever row views are currently bound as
     * running.
     */
    final SetupTaskRunner.Ui ui = new SetupTaskRunner.Ui() {
        @Override public void status(String text, int progress) {
            if (runningStatus == null) return;
            SetupUi.setTextIfChanged(runningStatus, text);
            runningStatus.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE hides the bar. Any other negative shows it as indeterminate. A
            // value of 0 or more is determinate against the max of 100 set in row(), so 40 draws
            // 40%.
            if (progress == Integer.MIN_VALUE) {
                runningProgress.setVisibility(View.GONE);
            } else {
                runningProgress.setVisibility(View.VISIBLE);
                runningProgress.setIndeterminate(progress < 0);
                if (progress >= 0) runningProgress.setProgress(progress);
            }
        }
        // Restores the polite live region that heard() switched off, so the final status after
        // listening is announced.
        @Override public void listening(boolean on) {
            if (!on && runningStatus != null) {
                runningStatus.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            }
        }
        @Override public void heard(String text) {
            if (runningStatus == null) return;
            // The live transcript is shown but not announced as a live region.
            runningStatus.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            SetupUi.setTextIfChanged(runningStatus,
                    getString(R.string.va_heard_live, text));
            runningStatus.setVisibility(View.VISIBLE);
        }
        // Refreshes 900 ms later. The isAdded check skips the refresh if the fragment was detached
        // meanwhile.
        @Override public void finished() {
            runningTaskId = null;
            // Let the announce land first.
            if (getView() != null) getView().postDelayed(() -> { if (isAdded()) refresh(); }, 900);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Bottom padding of 96 dp keeps the last card scrollable clear of anything drawn over the
        // bottom edge.
        ScrollView scroll = new SafeScrollView(requireContext());
        LinearLayout outer = new LinearLayout(requireContext());
        outer.setOrientation(LinearLayout.VERTICAL);
        int pad = SetupUi.dp(requireContext(), 16);
        outer.setPadding(pad, pad, pad, SetupUi.dp(requireContext(), 96));
        scroll.addView(outer);

        header = SetupUi.text(requireContext(), "", 20, true);
        ViewCompat.setAccessibilityHeading(header, true);
        outer.addView(header);

        headerProgress = new ProgressBar(requireContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        // The bar is hidden from accessibility because the header text already states how many
        // steps are left.
        headerProgress.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SetupUi.dp(requireContext(), 10));
        hp.topMargin = SetupUi.dp(requireContext(), 8);
        hp.bottomMargin = SetupUi.dp(requireContext(), 12);
        outer.addView(headerProgress, hp);

        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        outer.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forgetting the id means no card is bound as running after resume, so stale status
        // updates are not shown.
        runner.cancel();
        runningTaskId = null;
    }

    /** Re-render after a permission result. */
    public void onPermissionResult() {
        refresh();
    }

    void refresh() {
        // Before onCreateView, or after detachment, there are no views to fill.
        if (!isAdded() || list == null) return;
        Activity activity = requireActivity();
        List<SetupTasks.Task> tasks = SetupTasks.all(activity);
        int done = 0;
        for (SetupTasks.Task task : tasks) {
            if (SetupTasks.isDone(activity, task)) done++;
        }
        // For example, with 5 tasks and 2 done, remaining is 3: the plural string gets 3, and the
        // bar shows 2 of 5.
        int remaining = tasks.size() - done;
        header.setText(remaining == 0
                ? getString(R.string.st_tab_all_done)
                : getResources().getQuantityString(R.plurals.home_steps_left, remaining, remaining));
        headerProgress.setMax(tasks.size());
        headerProgress.setProgress(done);

        // The whole list is rebuilt each time, so view references from earlier cards go stale.
        // This is why running views are rebound in row().
        list.removeAllViews();
        List<SetupTasks.Task> ordered = SetupTasks.checklistOrder(activity, tasks);
        boolean activeShown = false;
        int number = 0;
        for (SetupTasks.Task task : ordered) {
            SetupTasks.Status status = SetupTasks.status(activity, task);
            // Numbering counts only the rows shown. With two tasks done, the first open task is
            // numbered 1.
            if (status == SetupTasks.Status.DONE) continue; // done = vanishes
            number++;
            boolean active = !activeShown && status != SetupTasks.Status.DONE;
            // Only the first row shown is active. It gets the highlighted card, the blue badge and
            // the next label.
            if (active) activeShown = true;
            list.addView(row(activity, task, status, active, number));
        }
        if (activity instanceof Host) ((Host) activity).onSetupTasksChanged();
        // Checked on every refresh that finds nothing left. Sending only once is left to
        // VaEvents.once.
        if (remaining == 0) VaEvents.once("Setup_all_done");
        // Only a re-render that followed a user action moves focus to the header.
        if (refocusHeader) {
            refocusHeader = false;
            SetupUi.focusForAccessibility(header);
        }
    }

    /**
     * Builds one card: a badge on the left and a body with title, status line and, for unfinished
     * tasks, why text, live status, actions and an optional guide.
     */
    private View row(Activity activity, SetupTasks.Task task, SetupTasks.Status status,
                     boolean active, int number) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.HORIZONTAL);
        int pad = SetupUi.dp(activity, 14);
        card.setPadding(pad, pad, pad, pad);
        card.setBackground(SetupUi.card(activity, active));
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cp.bottomMargin = SetupUi.dp(activity, 10);
        card.setLayoutParams(cp);

        // Step badge: the step's number, "!" when skipped, a check when done.
        boolean done = status == SetupTasks.Status.DONE;
        // The badge shows a check in green when done, "!" in amber when skipped, or the step
        // number in blue if active and grey otherwise. refresh() never passes a done task, so the
        // check branch is unreachable from it.
        TextView badge = SetupUi.badge(activity,
                done ? "✓"
                        : (status == SetupTasks.Status.SKIPPED ? "!" : String.valueOf(number)),
                done ? SetupUi.GREEN
                        : (status == SetupTasks.Status.SKIPPED ? SetupUi.AMBER
                        : (active ? SetupUi.BLUE : SetupUi.GREY)), 36);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                SetupUi.dp(activity, 36), SetupUi.dp(activity, 36));
        bp.rightMargin = SetupUi.dp(activity, 12);
        card.addView(badge, bp);

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        card.addView(body, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // The required pill appears only on unfinished required tasks.
        if (task.required && !done) {
            // A coloured badge carries nothing for TalkBack; the status line
            // names the priority instead.
            View pill = SetupUi.requiredPill(activity);
            pill.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams pillParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pillParams.bottomMargin = SetupUi.dp(activity, 4);
            body.addView(pill, pillParams);
        }

        body.addView(SetupUi.text(activity, getString(task.title), 17, true));
        String statusLabel;
        if (done) {
            statusLabel = getString(R.string.st_status_done);
        } else if (status == SetupTasks.Status.SKIPPED) {
            statusLabel = getString(R.string.st_status_skipped);
        } else {
            statusLabel = getString(R.string.st_status_todo);
        }
        // The status line joins labels with " · ". An active, unskipped required task reads next,
        // to-do, required. A skipped optional one reads skipped, recommended.
        TextView statusText = SetupUi.text(activity,
                (active ? getString(R.string.st_status_next) + " · " + statusLabel : statusLabel)
                        + " · "
                        + getString(task.required ? R.string.st_required : R.string.st_recommended),
                13, false);
        statusText.setTextColor(done ? SetupUi.onSurface(activity, SetupUi.GREEN)
                : (status == SetupTasks.Status.SKIPPED ? SetupUi.onSurface(activity, SetupUi.AMBER) : SetupUi.secondaryTextColor(activity)));
        body.addView(statusText);
        if (!done) {
            TextView why = SetupUi.text(activity, getText(task.why), 14, false);
            why.setTextColor(SetupUi.secondaryTextColor(activity));
            why.setPadding(0, SetupUi.dp(activity, 6), 0, SetupUi.dp(activity, 6));
            body.addView(why);

            // Extra amber note on the caller ID step.
            if ("caller_id".equals(task.id)) {
                // This warning is added only to the card whose task id is caller_id.
                TextView warn = SetupUi.text(activity,
                        getString(R.string.st_caller_id_off), 14, true);
                warn.setTextColor(SetupUi.onSurface(activity, SetupUi.AMBER));
                warn.setPadding(0, 0, 0, SetupUi.dp(activity, 6));
                body.addView(warn);
            }

            // In-place status and progress for the running task
            // (SetupTaskRunner.Ui).
            TextView rowLive = SetupUi.text(activity, "", 14, true);
            rowLive.setVisibility(View.GONE);
            rowLive.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            body.addView(rowLive);
            ProgressBar rowProgress = new ProgressBar(activity, null,
                    android.R.attr.progressBarStyleHorizontal);
            rowProgress.setMax(100);
            rowProgress.setVisibility(View.GONE);
            body.addView(rowProgress, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SetupUi.dp(activity, 8)));
            // Rebinds the running views to this freshly built card, so updates after a refresh
            // reach views that are on screen.
            if (task.id.equals(runningTaskId)) {
                runningStatus = rowLive;
                runningProgress = rowProgress;
            }

            LinearLayout actions = new LinearLayout(activity);
            actions.setOrientation(LinearLayout.VERTICAL);
            // The label is empty when task.action is 0, but the button is then never added (see
            // below).
            TextView button = SetupUi.primary(activity,
                    task.action != 0 ? getString(task.action) : "");
            button.setContentDescription((task.action != 0 ? getString(task.action) : "")
                    + ", " + getString(task.title));
            button.setPadding(SetupUi.dp(activity, 20), 0, SetupUi.dp(activity, 20), 0);
            // The task and its row views are recorded before run(), so callbacks fired during
            // run() already land in this card. refocusHeader makes the following refresh move
            // focus to the header.
            button.setOnClickListener(view -> {
                VaEvents.event("Setup_tab_start_" + task.id);
                runningTaskId = task.id;
                runningStatus = rowLive;
                runningProgress = rowProgress;
                refocusHeader = true;
                runner.run(activity, task, ui);
            });
            if (task.action != 0) actions.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // CONFIRM tasks get a second button. Tapping it marks the task confirmed and
            // re-renders at once, without the runner.
            if (task.kind == SetupTasks.Kind.CONFIRM) {
                View confirm = SetupUi.secondary(activity, getString(R.string.va_autostart_done));
                confirm.setContentDescription(getString(R.string.va_autostart_done)
                        + ", " + getString(task.title));
                confirm.setOnClickListener(view -> {
                    refocusHeader = true;
                    SetupTasks.confirm(activity, task);
                    refresh();
                });
                LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                confirmParams.topMargin = SetupUi.dp(activity, 6);
                actions.addView(confirm, confirmParams);
            }
            body.addView(actions);

            // Show-me micro-guide on the same card.
            LinearLayout howTo = SetupUi.howToCard(activity, task.id);
            // howToCard returns null for tasks that have no guide, and then nothing is added.
            if (howTo != null) {
                LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hp.topMargin = SetupUi.dp(activity, 10);
                body.addView(howTo, hp);
            }
        }
        return card;
    }
}
