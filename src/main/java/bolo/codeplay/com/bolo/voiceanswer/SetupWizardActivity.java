/*
 * Walks the user through the setup tasks that are still pending, one card at a time, with an
 * optional welcome page first and a summary of what is left at the end. The task list is read once
 * in onCreate and walked by index. show skips tasks already done, builds the card, and wires its
 * buttons to runTaskAction, confirmTask and skipTask. Completion is found by polling: onResume and
 * onNewIntent start a four-second burst of checks, and checkCurrent sets advancing, marks the card
 * done and posts the move to the next card. The ui object relays SetupTaskRunner progress to the
 * card and shows the required-step refusal when a run ends unfinished.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.about.CustomTabs;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.List;

/**
 * Full-screen setup guide, shown on first run or when opened with {@link #EXTRA_FIX}.
 * <p>
 * Advances on its own once a step is done, and gives confirm-only steps a "done" button.
 */
public class SetupWizardActivity extends AppCompatActivity {

    /**
     * Intent extra; when true, onCreate skips the welcome page and opens the first pending step.
     */
    public static final String EXTRA_FIX = "fix";
    /**
     * Pause between marking a step done and showing the next card, so the green check and the done
     * text stay visible for a moment.
     */
    private static final long ADVANCE_DELAY_MS = 900L;

    /**
     * Main-looper handler for the recheck loop, delayed advances and delayed refusal messages;
     * onDestroy drops everything posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs a step's action and reports back through ui; cancelled on every new card, on pause and
     * on destroy.
     */
    private final SetupTaskRunner runner = new SetupTaskRunner();

    /**
     * Tasks pending when the activity was created; never re-read, so show relies on isDone to pass
     * over ones finished since.
     */
    private List<SetupTasks.Task> steps;
    /**
     * Position in steps of the card on screen; equals steps.size() once the summary is reached,
     * which the guards in checkCurrent and showRefusedIfRequired test for.
     */
    private int index;
    /**
     * Set when the current step is found done and its advance is queued; blocks further checks,
     * skips and refusal messages until show resets it.
     */
    private boolean advancing;
    /**
     * True between onResume and onPause; the refusal text is only shown while this holds.
     */
    private boolean resumed;
    /**
     * Uptime of the latest resume, used by onBackPressed to ignore back presses in the first 2.5
     * seconds.
     */
    private long resumedAt;
    /** Whether the current step's action button was tapped. */
    private boolean actionTapped;
    /**
     * Keeps the refusal event to one log per card view; show resets it.
     */
    private boolean refusedShown;
    /**
     * Per-card views, replaced each time show builds a card and null before the first card, which
     * is why the ui callbacks check status before touching them.
     */
    private View requiredTag;
    private TextView status;
    private ProgressBar taskProgress;
    private Button actionButton;
    private VoiceTestPanel voicePanel;

    /**
     * Numbered badge of the current card; checkCurrent turns it into a green check when the step
     * is done.
     */
    private TextView badge;
    private ProgressBar stepProgress;
    private TextView stepCount;
    /**
     * Scrolling container that showWelcome, show and showSummary each empty and refill.
     */
    private LinearLayout page;
    /** Explanation for a required step, shown once the step is refused. */
    private View requiredNote;

    /**
     * Kept so a second back press does not stack another leave dialog, and so onDestroy can
     * dismiss it.
     */
    private Dialog leaveDialog;

