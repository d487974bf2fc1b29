package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import bolo.codeplay.com.bolo.R;

import androidx.core.app.ActivityCompat;

/**
 * The setup wizard: a list of tasks, each checked against the state of the
 * phone where that state can be read.
 *
 * Tasks that Android/OEM can only do through a hidden screen (auto-start,
 * lock-on-recents) have no status to read, so they're shown as a "how to"
 * checklist with an "I've done this" button (confirmed flag).
 */
public final class SetupTasks {

    /**
     * Request codes for the permission dialog and the role request started from this class.
     */
    static final int REQ_PERMISSION = 7201;
    static final int REQ_ROLE = 7311;

    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_FIRST_RUN_DONE = "setup_wizard_done";

    /** How a task reads as a single line on the checklist screen. */
    public enum Status { DONE, TODO, SKIPPED }

    /** What the "do it" button for a task does. */
    public enum Kind { PERMISSION, SETTINGS, CONFIRM, VOICE_DOWNLOAD, VOICE_TEST }

    public static final class Task {
        public final String id;
        public final int title;          // friendly name
        public final int why;            // friendly explanation, one line
        public final int action;         // button label
        public final boolean required;   // needed for the app to work at all
        public final Kind kind;
        final String[] permissions;      // for PERMISSION kind

        public Task(String id, int title, int why, int action, boolean required,
                    Kind kind, String... permissions) {
            this.id = id;
            this.title = title;
            this.why = why;
            this.action = action;
            this.required = required;
            this.kind = kind;
            this.permissions = permissions;
        }
    }

    private SetupTasks() {
    }

