/*
 * Builds the troubleshooting dialog. show reads each permission's state once and adds one row per
 * permission. It can also add a checklist of phone-specific tasks, then wraps everything in a
 * scrolling AlertDialog. Tapping a row that is off goes through rowFixAction, which logs the tap
 * and runs that row's lambda. Each lambda reaches a settings screen through open, which shows a
 * toast and falls back to the app details page. States are read only while the dialog is built, so
 * they are not updated after the user returns from settings.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;

import bolo.codeplay.com.bolo.R;

import java.util.Locale;

/**
 * Troubleshooting sheet: the state of each background permission with a one tap fix, plus the
 * phone's own checklist where it needs one.
 */
final class Troubleshoot {

    private Troubleshoot() {}

    /**
     * Reports true only when the app is exempt from battery optimization and, on API 28 and up, is
     * not background-restricted. A null PowerManager leaves the exemption false, so the result is
     * false. Any exception reports true, so an unreadable state shows as on rather than as a
     * fault.
     */
    public static boolean batteryOk(Context c) {
        try {
            boolean ignoring = false;
            PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
            if (pm != null) ignoring = pm.isIgnoringBatteryOptimizations(c.getPackageName());
            boolean restricted = false;
            // isBackgroundRestricted exists only from API 28; below that, restriction is taken as
            // absent.
            if (Build.VERSION.SDK_INT >= 28) {
                ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
                restricted = am != null && am.isBackgroundRestricted();
            }
            return ignoring && !restricted;
        } catch (Throwable t) {
            return true;
        }
    }

    public static boolean fullScreenOk(Context c) {
        // Below API 34 the check is skipped and the answer is true; a null NotificationManager
        // also counts as allowed.
        if (Build.VERSION.SDK_INT < 34) return true;
        NotificationManager nm = (NotificationManager)
                c.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm == null || nm.canUseFullScreenIntent();
    }

    private static int brandSteps() {
        // Lowercasing with Locale.ROOT keeps the match independent of the device language. The
        // first match wins, so a maker string of "OnePlus" maps to ts_brand_realme.
        String m = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (m.contains("realme") || m.contains("oppo") || m.contains("oneplus")) return R.string.ts_brand_realme;
        if (m.contains("xiaomi") || m.contains("redmi") || m.contains("poco")) return R.string.ts_brand_xiaomi;
        if (m.contains("vivo") || m.contains("iqoo")) return R.string.ts_brand_vivo;
        if (m.contains("samsung")) return R.string.ts_brand_samsung;
        return R.string.ts_brand_other;
    }