    /**
     * Names the page on screen: "welcome", the current task's id, or "summary". It decides back
     * behaviour, background logging, and whether checkCurrent may auto-advance.
     */
    private String currentStepId = "welcome";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.st_wizard_title);
        // Read before any view is built, because showWelcome and show both size the progress bar
        // from it.
        steps = SetupTasks.pendingForGuide(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = SetupUi.dp(this, 20);
        root.setPadding(pad, pad, pad, pad);

        stepCount = SetupUi.text(this, "", 14, false);
        stepCount.setTextColor(SetupUi.secondaryTextColor(this));
        root.addView(stepCount);

        stepProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The step count label above already says this.
        stepProgress.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        root.addView(stepProgress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SetupUi.dp(this, 10)));

        // Only the card area scrolls, with weight 1; the step label and step progress above it
        // stay fixed.
        ScrollView scroll = new SafeScrollView(this);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(0, SetupUi.dp(this, 24), 0, 0);
        scroll.addView(page);
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        SetupUi.fitSystemBars(this, true, true);

        // Dark status-bar icons on a light theme, light ones on a dark theme.
        boolean dark = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(!dark);
        getWindow().setStatusBarColor(SetupUi.surface(this));

        VaEvents.event("Setup_guide_started");
        // Start fetching the offline voice while the user works through the steps.
        SetupTasks.autoDownloadVoice(this);

        // getIntent here is the launching intent; onNewIntent replaces it later but does not redo
        // this choice.
        if (getIntent().getBooleanExtra(EXTRA_FIX, false)) {
            // Opened with EXTRA_FIX: go straight to the first missing step.
            VaEvents.event("Pa_fix_opened");
            // show(0) skips tasks already done, so with nothing pending this goes straight to the
            // summary.
            show(0);
        } else {
            showWelcome();
        }
    }

    /** Welcome page: app icon, intro text, privacy and terms links. */
    void showWelcome() {
        page.removeAllViews();
        stepCount.setText(R.string.st_wizard_title);
        // One extra slot makes the welcome page read as an empty start: with 4 steps the bar shows
        // 0 of 5.
        stepProgress.setMax(steps.size() + 1);
        stepProgress.setProgress(0);

        // Small screens get a smaller icon and title.
        boolean small = getResources().getConfiguration().screenHeightDp < 640;
        // A screen shorter than 640 dp gets a 64 dp icon and a 24 sp title; otherwise 88 dp and 30
        // sp.
        int iconPx = small ? 64 : 88;
        ImageView mark = new ImageView(this);
        mark.setImageResource(getApplicationInfo().icon);
        mark.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mark.setAdjustViewBounds(true);
        mark.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams markParams =
                new LinearLayout.LayoutParams(SetupUi.dp(this, iconPx), SetupUi.dp(this, iconPx));
        markParams.gravity = Gravity.CENTER_HORIZONTAL;
        page.addView(mark, markParams);

        TextView title = SetupUi.text(this, getString(R.string.st_welcome_title), small ? 24 : 30, true);
        title.setPadding(0, SetupUi.dp(this, 20), 0, SetupUi.dp(this, 10));
        ViewCompat.setAccessibilityHeading(title, true);
        page.addView(title);

        page.addView(SetupUi.text(this, getString(R.string.st_welcome_info), 18, false));

        Button go = SetupUi.primary(this, getString(R.string.st_welcome_go));
        go.setOnClickListener(v -> {
            VaEvents.event("Setup_welcome_continue");
            // show(0) also sets currentStepId to a task id, which is what lets checkCurrent start
            // advancing on its own.
            show(0);
        });
        LinearLayout.LayoutParams goParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        goParams.topMargin = SetupUi.dp(this, 28);
        page.addView(go, goParams);

        LinearLayout links = new LinearLayout(this);
        links.setGravity(Gravity.CENTER_HORIZONTAL);
        View privacy = SetupUi.secondary(this, getString(R.string.set_privacy_policy));
        // Both links open in a custom tab and leave the wizard on the welcome page.
        privacy.setOnClickListener(v -> new CustomTabs(this).loadUrl("https://www.app.example/PrivacyPolicy.html"));
        View terms = SetupUi.secondary(this, getString(R.string.st_terms));
        terms.setOnClickListener(v -> new CustomTabs(this).loadUrl("https://www.app.example/Terms.html"));
        links.addView(privacy);
        links.addView(terms);
        // Only offered when a walkthrough video is available.
        if (Support.videoUrl() != null) {
            View watch = SetupUi.secondary(this, "▶  " + getString(R.string.set_video));
            watch.setOnClickListener(v -> {
                VaEvents.event("Setup_welcome_video");
                Support.openVideo(this);
            });
            LinearLayout.LayoutParams watchParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            watchParams.topMargin = SetupUi.dp(this, 4);
            page.addView(watch, watchParams);
        }

        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkParams.topMargin = SetupUi.dp(this, 2);
        TextView agree = SetupUi.text(this, getString(R.string.st_welcome_agree), 13, false);
        agree.setTextColor(SetupUi.secondaryTextColor(this));
        agree.setGravity(Gravity.CENTER_HORIZONTAL);
        agree.setPadding(0, SetupUi.dp(this, 24), 0, 0);
        // Added after the optional video button, so the agreement note sits just above the privacy
        // and terms row.
        page.addView(agree);
        page.addView(links, linkParams);
        // Moves accessibility focus to the new heading after the page is rebuilt.
        SetupUi.focusForAccessibility(title);
    }

    /** Shows the first step from {@code from} on that isn't done yet, or the summary if none is left. */
    void show(int from) {
        // Per-card state is reset first: an advance queued for the previous card no longer
        // applies, and any action still running belongs to the old step.
        index = from;
        advancing = false;
        runner.cancel();
        page.removeAllViews();

        // Skip anything already granted — from an earlier session, settings, or the system dialog just now.
        while (index < steps.size() && SetupTasks.isDone(this, steps.get(index))) {
            index++;
        }
        // When every remaining task is done, or steps is empty, the summary takes over and index
        // stays at steps.size().
        if (index >= steps.size()) {
            showSummary();
            return;
        }

        SetupTasks.Task task = steps.get(index);
        // The label is 1-based while the bar counts finished cards: with index 2 of 5 steps, the
        // label gets 3 and 5 and the bar fills 2 of 5.
        stepCount.setText(getString(R.string.st_step_of, index + 1, steps.size()));
        currentStepId = task.id;

        Bundle params = new Bundle();
        params.putLong("step_index", (long) (index + 1));
        params.putLong("steps_total", (long) steps.size());
        params.putString("step_id", task.id);
        // Each card view is logged with its position and id; key keeps the latest step as text
        // such as "3/5 caller_id".
        VaEvents.event("Setup_view_" + task.id, params);
        VaEvents.key("setup_step", (index + 1) + "/" + steps.size() + " " + task.id);
        stepProgress.setMax(steps.size());
        stepProgress.setProgress(index);

        badge = SetupUi.badge(this, String.valueOf(index + 1), SetupUi.BLUE, 72);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                SetupUi.dp(this, 72), SetupUi.dp(this, 72));
        badgeParams.gravity = Gravity.CENTER_HORIZONTAL;
        page.addView(badge, badgeParams);

        TextView title = SetupUi.text(this, getString(task.title), 24, true);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, SetupUi.dp(this, 16), 0, SetupUi.dp(this, 4));
        ViewCompat.setAccessibilityHeading(title, true);
        page.addView(title);

        // Optional views from the previous card are forgotten before building new ones, so
        // callbacks never touch views that left the screen.
        voicePanel = null;
        requiredNote = null;
        actionTapped = false;
        refusedShown = false;
        requiredTag = null;
        if (task.required) {
            // "Required" tag under the title, hidden until the step is refused.
            View tag = SetupUi.requiredPill(this);
            tag.setVisibility(View.GONE);
            requiredTag = tag;
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagParams.gravity = Gravity.CENTER_HORIZONTAL;
            tagParams.topMargin = SetupUi.dp(this, 6);
            tag.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            page.addView(tag, tagParams);
        } else {
            TextView optional = SetupUi.text(this, getString(R.string.st_recommended), 13, false);
            optional.setTextColor(SetupUi.secondaryTextColor(this));
            optional.setGravity(Gravity.CENTER_HORIZONTAL);
            // Read once as part of the title's description, not separately.
            optional.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            page.addView(optional);
        }

        // getText keeps any styling in the resource, unlike getString used for the title.
        TextView why = SetupUi.text(this, getText(task.why), 17, false);
        why.setPadding(0, SetupUi.dp(this, 16), 0, SetupUi.dp(this, 12));
        page.addView(why);

        // The caller ID step says that caller ID is off.
        if ("caller_id".equals(task.id)) {
            TextView off = SetupUi.text(this, getString(R.string.st_caller_id_off), 16, true);
            off.setTextColor(SetupUi.onSurface(this, SetupUi.AMBER));
            off.setPadding(0, 0, 0, SetupUi.dp(this, 12));
            page.addView(off);
        }

        // Explanation for a required step, hidden until the step is refused.
        if (task.required) {
            requiredNote = SetupUi.requiredCallout(this);
            requiredNote.setVisibility(View.GONE);
            page.addView(requiredNote, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Task status line; also shows the "done" message once the step completes.
        status = SetupUi.text(this, "", 16, true);
        // Polite live region: screen readers announce changes without cutting off current speech.
        status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        status.setVisibility(View.GONE);
        page.addView(status);

        // Shown only when the runner reports a percent; see ui.status.
        taskProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        taskProgress.setMax(100);
        taskProgress.setVisibility(View.GONE);
        page.addView(taskProgress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SetupUi.dp(this, 10)));

        // Voice test steps get a panel that ui.listening and ui.heard update.
        if (task.kind == SetupTasks.Kind.VOICE_TEST) {
            voicePanel = new VoiceTestPanel(this, false);
            page.addView(voicePanel, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        actionButton = SetupUi.primary(this, getString(task.action));
        // The spoken label names the step as well as the action.
        actionButton.setContentDescription(getString(task.action) + ", " + getString(task.title));
        // The click only starts the task; completion is noticed later by checkCurrent, not here.
        actionButton.setOnClickListener(v -> runTaskAction(task, v));

        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = SetupUi.dp(this, 20);
        page.addView(actionButton, actionParams);

        // howToCard returns null for steps without instructions, and then nothing is added.
        LinearLayout howTo = SetupUi.howToCard(this, task.id);
        if (howTo != null) {
            LinearLayout.LayoutParams howToParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            howToParams.topMargin = SetupUi.dp(this, 12);
            howToParams.bottomMargin = SetupUi.dp(this, 8);
            page.addView(howTo, howToParams);
        }

        // Confirm-only steps get a done button, which records the step through SetupTasks.confirm.
        if (task.kind == SetupTasks.Kind.CONFIRM) {
            View confirm = SetupUi.secondary(this, getString(R.string.va_autostart_done));
            confirm.setOnClickListener(v -> confirmTask(task, v));
            page.addView(confirm, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Whether Later is offered is decided by SetupTasks.canSkip for this task.
        if (SetupTasks.canSkip(task)) {
            View skip = SetupUi.secondary(this, getString(R.string.st_later));
            skip.setContentDescription(getString(R.string.st_later_a11y, getString(task.title)));
            skip.setOnClickListener(v -> skipTask(task, v));
            page.addView(skip, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // One reading of the whole card header instead of separate stops.
        title.setContentDescription(getString(R.string.st_step_of, index + 1, steps.size())
                + ". " + getString(task.title) + ", " + getString(task.required
                ? R.string.st_required : R.string.st_recommended));
        // Focus lands on the title, whose description reads position, name and required or
        // recommended as one stop.
        SetupUi.focusForAccessibility(title);
    }

    /** Final page: whether everything is set, and which steps were left for later. */
    void showSummary() {
        // Set first, so onStop and onBackPressed treat the guide as finished for the rest of this
        // activity.
        currentStepId = "summary";
        page.removeAllViews();
        // The pending count is read again from SetupTasks, not taken from steps, so skipped and
        // still-missing tasks both count.
        VaEvents.event("Setup_guide_finished_left_" + SetupTasks.pendingForGuide(this).size());
        VaEvents.refreshUserProperties(this);

        // Recorded on reaching the summary whether or not tasks remain.
        SetupTasks.setFirstRunDone(this);
        SetupTasks.autoDownloadVoice(this);
        // Don't show the daily paywall again today.
        DailyPaywall.skipToday(this);

        stepCount.setText(R.string.st_summary_title);
        stepProgress.setMax(1);
        stepProgress.setProgress(1);

        List<SetupTasks.Task> left = SetupTasks.pendingForGuide(this);
        // Only a pending required task clears ready. With two optional tasks left, the badge is a
        // green check and the title says all set, while the info line still counts the two.
        boolean ready = true;
        for (SetupTasks.Task pending : left) {
            if (pending.required) {
                ready = false;
            }
        }
        // Local badge; the badge field still points at the last card's view, but checkCurrent
        // never reaches it here because index equals steps.size().
        TextView badge = SetupUi.badge(this, ready ? "✓" : "!", ready ? SetupUi.GREEN : SetupUi.AMBER, 72);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                SetupUi.dp(this, 72), SetupUi.dp(this, 72));
        badgeParams.gravity = Gravity.CENTER_HORIZONTAL;
        page.addView(badge, badgeParams);

        TextView title = SetupUi.text(this, getString(ready
                ? R.string.st_all_set : R.string.st_almost), 24, true);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, SetupUi.dp(this, 16), 0, SetupUi.dp(this, 8));
        ViewCompat.setAccessibilityHeading(title, true);
        page.addView(title);

        TextView info = SetupUi.text(this, left.isEmpty()
                ? getString(R.string.st_all_set_info)
                : getString(R.string.st_left_info, left.size()), 16, false);
        page.addView(info);

        // Every pending task is listed as skipped, whether it was deferred with Later or simply
        // not granted.
        for (SetupTasks.Task pending : left) {
            // Amber marks a step left for later.
            TextView row = SetupUi.text(this, "•  " + getString(pending.title)
                    + " — " + getString(R.string.st_status_skipped), 15, false);
            row.setTextColor(SetupUi.onSurface(this, SetupUi.AMBER));
            row.setPadding(0, SetupUi.dp(this, 6), 0, SetupUi.dp(this, 6));
            row.setContentDescription(getString(pending.title) + ", "
                    + getString(R.string.st_status_skipped));
            page.addView(row);
        }

        Button start = SetupUi.primary(this, getString(R.string.st_start_using));
        // left is the list taken when this page was built; finishSummary does not check it again.
        start.setOnClickListener(v -> finishSummary(left, v));
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startParams.topMargin = SetupUi.dp(this, 24);
        page.addView(start, startParams);
        SetupUi.focusForAccessibility(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Taken on every resume, so coming back from a settings screen also opens the 2.5-second
        // back-press guard.
        resumedAt = SystemClock.uptimeMillis();
        AutoReturn.clearNotification(this);
        // Returning from a system screen is when a grant usually shows up, so polling restarts
        // here.
        recheckForAWhile();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The recheck loop is not removed here; it can still mark a step done while paused, but
        // refusal text waits until resumed is true again.
        resumed = false;
        // Cancelled so the step's action does not keep running while the guide is hidden.
        runner.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The guide went to the background in the middle of a step.
        if (!isFinishing() && !"summary".equals(currentStepId)) {
            // isFinishing is true after confirmQuit or finishSummary, so only real backgrounding
            // is logged.
            VaEvents.event("Setup_bg_at_" + currentStepId);
        }
    }

    /** Re-checks the current step for a few seconds, e.g. after returning from a settings screen. */
    private void recheckForAWhile() {
        AlwaysReady.ensureRunning(this, "setup");
        // Removing first keeps one loop alive, so repeated resumes extend the window instead of
        // doubling the polling.
        handler.removeCallbacks(recheck);
        // The window runs 4000 ms from now; at 400 ms spacing that is about ten checks after the
        // immediate one.
        recheckUntil = SystemClock.uptimeMillis() + 4000L;
        checkCurrent();
        handler.postDelayed(recheck, 400);
    }

    /**
     * One pass of the loop: check, then repost while the window is open. Once it closes with the
     * step unfinished, the user having tapped its action and the screen resumed, show the refusal.
     */
    private final Runnable recheck = new Runnable() {
        @Override
        public void run() {
            checkCurrent();
            AlwaysReady.ensureRunning(SetupWizardActivity.this, "setup");
            // Reposting stops as soon as advancing is set, since the advance is already queued.
            if (!advancing && SystemClock.uptimeMillis() < recheckUntil) {
                handler.postDelayed(this, 400);
            } else if (!advancing && actionTapped && resumed) {
                // Tapped it, came back, and it isn't granted — say why now, not on the next tap.
                showRefusedIfRequired();
            }
        }
    };
    /**
     * Uptime deadline for the loop, set by recheckForAWhile.
     */
    private long recheckUntil;

    private void checkCurrent() {
        // Nothing to check without a card: no steps, the summary, or an advance already queued.
        if (steps == null || index >= steps.size() || advancing) return;
        // The welcome page only moves on when the user taps continue.
        if ("welcome".equals(currentStepId)) return;
        SetupTasks.Task task = steps.get(index);
        if (SetupTasks.isDone(this, task)) {
            // Set before posting, so the loop, the finished callback and permission results cannot
            // queue a second advance for the same step.
            advancing = true;
            VaEvents.event("Setup_done_" + task.id);
            // Flip the step's own badge to a check so it visibly changes state — then move on after a beat.
            if (badge != null) {
                badge.setText("✓");
                GradientDrawable disc = new GradientDrawable();
                disc.setShape(GradientDrawable.OVAL);
                disc.setColor(SetupUi.GREEN);
                badge.setBackground(disc);
            }
            if (status != null) {
                status.setVisibility(View.VISIBLE);
                status.setTextColor(SetupUi.onSurface(this, SetupUi.GREEN));
                status.setText(getString(R.string.st_done_named, getString(task.title)));
            }
            // advanceToNext calls show(index + 1), which resets advancing and passes over any
            // further done steps.
            handler.postDelayed(this::advanceToNext, ADVANCE_DELAY_MS);
        }
    }

    /** The user chose to stay in the guide. */
    static void logLeaveCancel(String where) {
        // Static because it only logs; the dialog's stay callback passes the step it was opened
        // on.
        VaEvents.event("Setup_leave_cancel_" + where);
    }

    /** The user chose to leave the guide at step {@code where}. */
    private void confirmQuit(String where) {
        VaEvents.event("Setup_quit_at_" + where);
        VaEvents.key("setup_quit_at", where);
        // Leaving mid-guide finishes without opening home or reaching showSummary, so first run is
        // not marked done.
        finish();
    }

    void runTaskAction(SetupTasks.Task task, View btn) {
        // Remembered so the recheck loop can show the refusal when the user comes back without the
        // grant.
        actionTapped = true;
        // The runner reports through ui and calls finished when the action ends.
        runner.run(this, task, ui);
    }

    void confirmTask(SetupTasks.Task task, View confirm) {
        SetupTasks.confirm(this, task);
        // Picks up the confirmation at once, if isDone now reports the step done, rather than
        // waiting for the next poll.
        checkCurrent();
    }

    void skipTask(SetupTasks.Task task, View skip) {
        // The step is already done and its advance is queued.
        if (advancing) return;
        // A skipped step moves on directly, with no delay and no check mark.
        SetupTasks.skip(this, task);
        VaEvents.event("Setup_later_" + task.id);
        advanceToNext();
    }

    void finishSummary(List<SetupTasks.Task> left, View start) {
        // The grant events fire only when nothing was pending when the summary was built.
        if (left.isEmpty()) {
            // Nothing left pending.
            Utility.logEventNew(Constants.PermissionCategory, "Permission_granted_successfully");
            Utility.logUserProtiesAndSIMData();
        }
        // Home opens and the wizard finishes either way.
        Helper.goToHome(this);
        finish();
    }

    void advanceToNext() {
        // index + 1 is only a starting point; show moves further past tasks already done.
        show(index + 1);
    }

    /**
     * Callbacks from SetupTaskRunner; each tolerates the per-card views being null before any card
     * exists.
     */
    final SetupTaskRunner.Ui ui = new SetupTaskRunner.Ui() {
        @Override
        public void status(String message, int percent) {
            if (status == null) return;
            // The status line is a live region — set it only on change so it isn't re-announced.
            SetupUi.setTextIfChanged(status, message);
            status.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE hides the bar, any other negative shows it indeterminate, and 0 or
            // more sets the fill: 45 fills 45 of 100.
            if (percent == Integer.MIN_VALUE) {
                taskProgress.setVisibility(View.GONE);
            } else {
                taskProgress.setVisibility(View.VISIBLE);
                taskProgress.setIndeterminate(percent < 0);
                if (percent >= 0) taskProgress.setProgress(percent);
            }
        }

        @Override
        public void listening(boolean isListening) {
            // voicePanel exists only on voice test cards.
            if (voicePanel != null) voicePanel.setListening(isListening);
            // Hide the action button while listening.
            if (actionButton != null) actionButton.setVisibility(isListening ? View.GONE : View.VISIBLE);
        }

        @Override
        public void heard(String text) {
            if (voicePanel != null) voicePanel.setHeard(text);
        }

        @Override
        public void finished() {
            // Re-check first: the grant may have completed it, which already moves to the next step.
            checkCurrent();
            // Does nothing if checkCurrent just set advancing, so a successful run shows the
            // check, not the refusal.
            showRefusedIfRequired();
        }
    };

    void showRefusedIfRequired() {
        // Skipped while paused, on the summary, once an advance is queued, or before any card was
        // built.
        if (!resumed || steps == null || index >= steps.size() || advancing
                || status == null) return;
        SetupTasks.Task task = steps.get(index);
        // Optional steps stay skippable with Later; required ones can't advance without the grant.
        if (task.required && !SetupTasks.isDone(this, task)) {
            // Logged once per step view.
            if (!refusedShown) VaEvents.event("Setup_required_refused_" + task.id);
            refusedShown = true;
            // Reveals the tag and note that show built hidden.
            if (requiredTag != null) requiredTag.setVisibility(View.VISIBLE);
            if (requiredNote != null) requiredNote.setVisibility(View.VISIBLE);
            status.setVisibility(View.VISIBLE);
            status.setTextColor(SetupUi.onSurface(this, SetupUi.RED));
            status.setText(getString(R.string.st_required_refused, getString(task.title)));
            // Announced explicitly in addition to the live region.
            status.announceForAccessibility(status.getText());
            if (taskProgress != null) taskProgress.setVisibility(View.GONE);
        }
    }

    /** Back asks before leaving the guide; only on the summary does it go straight back. */
    @Override
    public void onBackPressed() {
        if ("summary".equals(currentStepId)) {
            super.onBackPressed();
            return;
        }
        // Ignore back right after the screen resumed.
        if (SystemClock.uptimeMillis() - resumedAt < 2500L) {
            // A press inside the guard is dropped, with no dialog.
            VaEvents.event("Setup_back_ignored_" + currentStepId);
            return;
        }
        // A dialog already on screen absorbs the press.
        if (leaveDialog != null && leaveDialog.isShowing()) return;
        VaEvents.event("Setup_leave_ask_" + currentStepId);
        // Captured so the dialog's callbacks log the step it was opened on, even if the card
        // changes meanwhile.
        String where = currentStepId;
        leaveDialog = ThemedDialog.show(this,
                getString(R.string.st_leave_title), getString(R.string.st_leave_info),
                getString(R.string.st_leave_continue), () -> logLeaveCancel(where),
                getString(R.string.st_leave_exit), () -> confirmQuit(where), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Steps that need the notification access screen are sent there instead.
        if (steps != null && index < steps.size()
                && SetupTasks.needsNotificationAccessScreen(this, steps.get(index))) {
            // Returning here skips the check and the refusal; coming back from that screen resumes
            // the activity and restarts polling.
            VoiceAnswerPrompts.openNotificationAccess(this, true);
            return;
        }
        // Checked first, so a granted step starts advancing before any denial is looked at.
        checkCurrent();
        // Any denied result schedules the refusal; an empty grantResults array schedules nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Denied — after a short delay, explain why a required step can't be passed.
                handler.postDelayed(() -> showRefusedIfRequired(), 1200);
                return;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the new extras; the welcome-or-fix choice made in
        // onCreate is not redone.
        setIntent(intent);
        // A new intent, for example a relaunch while open, restarts the polling window.
        recheckForAWhile();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending recheck, advance and refusal post, so none runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        runner.cancel();
        // Dismissed so the dialog is not left attached to a destroyed activity.
        if (leaveDialog != null) leaveDialog.dismiss();
        super.onDestroy();
    }
}
