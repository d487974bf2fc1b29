package bolo.codeplay.com.bolo.utils;

import ad.n_2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.view.View;

import androidx.fragment.app.z0_2;
import androidx.lifecycle.o_2;

import b5.m_2;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.voiceanswer.VaEvents;

import com.google.android.play.core.install.InstallState;
import com.google.firebase.messaging.x_2;

import h.l;

import k.k_2;

import yb.j_2;
import yb.p_2;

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
     * Receives the outcome of checkNow. A throw while starting the check, or a failed check,
     * reports false.
     */
    public interface CheckResult {
        /** updateFound == an update is available or already downloaded. */
        void onResult(boolean updateFound);
    }

    private static final long CHECK_DELAY_MS = 3_000L; // delay before the first check of the session

    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long FLEXIBLE_ASK_INTERVAL_MS = 259_200_000L;

    /**
     * An update priority at or above this value gets the immediate prompt instead of the flexible
     * one.
     */
    private static final int HIGH_PRIORITY = 4;

    /**
     * An update that has been available for this many days or more also gets the immediate prompt.
     */
    private static final int IMMEDIATE_STALENESS_DAYS = 30;

    /**
     * Stores the wall-clock millis of the last automatic flexible prompt. Only flexibleAskAllowed
     * reads it.
     */
    private static final String PREF_LAST_FLEXIBLE_ASK = "inapp_update_last_flexible_ask";

    /**
     * Static, so it is shared by every updater in the process and a recreated activity does not
     * check again. It is set only when a check actually runs.
     */
    private static boolean checkedThisSession;

    private n_2 restartBar;

    private final k_2 activity;

    private final hd.b_2 manager;

    private final h.d_2 launcher;

    /**
     * The result launcher is registered here. Create the updater early in onCreate, because
     * activity result registration is rejected once the lifecycle has started.
     */
    public InAppUpdater(k_2 activity) {
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        hd.g_2 component;
        // Lazily creates hd.c_2.a under the class lock, so concurrent constructors build it once
        // and then share it.
        synchronized (hd.c_2.class) {
            if (hd.c_2.a == null) {
                // Falls back to the passed context if getApplicationContext returns null.
                Context appContext = applicationContext.getApplicationContext();
                m_2 module = new m_2(appContext != null ? appContext : applicationContext, 1, false);
                hd.c_2.a = new hd.g_2(module);
            }
            component = hd.c_2.a;
        }
        manager = (hd.b_2) ((id.c_2) component.b).a();
        launcher =
                activity.registerForActivityResult(
                        new z0_2(3),
                        result -> onActivityResult((h.a_2) result));
        // Registered once here and removed in onDestroy with the same instance. A failure only
        // means no install-state callbacks.
        try {
            ((hd.f_2) manager).c(listener);
        } catch (Throwable ignored) {
        }
    }

    /** Call from activity onResume(). */
    public void onResume() {
        // Resume a prompt that was in progress before backgrounding (immediate mode only).
        try {
            ((hd.f_2) manager).b()
                    .d(j_2.a, info -> onResumeUpdateInfo((hd.a_2) info));
        } catch (Throwable ignored) {
        }
        // Only the first resume per process schedules the delayed check. The in-progress query
        // above still runs on every resume.
        if (checkedThisSession) {
            return;
        }
        // With no content view nothing is posted and the flag stays false, so the next resume
        // tries again.
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            // The flag is set when the posted check runs, not here. Resumes within the 3 s window
            // can each post a check.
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
            ((hd.f_2) manager).d(listener);
        } catch (Throwable ignored) {
        }
    }

    /** Manual "Check for updates" action (ignores the once-per-session guard). */
    public void checkNow(CheckResult result) {
        ev("Update_manual_check");
        try {
            p_2 task = ((hd.f_2) manager).b();
            task.d(j_2.a, info -> onManualCheckResult(result, (hd.a_2) info));
            task.c(j_2.a, e -> onManualCheckFailed(result, (Exception) e));
        } catch (Throwable e) {
            result.onResult(false);
        }
    }

    private void checkForUpdate() {
        // The state is rechecked because the activity may have paused or finished during the
        // delay. Returning here leaves the flag false so a later resume retries.
        if (isFinishing() || activity.getLifecycle().b().compareTo(o_2.RESUMED) < 0) return;
        // Set before the query, so a query that throws or fails is not retried in this process.
        checkedThisSession = true;
        try {
            ((hd.f_2) manager).b().d(j_2.a, info -> onUpdateInfoAvailable((hd.a_2) info));
        } catch (Throwable ignored) {
        }
    }

    private void onUpdateInfoAvailable(hd.a_2 info) {
        // 2 = update available
        if (isFinishing() || info.a != 2) {
            return;
        }
        ev("Update_available");
        Integer stalenessDays = info.c;
        int priority = info.d;
        // A null staleness counts as not stale. For example, priority 2 with 45 days is immediate,
        // and priority 2 with 10 days is flexible.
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
            // Without an immediate intent the code falls through to the flexible path.
            PendingIntent immediateIntent = info.e;
            if (immediateIntent != null) {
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
        PendingIntent flexibleIntent = info.f;
        // The cooldown gates only this automatic path.
        if (flexibleIntent != null && flexibleAskAllowed()) {
            // The timestamp is written before launching, so the 3-day cooldown starts even if the
            // launch is skipped or the user declines.
            PreferenceUtils.getInstance()
                    .putPreference(PREF_LAST_FLEXIBLE_ASK, Long.valueOf(System.currentTimeMillis()));
            start(info, 0);
        }
    }

    /**
     * Manual checks ignore the cooldown, never write its timestamp and always prompt in flexible
     * mode.
     */
    private void onManualCheckResult(CheckResult result, hd.a_2 info) {
        if (isFinishing()) {
            return;
        }
        // 11 = already downloaded
        if (info.b == 11) {
            showRestartBar();
            result.onResult(true);
            return;
        }
        if (info.a == 2) {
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
            PendingIntent flexibleIntent = info.f;
            if (flexibleIntent != null) {
                start(info, 0);
                result.onResult(true);
                return;
            }
        }
        // Reached when no update is available or no flexible intent is offered.
        result.onResult(false);
    }

    private static void onManualCheckFailed(CheckResult result, Exception e) {
        result.onResult(false);
    }

    /**
     * Runs on every resume, so a download that finished in the background still gets its restart
     * bar.
     */
    private void onResumeUpdateInfo(hd.a_2 info) {
        if (isFinishing()) {
            return;
        }
        if (info.b == 11) {
            showRestartBar();
            return;
        }
        // 3 = developer-triggered update already in progress
        if (info.a == 3) {
            start(info, 1);
        }
    }

    // ---- Single listener instance (also what we unregister) --------------------
    // Registered once in the constructor and reused, so the same instance is unregistered.
    private final jd.b_2 listener = state -> onInstallStateUpdated((InstallState) state);

    private void onInstallStateUpdated(InstallState state) {
        // 11 = downloaded, 5 = failed
        if (((jd.c_2) state).a == 11) {
            ev("Update_downloaded");
            showRestartBar();
            return;
        }
        if (((jd.c_2) state).a == 5) {
            ev("Update_download_failed");
        }
    }

    /**
     * Static because it only logs. Any code other than -1 or 0 is logged as a failure.
     */
    private static void onActivityResult(h.a_2 result) {
        // -1 = RESULT_OK, 0 = RESULT_CANCELED
        int resultCode = result.a;
        ev(resultCode == -1 ? "Update_accepted" : resultCode == 0 ? "Update_declined" : "Update_failed");
    }

    private void showRestartBar() {
        if (isFinishing()) {
            return;
        }
        // If the existing bar is still shown or queued, nothing is added. This keeps repeated
        // download events and resumes from stacking bars.
        ad.j_2 bar = this.restartBar;
        if (bar != null) {
            x_2 barManager = x_2.B();
            ad.f_2 callback = bar.t;
            boolean shownOrQueued;
            synchronized (barManager.b) {
                shownOrQueued = barManager.E(callback);
            }
            if (shownOrQueued) {
                return;
            }
        }
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            try {
                int[] contentLayoutAttrs = n_2.B;
                n_2 newBar = n_2.g(root, root.getResources().getText(R.string.inapp_update_downloaded), -2);
                newBar.h(newBar.h.getText(R.string.inapp_update_restart), this::onRestartTapped);
                this.restartBar = newBar;
                newBar.i();
                // Announced separately so screen-reader users learn of the restart option.
                root.announceForAccessibility(activity.getString(R.string.inapp_update_downloaded_a11y));
            } catch (Throwable ignored) {
            }
        }
    }

    private void onRestartTapped(View view) {
        ev("Update_restart_tapped");
        try {
            ((hd.f_2) manager).a();
        } catch (Throwable ignored) {
        }
    }

    /** updateType: 1 = immediate, 0 = flexible. */
    private void start(hd.a_2 info, int updateType) {
        // Logged before the launch guards, so this event can fire even when nothing is launched.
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
            hd.n_2 options = new hd.n_2(updateType);
            // info.g is set before launching. A second start() with the same info object does
            // nothing, even if the first launch threw.
            if (info != null && launcher != null && info.a(options) != null && !info.g) {
                info.g = true;
                IntentSender intentSender = info.a(options).getIntentSender();
                launcher.a(new l(intentSender, null, 0, 0));
            }
        } catch (Throwable ignored) {
        }
    }

    // ---- Analytics --------------------------------------------------------------
    private static void ev(String name) {
        VaEvents.event(name);
    }

    // ---- Flexible re-prompt cooldown (3 days) -----------------------------------
    private boolean flexibleAskAllowed() {
        long lastAsk = 0L;
        try {
            Long stored = PreferenceUtils.getInstance().getLong(PREF_LAST_FLEXIBLE_ASK);
            if (stored != null) {
                lastAsk = stored;
            }
        } catch (Throwable ignored) {
        }
        // The comparison is strict. A never-stored value gives 0 and is allowed. Exactly 3 days
        // since the last ask is not allowed, and 3 days plus 1 ms is. A clock set backwards blocks
        // prompts until it passes the stored time again.
        return System.currentTimeMillis() - lastAsk > FLEXIBLE_ASK_INTERVAL_MS;
    }

    private boolean isFinishing() {
        // isDestroyed also covers activities already torn down, where isFinishing may be false.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