    /**
     * Every step, most important first. Order is the order they're shown.
     */
    public static java.util.List<Task> all(Context context) {
        java.util.List<Task> tasks = new java.util.ArrayList<>();
        if (Build.VERSION.SDK_INT >= 26) {
            tasks.add(new Task("phone", R.string.st_phone, R.string.st_phone_why,
                    R.string.st_allow, true, Kind.PERMISSION,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS));
        } else {
            tasks.add(new Task("phone", R.string.st_phone, R.string.st_phone_why,
                    R.string.st_allow, true, Kind.PERMISSION,
                    Manifest.permission.READ_PHONE_STATE));
        }
        tasks.add(new Task("overlay", R.string.st_overlay, R.string.st_overlay_why,
                R.string.st_open_settings, true, Kind.SETTINGS));
        tasks.add(new Task("mic", R.string.st_mic, R.string.st_mic_why,
                R.string.st_allow, true, Kind.PERMISSION, Manifest.permission.RECORD_AUDIO));
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the task carries POST_NOTIFICATIONS, so start can request it before
            // opening notification access.
            tasks.add(new Task("notif_access", R.string.st_notif_access, R.string.st_notif_access_why_13,
                    R.string.st_open_settings, true, Kind.SETTINGS, Manifest.permission.POST_NOTIFICATIONS));
        } else {
            tasks.add(new Task("notif_access", R.string.st_notif_access, R.string.st_notif_access_why,
                    R.string.st_open_settings, true, Kind.SETTINGS));
        }
        if (CallBlocker.canUseRole(context)) {
            tasks.add(new Task("caller_id", R.string.st_caller_id, R.string.st_caller_id_why,
                    R.string.st_allow, false, Kind.SETTINGS));
        }
        tasks.add(new Task("caller", R.string.st_caller, R.string.st_caller_why,
                R.string.st_allow, false, Kind.PERMISSION, Manifest.permission.READ_CONTACTS));
        tasks.add(new Task("battery", R.string.st_battery, R.string.st_battery_why,
                R.string.st_open_settings, false, Kind.SETTINGS));
        if (Build.VERSION.SDK_INT >= 34) {
            tasks.add(new Task("fsi", R.string.ts_fullscreen, R.string.pc_fsi_why,
                    R.string.st_open_settings, false, Kind.SETTINGS));
        }
        if (needsPhoneChecklist(context)) {
            tasks.add(new Task("autostart", R.string.st_autostart,
                    AutostartHelper.howAutostart(), R.string.st_open_settings, false, Kind.CONFIRM));
            tasks.add(new Task("bg_activity", R.string.pc_background,
                    AutostartHelper.howBackground(), R.string.st_open_settings, false, Kind.CONFIRM));
            tasks.add(new Task("popups", R.string.pc_popups,
                    AutostartHelper.howPopups(), R.string.st_open_settings, false, Kind.CONFIRM));
            // An action of 0 means no button label; recents_lock only shows its how-to.
            tasks.add(new Task("recents_lock", R.string.pc_lock,
                    R.string.pc_lock_how, 0, false, Kind.CONFIRM));
        }
        tasks.add(voiceTestTask());
        return tasks;
    }

    /** The SharedPreferences key recording that a permission was asked once. */
    public static String askedKey(Context context, String permission) {
        // Keyed by permission and the install's first-install time, so a
        // reinstalled app is asked like new again and an update isn't.
        long installedAt;
        try {
            installedAt = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable e) {
            // If package info can't be read, every key becomes "asked_0_<permission>", so
            // asked-flags are still written and read consistently.
            installedAt = 0L;
        }
        // For example, installedAt 1234 and RECORD_AUDIO give
        // "asked_1234_android.permission.RECORD_AUDIO".
        return "asked_" + installedAt + "_" + permission;
    }

    /** Downloads the speech model in the background when this phone uses one. */
    public static void autoDownloadVoice(Context context) {
        try {
            Context app = context.getApplicationContext();
            if (!VoskModels.isUsedOnThisPhone() || VoskModels.forPhoneLanguage() == null) return;
            if (VoskModels.isInstalled(app)) {
                VoskModels.downloadCompanion(app);
                return;
            }
            // Prevents a second download from starting while one is running.
            if (VoskModels.isDownloading()) return;
            SharedPreferences prefs = prefs(app);
            // Backs off after failed downloads.
            if (System.currentTimeMillis() < prefs.getLong("auto_dl_next_at", 0L)) {
                VaEvents.event("Va_auto_download_wait");
                return;
            }
            VaEvents.event("Va_auto_download_start");
            VoskModels.download(app, (percent, done, success) ->
                    recordAutoDownloadOutcome(prefs, app, percent, done, success));
        } catch (Throwable e) {
            // Optional; must never take setup down with it.
        }
    }

    /**
     * Records a finished automatic download: failures push the next try back,
     * a success marks the model as auto-installed and fetches the companion.
     */
    static void recordAutoDownloadOutcome(SharedPreferences prefs, Context context, int percent,
                                                  boolean done, boolean success) {
        // Only outcomes with the done flag set touch the failure count and next-try time;
        // progress callbacks leave the back-off as it was.
        if (done) {
            int fails = success ? 0 : prefs.getInt("auto_dl_fails", 0) + 1;
            // The wait doubles from 30 minutes per failure, with the shift capped at 6 and the
            // total capped at 24 hours. For example, 1 fail gives 30 min, 2 give 60 min, 3 give 2
            // h, 6 give 16 h, and 7 or more give 24 h instead of 32 h. The ternary keeps a success
            // (fails 0) away from a shift by -1.
            long wait = success ? 0 : Math.min(24L * 60 * 60 * 1000,
                    30L * 60 * 1000 << Math.min(fails - 1, 6));
            prefs.edit().putInt("auto_dl_fails", fails)
                    .putLong("auto_dl_next_at", success ? 0 : System.currentTimeMillis() + wait)
                    .apply();
            // The suffix stops at 5, so the event names are limited to _fail_1 through _fail_5.
            if (!success) VaEvents.event("Va_auto_download_fail_" + Math.min(fails, 5));
        }
        if (done && success) {
            VoskModels.setSource(context, "auto");
            // The companion download is always started from the main thread, whatever thread the
            // callback arrived on.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> VoskModels.downloadCompanion(context), 500L);
        }
    }

    /**
     * While caller ID isn't set up, moves it right after the required tasks
     * that are still missing.
     */
    public static java.util.List<Task> checklistOrder(Context context, java.util.List<Task> tasks) {
        Task callerId = null;
        for (Task t : tasks) if ("caller_id".equals(t.id)) callerId = t;
        if (callerId == null) return tasks;

        SharedPreferences p = prefs(context);
        boolean held = isDone(context, callerId);
        // This call also writes prefs: it sets or clears caller_id_had, so opening the checklist
        // changes the stored state.
        if (!held) {
            // Caller ID was set up before and has been lost: clear its skip.
            if (p.getBoolean("caller_id_had", false)) {
                p.edit().putBoolean("caller_id_had", false).remove("skipped_caller_id").apply();
                VaEvents.event("Setup_caller_id_lost");
            }

            java.util.List<Task> ordered = new java.util.ArrayList<>();
            for (Task t : tasks) {
                // Required tasks that are already done stay in their place after caller ID.
                if (t.required && !isDone(context, t)) ordered.add(t);
            }
            ordered.add(callerId);
            // Task has no equals, so contains matches these exact instances. callerId is not
            // required, so it is never added twice. If "caller_id" appeared more than once, only
            // the last one is moved.
            for (Task t : tasks) if (!ordered.contains(t)) ordered.add(t);
            return ordered;
        }
        if (!p.getBoolean("caller_id_had", false)) p.edit().putBoolean("caller_id_had", true).apply();
        return tasks;
    }

    /** True if this phone runs an OEM that buries auto-start etc. */
    public static boolean needsPhoneChecklist(Context context) {
        return AutostartHelper.isNeeded();
    }

    /** True when the app is exempt from having unused permissions revoked. */
    public static boolean unusedExempt(Context context) {
        // Below API 30 there is no auto-revoke, so this counts as exempt. A failed query also
        // counts as exempt.
        if (Build.VERSION.SDK_INT < 30) return true;
        try {
            return context.getPackageManager().isAutoRevokeWhitelisted();
        } catch (Throwable e) {
            return true;
        }
    }

    private static boolean onWifi(Context context) {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            android.net.NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return nc != null && nc.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        } catch (Throwable e) {
            return false;
        }
    }

    public static Status status(Context context, Task task) {
        // DONE wins over SKIPPED, so a skipped task that later gets done shows as done.
        if (isDone(context, task)) return Status.DONE;
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("skipped_" + task.id, false)) return Status.SKIPPED;
        return Status.TODO;
    }

    /** True when the task is already done on this phone. */
    public static boolean isDone(Context context, Task t) {
        switch (t.id) {
            case "phone":
                // Below API 26 there is no ANSWER_PHONE_CALLS, so READ_PHONE_STATE alone completes
                // this task.
                return VoiceAnswer.hasPhoneState(context)
                        && (Build.VERSION.SDK_INT < 26 || VoiceAnswer.hasAnswerCalls(context));
            case "answer":
                return VoiceAnswer.hasAnswerCalls(context);
            case "overlay":
                return VoiceAnswer.hasOverlay(context);
            case "mic":
                return VoiceAnswer.hasMicrophone(context);
            case "caller":
                return VoiceAnswer.hasCallerInfo(context);
            case "caller_id":
                return CallerId.hasNumberSource(context);
            case "call_log":
                return PhoneRole.hasCallLog(context);
            case "notif_access":
                return VoiceAnswer.hasNotificationAccess(context) && notificationsAllowed(context);
            case "battery":
                return AutostartHelper.isIgnoringBatteryOptimizations(context);
            case "unused":
                return unusedExempt(context);
            case "fsi":
                return Troubleshoot.fullScreenOk(context);
            // These steps have no readable "done" status, so the state is
            // whatever the user confirmed.
            case "autostart":
            case "bg_activity":
            case "popups":
            case "recents_lock":
                // The _confirmed flag is the only signal for these; unconfirm clears it.
                return prefs(context).getBoolean(t.id + "_confirmed", false);
            case "voice_download":
                return VoskModels.isInstalled(context);
            case "voice_test":
                return VoiceSetup.isVerified(context);
            // Unknown ids count as done, so they never show up as pending or fix-screen triggers.
            default:
                return true;
        }
    }

    /**
     * True when the permission was already asked for and Android won't show
     * its dialog again.
     */
    public static boolean permissionBlocked(Activity activity, String permission) {
        return prefs(activity).getBoolean(askedKey(activity, permission), false)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void start(Activity activity, Task task) {
        SharedPreferences p = prefs(activity);
        // Pressing the button un-skips the task, even if the action then fails or is cancelled.
        p.edit().remove("skipped_" + task.id).apply();
        switch (task.kind) {
            case PERMISSION:
                // When contacts are already granted and the role can be asked for, the button
                // requests the role instead. If roleRequest returns null, nothing happens.
                if ("caller".equals(task.id)
                        && VoiceAnswer.has(activity, Manifest.permission.READ_CONTACTS)
                        && CallerId.canAskForRole(activity)) {
                    android.content.Intent role = CallBlocker.roleRequest(activity);
                    if (role != null) {
                        VaEvents.event("Setup_caller_role_request");
                        try { activity.startActivityForResult(role, REQ_ROLE); }
                        catch (Throwable ignored) {}
                    }
                    break;
                }
                requestPermissions(activity, task);
                break;
            case SETTINGS:
                if ("overlay".equals(task.id)) {
                    // Go straight to the toggle, not the app list.
                    android.content.Intent i = new android.content.Intent(
                            android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    // Show the hint page first; open the settings screen directly if that fails.
                    try { OverlayHintActivity.open(activity, i); }
                    catch (Throwable ignored) { open(activity, i); }
                    AutoReturn.watch(activity, "overlay");
                } else if ("notif_access".equals(task.id)) {
                    // The notification permission comes before notification access.
                    if (!notificationsAllowed(activity)) {
                        // This is the same check as permissionBlocked, for POST_NOTIFICATIONS.
                        if (prefs(activity).getBoolean(askedKey(activity, Manifest.permission.POST_NOTIFICATIONS), false)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                            // The dialog won't show again: send them to the
                            // app's notification settings instead.
                            VaEvents.event("Setup_notif_settings_open");
                            android.widget.Toast.makeText(activity, R.string.ts_msg_notif,
                                    android.widget.Toast.LENGTH_LONG).show();
                            open(activity, new android.content.Intent(
                                    android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                        } else {
                            requestPermissions(activity, task);
                        }
                    } else {
                        VoiceAnswerPrompts.openNotificationAccess(activity, true);
                    }
                } else if ("unused".equals(task.id)) {
                    VaEvents.event("Setup_unused_open");
                    open(activity, new android.content.Intent(
                            android.content.Intent.ACTION_AUTO_REVOKE_PERMISSIONS,
                            Uri.parse("package:" + activity.getPackageName())));
                } else if ("caller_id".equals(task.id)) {
                    android.content.Intent request = CallBlocker.roleRequest(activity);
                    int attempts = prefs(activity).getInt("caller_id_tries", 0);
                    prefs(activity).edit().putInt("caller_id_tries", attempts + 1).apply();
                    VaEvents.event("Setup_caller_id_request");
                    // After two tries, or with no role request, the default
                    // apps screen is offered instead.
                    if (attempts >= 2 || request == null) {
                        VaEvents.event("Setup_caller_id_default_apps");
                        try {
                            activity.startActivity(new android.content.Intent(
                                    android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                            android.widget.Toast.makeText(activity, R.string.st_caller_id_default_apps,
                                    android.widget.Toast.LENGTH_LONG).show();
                            // This break leaves the switch. If default apps can't open, the code
                            // falls through to the role request.
                            break;
                        } catch (Throwable ignored) {
                        }
                    }
                    if (request != null) {
                        try { activity.startActivityForResult(request, REQ_ROLE); }
                        catch (Throwable ignored) {}
                    }
                } else if ("battery".equals(task.id)) {
                    AutostartHelper.requestIgnoreBatteryOptimizations(activity);
                } else if ("fsi".equals(task.id)) {
                    // Go straight to the toggle.
                    open(activity, new android.content.Intent(
                            android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                            Uri.parse("package:" + activity.getPackageName())));
                }
                break;
            case CONFIRM:
                if ("autostart".equals(task.id)) AutostartHelper.open(activity);
                else if ("popups".equals(task.id)) AutostartHelper.openPopups(activity);
                else if ("recents_lock".equals(task.id)) ; // no screen exists; the how-to is shown
                else AutostartHelper.openAppInfo(activity);
                break;
            case VOICE_DOWNLOAD:
            case VOICE_TEST:
                break;
        }
    }

    /** "Skip for now". Only mandatory items may not be skipped. */
    public static boolean canSkip(Task task) {
        switch (task.id) {
            // Being required is not the same as being unskippable. notif_access and voice_test are
            // required but can still be skipped.
            case "phone": case "overlay": case "mic": case "answer": return false;
            default: return true;
        }
    }

    public static void skip(Context context, Task task) {
        prefs(context).edit().putBoolean("skipped_" + task.id, true).apply();
    }

    public static void confirm(Context context, Task task) {
        prefs(context).edit().putBoolean(task.id + "_confirmed", true).apply();
        VaEvents.event("Setup_confirm_" + task.id);
    }

    /** Forgets a confirmation. */
    public static void unconfirm(Context context, String id) {
        prefs(context).edit().putBoolean(id + "_confirmed", false).apply();
    }

    /** Has the wizard finished at least once? */
    public static boolean isFirstRunDone(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_RUN_DONE, false);
    }

    /** Called when the wizard is left (finished or backed out). */
    public static void setFirstRunDone(Context context) {
        // Starts the once-a-day wait of maybeAskRequired from now.
        prefs(context).edit().putLong("required_asked_at", System.currentTimeMillis()).apply();
        // This is a separate editor from the one above, so the two values are applied as two
        // writes.
        prefs(context).edit().putBoolean(KEY_FIRST_RUN_DONE, true).apply();
    }

    /**
     * After the wizard, opens the fix screen at most once a day while a
     * required task is still missing.
     */
    public static void maybeAskRequired(Activity activity) {
        try {
            if (!isFirstRunDone(activity)) return;
            boolean missingRequired = false;
            // This goes through pendingForGuide, so voice_test, though required, never triggers
            // the fix screen.
            for (Task t : pendingForGuide(activity)) if (t.required) missingRequired = true;
            if (!missingRequired) return;
            long askedAt = prefs(activity).getLong("required_asked_at", 0L);
            // For example, if asked_at was 23 hours ago, nothing opens. At 24 hours or more,
            // asked_at is reset and the screen opens.
            if (System.currentTimeMillis() - askedAt < 24L * 60 * 60 * 1000) return;
            prefs(activity).edit().putLong("required_asked_at", System.currentTimeMillis()).apply();
            VaEvents.event("Setup_required_missing_open");
            activity.startActivity(PermissionAlerts.fixIntent(activity));
        } catch (Throwable e) {
            VaEvents.nonFatal("required_ask", e);
        }
    }

    /**
     * Pending tasks shown by the guide, leaving out the checklist-only and
     * optional ones.
     */
    public static java.util.List<Task> pendingForGuide(Context context) {
        java.util.List<Task> list = new java.util.ArrayList<>();
        for (Task t : pending(context)) {
            // Optional tasks that aren't listed here (caller_id, battery, voice_download) are
            // still included.
            if ("autostart".equals(t.id) || "caller".equals(t.id) || "unused".equals(t.id)
                    || "bg_activity".equals(t.id) || "popups".equals(t.id)
                    || "recents_lock".equals(t.id) || "fsi".equals(t.id)
                    || "voice_test".equals(t.id)) continue;
            list.add(t);
        }
        return list;
    }

    public static java.util.List<Task> pending(Context context) {
        java.util.List<Task> list = new java.util.ArrayList<>();
        for (Task t : all(context)) if (!isDone(context, t)) list.add(t);
        return list;
    }

    public static int pendingCount(Context context) {
        return pending(context).size();
    }

    /** Runs an intent; a missing settings screen (common on OEM ROMs) must not crash. */
    private static void open(Activity activity, android.content.Intent intent) {
        // Only ActivityNotFoundException is caught. Other exceptions from startActivity still
        // reach the caller.
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
        }
    }

    /**
     * Asks for the task's missing permissions. If one of them was already
     * asked for and Android won't show its dialog again, App info is opened
     * instead.
     */
    private static void requestPermissions(Activity activity, Task task) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        boolean blocked = false;
        for (String p : task.permissions) {
            if (VoiceAnswer.has(activity, p)) continue;
            missing.add(p);
            // One blocked permission is enough to send the whole task to App info instead of the
            // dialog.
            if (prefs(activity).getBoolean(askedKey(activity, p), false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) blocked = true;
        }
        // Returns without doing anything when every permission is held or the task lists none.
        // This is the case for notif_access below API 33.
        if (missing.isEmpty()) return;
        if (blocked) {
            android.widget.Toast.makeText(activity,
                    java.util.Arrays.asList(task.permissions).contains(Manifest.permission.RECORD_AUDIO)
                            ? R.string.pa_app_info_mic : R.string.pa_app_info_other,
                    android.widget.Toast.LENGTH_LONG).show();
            VaEvents.event("Pa_open_app_info_" + task.id);
            AutostartHelper.openAppInfo(activity);
            return;
        }
        SharedPreferences.Editor ask = prefs(activity).edit();
        // The permissions are marked as asked before the request, so the mark is kept even if the
        // dialog is dismissed.
        for (String p : missing) ask.putBoolean(askedKey(activity, p), true);
        ask.apply();
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQ_PERMISSION);
    }

    /** True when the notification-access page itself is what's still missing. */
    public static boolean needsNotificationAccessScreen(Context context, Task task) {
        return "notif_access".equals(task.id) && notificationsAllowed(context)
                && !VoiceAnswer.hasNotificationAccess(context);
    }

    public static boolean notificationsAllowed(Context context) {
        if (Build.VERSION.SDK_INT < 33) return true;
        return VoiceAnswer.has(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used so every caller reads and writes the same prefs file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Task voiceDownloadTask() {
        return new Task("voice_download", R.string.st_voice_download, R.string.st_voice_download_why,
                R.string.st_download, false, Kind.VOICE_DOWNLOAD);
    }

    public static Task voiceTestTask() {
        return new Task("voice_test", R.string.st_voice_test, R.string.st_voice_test_why,
                R.string.st_test, true, Kind.VOICE_TEST);
    }
}
