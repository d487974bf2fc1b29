/*
 * Runs Play in-app updates for one activity. Each onResume asks for update info, shows the restart
 * bar for a finished download or reopens an immediate flow already running. On resumes until the
 * first real check, it also posts checkForUpdate after a delay. checkForUpdate picks immediate
 * mode for high-priority or stale updates, otherwise flexible mode behind a stored cooldown, and
 * start launches the Play flow through the launcher registered in the constructor. One
 * install-state listener, added at construction and removed in onDestroy, shows a restart Snackbar
 * whose action calls completeUpdate. checkNow runs the same lookup on demand and reports through
 * CheckResult.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.voiceanswer.VaEvents;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Play In-App Update for Bolo.
 *
 * Flow:
 *   First onResume of the session -> delayed check -> update found?
 *     High priority or stale: immediate update prompt.
 *     Otherwise: flexible update prompt, asked at most once every 3 days.
 *   Flexible download finished -> show non-blocking "Restart" bar.
 *
 * Checks are skipped when the activity is finishing or not resumed, each update
 * result is launched only once, and the install listener is unregistered on destroy.
 */
public final class InAppUpdater {

    /**
     * Called at most once per checkNow; it is not called at all when the activity is finishing by
     * the time the info arrives.
     */
    public interface CheckResult {
        /** updateFound == an update is available or already downloaded. */
        void onResult(boolean updateFound);
    }

    private static final long CHECK_DELAY_MS = 3_000L; // delay before the first check of the session

    /**
     * Three days in milliseconds (3 × 86,400,000); flexibleAskAllowed needs strictly more than
     * this since the last stored ask.
     */
    private static final long FLEXIBLE_ASK_INTERVAL_MS = 259_200_000L;

    /**
     * An updatePriority of 4 or more sends onUpdateInfoAvailable to the immediate flow when Play
     * allows that type.
     */
    private static final int HIGH_PRIORITY = 4;

    /**
     * clientVersionStalenessDays of 30 or more also selects immediate; a null staleness never
     * does.
     */
    private static final int IMMEDIATE_STALENESS_DAYS = 30;

    /**
     * Preference key holding the System.currentTimeMillis() of the last automatic flexible prompt,
     * written in onUpdateInfoAvailable and read by flexibleAskAllowed.
     */
    private static final String PREF_LAST_FLEXIBLE_ASK = "inapp_update_last_flexible_ask";

    /**
     * Static, so it is shared by every instance and activity for the life of the process. It is
     * set only after checkForUpdate passes its finishing/resumed guard, so a skipped check is
     * retried on a later resume.
     */
    private static boolean checkedThisSession;

    /**
     * Last restart bar, kept so showRestartBar can skip making another while this one is shown or
     * queued.
     */
    private Snackbar restartBar;

    private final AppCompatActivity activity;

    private final AppUpdateManager manager;

    /**
     * Handed to startUpdateFlowForResult in start; the flow's result comes back to
     * onActivityResult, which only logs it.
     */
    private final ActivityResultLauncher<IntentSenderRequest> launcher;

    /**
     * Must be constructed before the activity reaches STARTED, since AndroidX rejects
     * registerForActivityResult after that point.
     */
    public InAppUpdater(AppCompatActivity activity) {
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        // The factory builds its component once under a lock and shares it afterwards.
        manager = AppUpdateManagerFactory.create(applicationContext);
        launcher =
                activity.registerForActivityResult(
                        new ActivityResultContracts.StartIntentSenderForResult(),
                        result -> onActivityResult((ActivityResult) result));
        // The listener field initializer runs before this constructor body, so it is already set
        // here. If registering throws, a finished download still gets its bar through the
        // installStatus check in onResume.
        try {
            manager.registerListener(listener);
        } catch (Throwable ignored) {
        }
    }

