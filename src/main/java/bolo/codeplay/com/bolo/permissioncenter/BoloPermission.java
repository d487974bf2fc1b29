package bolo.codeplay.com.bolo.permissioncenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission requests and the app's settings page, with the request codes their results
 * come back under.
 */
public class BoloPermission {

    public static final int RECORD_AUDIO_REQ = 301;
    public static final int DEVICE_SETTING_REQ = 302;

    private final Context context;

    public BoloPermission(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the permission is still missing. It is then asked for with requestCode,
     * or, when openSettings is true, the app's settings page opens so it can be granted there.
     * A context that is not an Activity can only report.
     */
    public boolean shouldPermissionRequired(String permission, int requestCode, boolean openSettings) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (openSettings) {
                activity.startActivityForResult(settingsIntent(activity), DEVICE_SETTING_REQ);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        }
        return true;
    }

    /** Opens the app's settings page; the fragment gets DEVICE_SETTING_REQ back on return. */
    public static void openApplicationSetting(Fragment fragment) {
        fragment.startActivityForResult(settingsIntent(fragment.requireContext()), DEVICE_SETTING_REQ);
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }
}
