/*
 * Hosts the shared screen setup that app activities inherit: font-wrapping the context,
 * initializing preferences, theme and directory in onCreate, reloading settings on resume, and
 * swapping fragments into the root layout. It also runs an update check that compares a server
 * version with the installed one. It handles one multi-step flow through onActivityResult: an
 * image result for request code 100 goes to the cropper. The cropper's result comes back into the
 * same method, where the cropped file is copied into app storage and opened in FullScreenView.
 */
package bolo.codeplay.com.bolo.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.flashscreencall.FullScreenView;
import bolo.codeplay.com.bolo.home.ManadatoryUpdateService;
import bolo.codeplay.com.bolo.service.notification.BoloNotificationListenerService;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AdViewBase {


    /**
     * Set only in onCreate, when BoloNotificationListenerService.checkAccessibility returns true;
     * nothing here resets it to false.
     */
    protected boolean isAccessibilityEnable = false;
    /**
     * Becomes true on any non-null response from the update check, even one whose version does not
     * trigger an alert.
     */
    protected boolean checkUpdates = false;
    public Toolbar toolbar;

    /**
     * Wrapping the base context lets ViewPump's interceptors act on every view inflated by this
     * activity and its subclasses.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Does nothing when Utility reports no internet, and then checkUpdates stays unchanged; the
     * parsed BaseModel is ignored and only the raw response string is read.
     */
    public void checkManadatoryUpdates(final Context context) {
        if (Utility.isInternetEnabled(context)) {
             new ManadatoryUpdateService().manadatoryUpdate(BaseActivity.this,
                    new ResponseInterface() {

                        @Override
                        public void onResponse(BaseModel baseModel, String response) {
                            if (response != null) {
                                checkUpdates = true;
                                try {
                                    JSONObject params = new JSONObject(response);
                                    // Example: a server currentVersion of 42 against an installed
                                    // version code of 40 shows the alert with the whole JSON; 40
                                    // or lower shows nothing, and a missing or non-integer key is
                                    // caught below.
                                    if (params.getInt("currentVersion") > Utility.getVersionCode(context)) {
                                        Helper.showUpdateAlert(context, params);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
            });
        }
    }

    @Override
    public void onResume() {
        // Any exception from super.onResume or from reloading settings is discarded, so a failed
        // settings reload never interrupts resuming.
        try {
            super.onResume();
            BoloApplication.getApplication().initSettings(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void outSideTouch() {

    }
    /**
     * Replaces whatever occupies R.id.rootLayout under the tag "screen", so
     * findFragmentByTag("screen") returns the current screen; commit() throws
     * IllegalStateException if called after the activity state is saved.
     */
    public void loadScreens(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.rootLayout, fragment, "screen");
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are initialized before anything else in onCreate, so code after it, and
        // subclasses after super.onCreate, can read PreferenceUtils; a subclass that calls
        // setContentView again replaces activity_main.
        PreferenceUtils.getInstance().init(getApplicationContext());
        setContentView(R.layout.activity_main);
        if (BoloNotificationListenerService.checkAccessibility(this)) {
            isAccessibilityEnable = true;
        }
        Helper.setDefaultTheme();
        Helper.createDir();
    }

    /**
     * The toolbar Up arrow behaves exactly like the Back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so cancelled results are ignored, and only the cropper's error
        // code is let through besides success.
        if (resultCode == -1 || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // Results for request code 100 with data are handed to the cropper at a 9:16 ratio;
            // its result returns to this method under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            if (requestCode == 100 && resultCode == -1) {
                if (data != null) {
                    Uri imageUri = data.getData();
                    CropImage.activity(imageUri)
                            .setAspectRatio(9, 16)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == -1) {
                    Uri resultUri = result.getUri();
                    File copyFile = new File(resultUri.getPath());
                    // The copy target sits under the app's external files dir in ".bolo", keeping
                    // the cropped file's name.
                    File file = BoloApplication.getApplication().getExternalFilesDir(".bolo/" + copyFile.getName());
                    // Files.copy without REPLACE_EXISTING fails when the target already exists, so
                    // any earlier entry is removed first.
                    if (file.exists()) {
                        file.delete();
                    }
                    // java.nio.file.Files exists only from API 26; below that, or when the copy
                    // throws, resultUri stays the cropper's own Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            if (Files.copy(copyFile.toPath(), file.toPath()) != null) {
                                if (!file.toString().startsWith("file://")) {
                                    resultUri = Uri.parse("file://" + file.toString());
                                } else {
                                    resultUri = Uri.parse(file.toString());
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The preview gets the image both as a string ("imgkey") and as a Uri
                    // ("IMG_MAIN_URL"), with "custom" set to true.
                    Intent previewImageIntent = new Intent(this, FullScreenView.class);
                    previewImageIntent.putExtra("imgkey", resultUri.toString());
                    previewImageIntent.putExtra("IMG_MAIN_URL", resultUri);
                    previewImageIntent.putExtra("custom", true);
                    startActivity(previewImageIntent);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, R.string.something_wron_happen, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