    /** Call from activity onResume(). */
    public void onResume() {
        // Resume a prompt that was in progress before backgrounding (immediate mode only).
        try {
            // Runs on every resume, even after the session check, so a download that finished
            // while the app was in the background still gets its restart bar.
            manager.getAppUpdateInfo()
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, info -> onResumeUpdateInfo((AppUpdateInfo) info));
        } catch (Throwable ignored) {
        }
        if (checkedThisSession) {
            return;
        }
        // Without a content view nothing is posted and checkedThisSession stays false, so the next
        // resume tries again.
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            // The runnable runs on the main thread after CHECK_DELAY_MS, and checkForUpdate then
            // re-reads the activity state, which may have changed during the wait.
            root.postDelayed(
                    () -> {
                        checkForUpdate();
                    },
                    CHECK_DELAY_MS);
        }
    }

    /** Call from activity onDestroy(). */
    public void onDestroy() {
        try {
            manager.unregisterListener(listener);
        } catch (Throwable ignored) {
        }
    }

    /** Manual "Check for updates" action (ignores the once-per-session guard). */
    public void checkNow(CheckResult result) {
        ev("Update_manual_check");
        try {
            // Success goes to onManualCheckResult and failure to onManualCheckFailed, both on the
            // main thread; if the request itself throws, false is reported at once.
            Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, info -> onManualCheckResult(result, (AppUpdateInfo) info));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> onManualCheckFailed(result, (Exception) e));
        } catch (Throwable e) {
            result.onResult(false);
        }
    }

    void checkForUpdate() {
        // Skips when the activity was paused or finished during the delay; Lifecycle.State orders
        // DESTROYED lowest and RESUMED highest, so anything below RESUMED returns.
        if (isFinishing() || activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) return;
        // Set before the async lookup, so a lookup that fails (it has no failure listener) still
        // counts as this session's check.
        checkedThisSession = true;
        try {
            manager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, info -> onUpdateInfoAvailable((AppUpdateInfo) info));
        } catch (Throwable ignored) {
        }
    }

    void onUpdateInfoAvailable(AppUpdateInfo info) {
        // 2 = update available
        if (isFinishing() || info.updateAvailability() != 2) {
            return;
        }
        ev("Update_available");
        Integer stalenessDays = info.clientVersionStalenessDays();
        int priority = info.updatePriority();
        // Example: priority 2 with staleness 45 goes immediate because 45 >= 30; priority 2 with
        // null staleness skips to the flexible branch.
        if (priority >= HIGH_PRIORITY || stalenessDays != null && stalenessDays.intValue() >= IMMEDIATE_STALENESS_DAYS) {
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" appUpdateType");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            boolean immediateIntent = info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
            // If Play does not allow immediate mode here, control falls through to the flexible
            // check below rather than returning.
            if (immediateIntent) {
                start(info, 1);
                return;
            }
        }
        byte setProperties = (byte) ((byte) 1 | 2);
        if (setProperties != 3) {
            StringBuilder missing = new StringBuilder();
            if ((setProperties & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((setProperties & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
        }
        boolean flexibleIntent = info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0));
        // Example: an ask stored 2 days ago gives 172,800,000 ms elapsed, not above the interval,
        // so no prompt. The time is stored before start runs, so a launch that throws still starts
        // the cooldown.
        if (flexibleIntent && flexibleAskAllowed()) {
            PreferenceUtils.getInstance()
                    .putPreference(PREF_LAST_FLEXIBLE_ASK, Long.valueOf(System.currentTimeMillis()));
            start(info, 0);
        }
    }

    /**
     * A manual check always uses flexible mode and ignores priority, staleness and the cooldown. A
     * download that already finished takes precedence over offering a new one.
     */
    private void onManualCheckResult(CheckResult result, AppUpdateInfo info) {
        if (isFinishing()) {
            return;
        }
        // 11 = already downloaded
        if (info.installStatus() == 11) {
            showRestartBar();
            result.onResult(true);
            return;
        }
        if (info.updateAvailability() == 2) {
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" appUpdateType");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            boolean flexibleIntent = info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0));
            if (flexibleIntent) {
                start(info, 0);
                result.onResult(true);
                return;
            }
        }
        // Reached when no update is available or Play does not allow flexible mode for it.
        result.onResult(false);
    }

    static void onManualCheckFailed(CheckResult result, Exception e) {
        result.onResult(false);
    }

    void onResumeUpdateInfo(AppUpdateInfo info) {
        if (isFinishing()) {
            return;
        }
        if (info.installStatus() == 11) {
            showRestartBar();
            return;
        }
        // 3 = developer-triggered update already in progress
        if (info.updateAvailability() == 3) {
            // Reopens the flow in immediate mode (1), so the user comes back to the in-progress
            // update screen after leaving the app.
            start(info, 1);
        }
    }

    // ---- Single listener instance (also what we unregister) --------------------
    // Registered once in the constructor and reused, so the same instance is unregistered.
    private final InstallStateUpdatedListener listener = state -> onInstallStateUpdated((InstallState) state);

    /**
     * Invoked by Play for every install-state change while registered; statuses other than the two
     * below are ignored.
     */
    void onInstallStateUpdated(InstallState state) {
        // 11 = downloaded, 5 = failed
        if (state.installStatus() == 11) {
            ev("Update_downloaded");
            showRestartBar();
            return;
        }
        if (state.installStatus() == 5) {
            ev("Update_download_failed");
        }
    }

    /**
     * Only records analytics; a decline is not retried here. Result codes other than OK and
     * CANCELED are logged as Update_failed.
     */
    private static void onActivityResult(ActivityResult result) {
        // -1 = RESULT_OK, 0 = RESULT_CANCELED
        int resultCode = result.getResultCode();
        ev(resultCode == -1 ? "Update_accepted" : resultCode == 0 ? "Update_declined" : "Update_failed");
    }

    private void showRestartBar() {
        if (isFinishing()) {
            return;
        }
        BaseTransientBottomBar<Snackbar> bar = this.restartBar;
        if (bar != null) {
            // Repeated downloaded signals from the listener and from onResume therefore don't
            // stack bars.
            if (bar.isShownOrQueued()) {
                return;
            }
        }
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            try {
                // Duration -2 is Snackbar's indefinite length, so the bar stays until its action
                // is tapped or it is dismissed.
                Snackbar newBar = Snackbar.make(root, root.getResources().getText(R.string.inapp_update_downloaded), -2);
                newBar.setAction(R.string.inapp_update_restart, this::onRestartTapped);
                this.restartBar = newBar;
                newBar.show();
                root.announceForAccessibility(activity.getString(R.string.inapp_update_downloaded_a11y));
            } catch (Throwable ignored) {
            }
        }
    }

    private void onRestartTapped(View view) {
        ev("Update_restart_tapped");
        try {
            // Asks Play to install the downloaded flexible update, which restarts the app.
            manager.completeUpdate();
        } catch (Throwable ignored) {
        }
    }

    /** updateType: 1 = immediate, 0 = flexible. */
    private void start(AppUpdateInfo info, int updateType) {
        // Logged before the launch, so the event counts prompts attempted even when the launch
        // throws.
        ev(updateType == 1 ? "Update_prompt_immediate" : "Update_prompt_flexible");
        try {
            byte setProperties = (byte) ((byte) (0 | 1) | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" appUpdateType");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(updateType);
            // The info is marked used before launching. A second start() with the same info object
            // does nothing, even if the first launch threw.
            manager.startUpdateFlowForResult(info, launcher, options);
        } catch (Throwable ignored) {
        }
    }

    // ---- Analytics --------------------------------------------------------------
    private static void ev(String name) {
        VaEvents.event(name);
    }

    // ---- Flexible re-prompt cooldown (3 days) -----------------------------------
    private boolean flexibleAskAllowed() {
        // A missing or unreadable value leaves 0, so the first flexible ask is allowed. If the
        // clock is set back before the stored time, the difference is negative and asks stay
        // blocked until the time passes again.
        long lastAsk = 0L;
        try {
            Long stored = PreferenceUtils.getInstance().getLong(PREF_LAST_FLEXIBLE_ASK);
            if (stored != null) {
                lastAsk = stored;
            }
        } catch (Throwable ignored) {
        }
        return System.currentTimeMillis() - lastAsk > FLEXIBLE_ASK_INTERVAL_MS;
    }

    /**
     * Async callbacks use this to drop UI work once the activity is finishing or already
     * destroyed.
     */
    private boolean isFinishing() {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
