/*
 * Shows one radio button per VideoCallController.VideoCallApps constant and greys out those whose
 * app is not installed. It checks the button matching the stored enum name. When another button is
 * checked, it saves the choice through VideoCallController.Settings.saveApp and logs an analytics
 * event. The up arrow acts as back.
 */
package bolo.codeplay.com.bolo.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.newTheme.VideoCallController;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

/**
 * Settings screen choosing the app a call is moved to for a video call: WhatsApp, Duo or none.
 * An app that is not installed can't be chosen.
 */
public class VideoCallSettings extends BaseActivity {

    /**
     * The preference VideoCallController.Settings.saveApp writes (the enum name).
     */
    private static final String VIDEO_CALL_APP = "video_call_app";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_video_call);
        Utility.setScreenName("Video Call Settings", this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // NONE's name is the default when nothing is stored, so NONE starts checked.
        String saved = PreferenceUtils.getInstance().getString(VIDEO_CALL_APP, VideoCallController.VideoCallApps.NONE.name());
        RadioGroup group = findViewById(R.id.radiogrp);
        // The group's buttons follow the order of the enum.
        for (final VideoCallController.VideoCallApps app : VideoCallController.VideoCallApps.values()) {
            // Each constant needs a RadioButton child at its ordinal in the group.
            RadioButton button = (RadioButton) group.getChildAt(app.ordinal());
            button.setEnabled(isInstalled(app));
            // Checked before the listener is set, so restoring the saved choice neither saves nor
            // logs.
            button.setChecked(app.name().equals(saved));
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The group unchecks the previous button, firing false; only the newly checked
                    // one saves and logs.
                    if (isChecked) {
                        VideoCallController.Settings.saveApp(app);
                        Utility.logEventNew(Constants.SettingCategory, "Setting_video_call_" + app.name());
                    }
                }
            });
        }
    }

    private boolean isInstalled(VideoCallController.VideoCallApps app) {
        switch (app) {
            case WHATSAPP:
                return Utility.hasWhatsappInstalled(this);
            case DUO:
                return Utility.checkAppIsInstalledOrNot(this, "com.google.android.apps.tachyon");
            default:
                // NONE needs no app, so it is always selectable.
                return true;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigating up acts like the back key.
        super.onBackPressed();
        return true;
    }
}
