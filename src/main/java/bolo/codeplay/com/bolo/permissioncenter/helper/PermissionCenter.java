package bolo.codeplay.com.bolo.permissioncenter.helper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.permissioncenter.model.PermissionModel;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission center's checklist: which of the five items are still required and which are
 * done. Names and descriptions come from the arrays pc_name and pc_desc, in the order of IDS.
 */
public class PermissionCenter {

    private static final String[] IDS = {"auto_start", "prevent_task_kill", "pop_up", "show_lock", "incomig"};
    private static final int[] ICONS = {R.drawable.auto_start_icn, R.drawable.task_clean_icn,
            R.drawable.pop_up_icn, R.drawable.lock_scrn_icn, R.drawable.incomig_call_icn};

    private static final List<PermissionModel> all = new ArrayList<>();
    private static final List<PermissionModel> required = new ArrayList<>();
    private static final List<PermissionModel> enabled = new ArrayList<>();

    /** Builds the five items and sorts them into required and enabled. */
    public static void initPermisionList(Context context) {
        all.clear();
        String[] names = context.getResources().getStringArray(R.array.pc_name);
        String[] descs = context.getResources().getStringArray(R.array.pc_desc);
        for (int i = 0; i < IDS.length; i++) {
            all.add(new PermissionModel(IDS[i], names[i], descs[i], ICONS[i]));
        }
        updateList(context);
    }

    /** Sorts the items again by the current grant state. */
    public static void updateList(Context context) {
        if (all.isEmpty()) {
            initPermisionList(context);
            return;
        }
        required.clear();
        enabled.clear();
        for (PermissionModel model : all) {
            if (isEnabled(context, model.getId())) {
                enabled.add(model);
            } else {
                required.add(model);
            }
        }
    }

    private static boolean isEnabled(Context context, String id) {
        switch (id) {
            case "auto_start":
                return isAutoStartClicked();
            case "prevent_task_kill":
                return isPreventClicked();
            case "pop_up":
            case "show_lock":
                return isOverlayPermissionEnabled(context);
            case "incomig":
                // The incoming-call item opens the notification access settings.
                return NotificationManagerCompat.getEnabledListenerPackages(context)
                        .contains(context.getPackageName());
            default:
                return false;
        }
    }

    public static List<PermissionModel> getRequiredPermissionsList() {
        return required;
    }

    public static List<PermissionModel> getEnabledPermissionsList() {
        return enabled;
    }

    /** Drawing over other apps is granted at install below API 23. */
    public static boolean isOverlayPermissionEnabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isAutoStartClicked() {
        return PreferenceUtils.getInstance().getBoolean("auto_start");
    }

    public static boolean isPreventClicked() {
        return PreferenceUtils.getInstance().getBoolean("prevent_kill");
    }

    /**
     * Opens the manufacturer's auto-start screen, trying the known ones in turn; where none exists
     * the app's own settings page opens instead.
     */
    public static void clickHandler(Context context) {
        String[][] screens = {
                {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
                {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
                {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
                {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
                {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
                {"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"}
        };
        for (String[] screen : screens) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(screen[0], screen[1]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // Not this manufacturer; try the next one.
            }
        }
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(settings);
        } catch (ActivityNotFoundException e) {
        }
    }
}
