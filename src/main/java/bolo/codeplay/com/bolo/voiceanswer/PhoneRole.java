package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;

/**
 * The default phone app role: whether the app holds it, asking for it, and the system screen
 * where the user picks another phone app.
 */
public final class PhoneRole {

    private static final String PREFS = "vani_phone_role";
    private static final int REQUEST_ROLE = 4417;

    private PhoneRole() {
    }

    /** True while this app is the default phone app. */
    public static boolean isDefault(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roles = context.getSystemService(RoleManager.class);
                return roles != null && roles.isRoleAvailable(RoleManager.ROLE_DIALER)
                        && roles.isRoleHeld(RoleManager.ROLE_DIALER);
            }
            TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            return tm != null && context.getPackageName().equals(tm.getDefaultDialerPackage());
        } catch (Throwable t) {
            return false;
        }
    }

    /** Asks the system to make this app the default phone app. */
    public static void request(Activity activity) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("chosen", true).apply();
        VaEvents.event("Phone_role_request");
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roles = activity.getSystemService(RoleManager.class);
                if (roles == null || !roles.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    openDefaultApps(activity);
                    return;
                }
                intent = roles.createRequestRoleIntent(RoleManager.ROLE_DIALER);
            } else {
                intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                activity.getPackageName());
            }
            activity.startActivityForResult(intent, REQUEST_ROLE);
        } catch (Throwable t) {
            openDefaultApps(activity);
        }
    }

    /** The system's default-apps screen, where another phone app can be picked. */
    public static void openDefaultApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        } catch (Throwable t) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Throwable ignored) {
            }
        }
    }

    /** True when the user asked for the role in this app (not a role given by some other way). */
    public static boolean chosen(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("chosen", false);
    }

    /** True when the call log can be read. */
    public static boolean hasCallLog(Context context) {
        return VoiceAnswer.has(context, Manifest.permission.READ_CALL_LOG);
    }

    /** The intent that dials a number: the app's keypad while it is the phone app, else the system's. */
    public static Intent dialIntent(Context ctx, String number) {
        if (isDefault(ctx)) return PhoneDialpadActivity.intent(ctx, number);
        Intent dial = new Intent(Intent.ACTION_DIAL);
        if (!TextUtils.isEmpty(number)) dial.setData(Uri.fromParts("tel", number, null));
        return dial;
    }
}
