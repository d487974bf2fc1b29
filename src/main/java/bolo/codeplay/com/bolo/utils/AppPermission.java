/*
 * Runtime permission helpers. requestPermission asks an Activity for one missing permission, and
 * requiredPermission asks for every missing permission from s in a single request.
 * overlayPermission opens the overlay settings and polls until access is granted, then finishes
 * the activity that was started for result with request code 102.
 */
package bolo.codeplay.com.bolo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AppPermission {
    /**
     * Request codes for requestPermission; the Activity gets the result in
     * onRequestPermissionsResult under the same code.
     */
    public static final int SEND_SMS = 100;
    public static final  int PHONE_STATE = 101;
    public static final  int READ_CONTACT = 102;
    public static final  int STORAGE = 103;
    public static final  int CALL_PHONE = 104;

    /**
     * Order here sets the order of permissions in the request that requiredPermission sends.
     */
    public static String[] s = {
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ANSWER_PHONE_CALLS,

    };
    private Context context;

    // Polls every 100 ms until the overlay permission is granted, then closes the settings screen.
    private static void checkUpdateOverlayPermissionGiven(final Activity context) {

        // The Handler is created inside runOnUiThread, so it binds to the main looper and every
        // check runs on the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each failed check schedules the next one, with no limit on tries;
                        // polling stops only once overlay drawing is allowed.
                        if (!Settings.canDrawOverlays(context)) {
                            checkUpdateOverlayPermissionGiven(context);
                        } else {
                            try {
                                // Exceptions from finishing the activity are ignored.
                                context.finishActivity(102);
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 100);

            }
        });

    }

    // Opens the overlay settings if the permission is missing and waits for it to be granted.
    public static void overlayPermission(Activity activity) {
        // When overlay access is already granted, no settings screen opens and no polling starts.
        if (!Settings.canDrawOverlays(activity)) {
            Helper.openOverlaySetting(activity);
            checkUpdateOverlayPermissionGiven(activity);
        }

    }

    public static void requestPermission(Context context, String permission, int permissionCode) {
        // With a non-Activity context this does nothing, since requestPermissions needs an
        // Activity.
        if (context instanceof Activity) {

            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            // A permission that is already granted produces no dialog.
            if(permissionCheck!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, permissionCode);
            }
        }


    }
    /**
     * Asks for every missing permission from s except SYSTEM_ALERT_WINDOW (granted only in the
     * overlay settings, see overlayPermission) in one request with code 1. context must be an
     * Activity or the cast throws ClassCastException.
     */
    public static void requiredPermission(Context context){
        List<String> arrayList=new ArrayList<>();
        for (String permission : AppPermission.s) {
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                continue;
            }
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(permission);
            }
        }
        // When nothing is missing, no request is sent, so no result callback arrives.
        if(arrayList.size()>0){

            ActivityCompat.requestPermissions((Activity) context, arrayList.toArray(new String[0]), 1);
        }
    }

}
