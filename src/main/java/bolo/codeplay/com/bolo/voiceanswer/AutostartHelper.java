/*
 * Helps the user lift phone-maker limits on background work: auto-start lists, pop-ups from the
 * background and battery optimisation. Every opener goes through start, which checks that some
 * activity resolves the intent and catches any throw, so each returns a plain success flag.
 * Maker-specific screens are tried first, and the app's system info page is the usual fallback.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.Locale;

import bolo.codeplay.com.bolo.R;

/**
 * The phone-maker settings that stop a background app from starting: auto-start, pop-up windows
 * from the background, and battery optimisation. Opens the maker's own screen where one is known,
 * else the app's info page.
 */
public final class AutostartHelper {

    private AutostartHelper() {
    }

    private static String maker() {
        // Manufacturer and brand are joined, so a match on either counts. Lowercasing with ROOT
        // keeps the matching independent of the device language.
        return (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
    }

    /** True on makers known to block auto-start until the user allows it. */
    public static boolean isNeeded() {
        String m = maker();
        // Uses plain substring tests, so any device whose manufacturer or brand contains one of
        // these words is included.
        return m.contains("xiaomi") || m.contains("redmi") || m.contains("poco")
                || m.contains("oppo") || m.contains("realme") || m.contains("oneplus")
                || m.contains("vivo") || m.contains("iqoo") || m.contains("huawei")
                || m.contains("honor") || m.contains("letv") || m.contains("asus")
                || m.contains("meizu") || m.contains("infinix") || m.contains("tecno")
                || m.contains("itel");
    }

    /** The maker's step-by-step text for this phone. */
    private static int brandSteps() {
        String m = maker();
        // The checks run in order and the first match wins; a maker not named in any branch gets
        // the generic text.
        if (m.contains("realme") || m.contains("oppo") || m.contains("oneplus")) return R.string.ts_brand_realme;
        if (m.contains("xiaomi") || m.contains("redmi") || m.contains("poco")) return R.string.ts_brand_xiaomi;
        if (m.contains("vivo") || m.contains("iqoo")) return R.string.ts_brand_vivo;
        if (m.contains("samsung")) return R.string.ts_brand_samsung;
        return R.string.ts_brand_other;
    }

    /**
     * All three how methods return the same per-maker text, so the auto-start, background and
     * pop-up guides share one resource.
     */
    public static int howAutostart() {
        return brandSteps();
    }

    public static int howBackground() {
        return brandSteps();
    }

    public static int howPopups() {
        return brandSteps();
    }

    /**
     * Lists auto-start screens from several makers. open tries them in array order without
     * checking the maker, so the first one present on the phone wins.
     */
    private static final ComponentName[] AUTOSTART = {
            new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            new ComponentName("com.oplus.safecenter",
                    "com.oplus.safecenter.startupapp.StartupAppListActivity"),
            new ComponentName("com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity"),
            new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity"),
            new ComponentName("com.asus.mobilemanager",
                    "com.asus.mobilemanager.MainActivity"),
            new ComponentName("com.transsion.phonemaster",
                    "com.itel.autobootmanager.activity.AutoBootMgrActivity"),
    };

    /** Opens the maker's auto-start list; true when some screen opened. */
    public static boolean open(Activity activity) {
        for (ComponentName cn : AUTOSTART) {
            if (start(activity, new Intent().setComponent(cn))) {
                // The event name carries the package with dots turned to underscores; for example,
                // a.b.c becomes Va_autostart_open_a_b_c.
                VaEvents.event("Va_autostart_open_" + cn.getPackageName().replace('.', '_'));
                return true;
            }
        }
        // When none of the listed screens starts, the app info page is the fallback, and its
        // result is returned.
        return openAppInfo(activity);
    }

    /** Opens the screen with "display pop-up windows while running in the background". */
    public static boolean openPopups(Activity activity) {
        String m = maker();
        // Each maker screen is tried only when the maker text matches, and it receives this app's
        // package name as an extra.
        if (m.contains("xiaomi") || m.contains("redmi") || m.contains("poco")) {
            Intent miui = new Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    .putExtra("extra_pkgname", activity.getPackageName());
            if (start(activity, miui)) return true;
        }
        if (m.contains("vivo") || m.contains("iqoo")) {
            Intent vivo = new Intent().setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                    .putExtra("packagename", activity.getPackageName());
            if (start(activity, vivo)) return true;
        }
        // Reached when the maker matches neither branch or its screen fails to start.
        return openAppInfo(activity);
    }

    /** The app's own page in the system settings. */
    public static boolean openAppInfo(Activity activity) {
        return start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Per-app battery optimisation exemptions arrived in API 23, so older versions count as
        // already exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A missing PowerManager or any thrown error reads as not exempt.
            return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Throwable t) {
            return false;
        }
    }

    /** Asks the system to exempt the app from battery optimisation; else opens the list. */
    @SuppressLint("BatteryLife")
    public static boolean requestIgnoreBatteryOptimizations(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        // Tries the direct per-app request first; if that screen can't start, it opens the general
        // list of optimised apps instead.
        if (start(activity, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())))) {
            return true;
        }
        return start(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            // A null from resolveActivity means no app handles the intent, so this returns false
            // instead of letting startActivity throw.
            if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
            activity.startActivity(intent);
            return true;
        } catch (Throwable t) {
            // Any other failure, such as a SecurityException from a screen that isn't exported,
            // also returns false.
            return false;
        }
    }
}