    /**
     * The exemption request cannot lift a background restriction. So when the app is restricted,
     * or AutostartHelper.isIgnoringBatteryOptimizations already reports true, this opens the app
     * details page instead. For example, exempt but restricted leads to the details page; not
     * exempt and not restricted leads to the logged exemption request.
     */
    private static void fixBattery(Activity activity) {
        boolean restricted = false;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                restricted = am != null && am.isBackgroundRestricted();
            }
        } catch (Throwable ignored) {}
        if (restricted || AutostartHelper.isIgnoringBatteryOptimizations(activity)) {
            open(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), R.string.ts_msg_battery);
            return;
        }
        VaEvents.event("Ts_battery_dialog");
        AutostartHelper.requestIgnoreBatteryOptimizations(activity);
    }

    /** A labelled row showing on or off, with a one tap fix while it is off. */
    private static View row(final Activity activity, int nameRes, boolean isOk, final Runnable fix) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(SetupUi.dp(activity, 48));
        int p = SetupUi.dp(activity, 12);
        row.setPadding(p, 0, p, 0);
        // The card background is picked by the off state, so rows that need a fix are drawn
        // differently.
        row.setBackground(SetupUi.card(activity, !isOk));

        TextView name = SetupUi.text(activity, activity.getString(nameRes), 15, true);
        // Zero width with weight 1 lets the name take the spare width and pushes the state label
        // to the end.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView state = SetupUi.text(activity, activity.getString(isOk ? R.string.ts_on : R.string.ts_off), 14, true);
        state.setTextColor(SetupUi.onSurface(activity, isOk ? SetupUi.GREEN : SetupUi.AMBER));
        row.addView(state);

        // Joining name and state lets a screen reader announce the row as one item, for example
        // "name, off".
        row.setContentDescription(activity.getString(nameRes) + ", "
                + activity.getString(isOk ? R.string.ts_on : R.string.ts_off));
        // Only off rows get a tap handler and focus; a row that is on has nothing to fix.
        if (!isOk) {
            row.setClickable(true);
            row.setFocusable(true);
            SetupUi.asButton(row);
            row.setOnClickListener(view -> rowFixAction(activity, nameRes, fix, view));
        }
        return row;
    }

    /**
     * Each call returns new params, full width with a top margin in dp, so no two children share
     * one params object.
     */
    private static LinearLayout.LayoutParams spaced(Context c, int dp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SetupUi.dp(c, dp);
        return lp;
    }

    /** Open a settings screen, showing a note first. */
    private static void open(Activity activity, Intent intent, int noteRes) {
        // A failing toast is swallowed so the settings screen still opens.
        try {
            Toast.makeText(activity, noteRes, Toast.LENGTH_LONG).show();
        } catch (Throwable ignored) {}
        open(activity, intent);
    }

    /** Start the intent, falling back to the app's details settings page. */
    private static void open(Activity activity, Intent intent) {
        // Some phones lack a given settings screen and startActivity throws. The fallback then
        // opens the app details page; if that also fails, the tap does nothing.
        try {
            activity.startActivity(intent);
        } catch (Throwable t) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (Throwable ignored) {}
        }
    }

    public static void show(Activity activity) {
        // The event name gets a "_blocked" suffix when CallStateReceiver reports a recent block,
        // giving "Ts_open_blocked".
        VaEvents.event("Ts_open" + (CallStateReceiver.wasBlockedRecently(activity) ? "_blocked" : ""));
        ScrollView scroll = new SafeScrollView(activity);
        LinearLayout col = new LinearLayout(activity);
        col.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(activity, 22);
        col.setPadding(p, SetupUi.dp(activity, 8), p, SetupUi.dp(activity, 8));
        scroll.addView(col);

        // The amber banner appears only after a recent block, above the intro.
        if (CallStateReceiver.wasBlockedRecently(activity)) {
            TextView hit = SetupUi.text(activity, activity.getString(R.string.ts_blocked), 16, true);
            hit.setTextColor(SetupUi.onSurface(activity, SetupUi.AMBER));
            col.addView(hit, spaced(activity, 0));
        }
        TextView intro = SetupUi.text(activity, activity.getString(R.string.ts_intro), 15, false);
        intro.setTextColor(SetupUi.secondaryTextColor(activity));
        col.addView(intro, spaced(activity, 8));

        col.addView(row(activity, R.string.ts_overlay, VoiceAnswer.hasOverlay(activity),
                () -> overlayAction(activity)), spaced(activity, 14));
        // The full-screen row exists only from API 34, using the same check as fullScreenOk.
        if (Build.VERSION.SDK_INT >= 34) {
            NotificationManager nm = (NotificationManager)
                    activity.getSystemService(Context.NOTIFICATION_SERVICE);
            col.addView(row(activity, R.string.ts_fullscreen, nm == null || nm.canUseFullScreenIntent(),
                    () -> fullScreenAction(activity)), spaced(activity, 8));
        }
        boolean notifOk = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        col.addView(row(activity, R.string.ts_notif, notifOk,
                () -> notificationAction(activity)), spaced(activity, 8));
        col.addView(row(activity, R.string.ts_battery, batteryOk(activity),
                () -> batteryAction(activity)), spaced(activity, 8));

        // The brand heading and checklist appear only when SetupTasks.needsPhoneChecklist says so.
        if (SetupTasks.needsPhoneChecklist(activity)) {
            TextView brand = SetupUi.text(activity,
                    activity.getString(R.string.ts_also, android.os.Build.MANUFACTURER), 16, true);
            ViewCompat.setAccessibilityHeading(brand, true);
            col.addView(brand, spaced(activity, 18));
            TextView note = SetupUi.text(activity, activity.getString(R.string.pc_check_again), 14, false);
            note.setTextColor(SetupUi.secondaryTextColor(activity));
            col.addView(note, spaced(activity, 4));
            // Only the autostart, bg_activity, popups and recents_lock tasks are shown, in the
            // order SetupTasks.all returns them; every other task is skipped.
            for (SetupTasks.Task task : SetupTasks.all(activity)) {
                if (!task.id.equals("autostart") && !task.id.equals("bg_activity")
                        && !task.id.equals("popups") && !task.id.equals("recents_lock"))
                    continue;
                col.addView(checkRow(activity, task), spaced(activity, 8));
            }
        }

        View logs = SetupUi.secondary(activity, activity.getString(R.string.ts_share_logs));
        logs.setOnClickListener(v -> shareLogsAction(activity, v));
        col.addView(logs, spaced(activity, 16));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.ts_title);
        builder.setView(scroll);
        // A null listener means the close button just dismisses the dialog.
        builder.setNegativeButton(R.string.ts_close, null);
        builder.show();
    }

    /**
     * Logs "Ts_check_" plus the task id, then hands the task to SetupTasks.start.
     */
    static void checkRowAction(SetupTasks.Task task, Activity activity, View view) {
        VaEvents.event("Ts_check_" + task.id);
        SetupTasks.start(activity, task);
    }

    static void rowFixAction(Activity activity, int nameRes, Runnable fix, View view) {
        // The event name comes from the resource entry name: a tap on the R.string.ts_overlay row
        // logs "Ts_fix_ts_overlay".
        VaEvents.event("Ts_fix_" + activity.getResources().getResourceEntryName(nameRes));
        fix.run();
    }

    static void overlayAction(Activity activity) {
        // The package URI opens this app's own overlay toggle rather than the list of all apps.
        open(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), R.string.ts_msg_overlay);
    }

    static void fullScreenAction(Activity activity) {
        // The action is given as a literal string. Where the screen does not exist, open falls
        // back to the app details page.
        open(activity, new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                Uri.parse("package:" + activity.getPackageName())), R.string.ts_msg_fullscreen);
    }

    static void notificationAction(Activity activity) {
        // EXTRA_APP_PACKAGE selects this app's notification settings page.
        open(activity, new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()), R.string.ts_msg_notif);
    }

    static void batteryAction(Activity activity) {
        fixBattery(activity);
    }

    static void shareLogsAction(Activity activity, View view) {
        LogShare.send(activity);
    }

    /** A row for one task of the phone's checklist; a tap starts the task, except for recents_lock. */
    private static View checkRow(final Activity activity, final SetupTasks.Task t) {
        // The done state is read once, when the row is built.
        final boolean done = SetupTasks.isDone(activity, t);
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(activity, 12);
        item.setPadding(p, SetupUi.dp(activity, 10), p, SetupUi.dp(activity, 10));
        item.setBackground(SetupUi.card(activity, !done));

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.addView(SetupUi.text(activity, activity.getString(t.title), 15, true),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView state = SetupUi.text(activity, activity.getString(done ? R.string.pc_you_did : R.string.pc_not_done), 13, true);
        state.setTextColor(SetupUi.onSurface(activity, done ? SetupUi.GREEN : SetupUi.AMBER));
        top.addView(state);
        item.addView(top);

        TextView why = SetupUi.text(activity, activity.getString(t.why), 14, false);
        why.setTextColor(SetupUi.secondaryTextColor(activity));
        item.addView(why);
        // The content description reads title, state and reason in one pass.
        item.setContentDescription(activity.getString(t.title) + ", " + state.getText() + ". " + why.getText());
        // recents_lock gets no tap handler, so its card is display only.
        if (!"recents_lock".equals(t.id)) {
            item.setClickable(true);
            item.setFocusable(true);
            SetupUi.asButton(item);
            item.setOnClickListener(v -> checkRowAction(t, activity, v));
        }
        return item;
    }
}
