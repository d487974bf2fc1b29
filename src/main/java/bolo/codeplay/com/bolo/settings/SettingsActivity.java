/*
 * Builds the settings screen, where each switch is loaded from a stored preference (or, for the
 * Vani switch, from the app's default-dialer status) and writes its new state back through
 * PreferenceUtils when toggled. Each row layout flips its own switch, so a row tap and a direct
 * switch tap both end in the same change listener. Listeners reach the private switches and helper
 * methods through the static trigger and get methods, which take the activity as an argument.
 * onResume re-syncs the auto-reply text and the Vani switch, using the isSyncingVani flag to keep
 * that refresh from running the user-facing toggle logic. A few static methods read or write
 * preferences without needing a screen instance.
 */
package bolo.codeplay.com.bolo.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.ShortcutHelper;
import bolo.codeplay.com.bolo.CallRecorder.Recorder;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.callfilter.CallBlockList;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.newBilling.RevenueCatBillingSingleton;
import bolo.codeplay.com.bolo.service.notification.BoloNotificationListenerService;
import bolo.codeplay.com.bolo.utils.AdsConsent;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.FlashLight;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;
import bolo.codeplay.voicecalculator.Utils.CalculationUtils;

import androidx.appcompat.app.AppCompatDelegate;

public class SettingsActivity extends BaseActivity {
    /**
     * Preference key for the custom auto-reply text; getAutoReplyMsg reads it and falls back to a
     * string resource when nothing is stored.
     */
    public static final String AUTO_REPLY = "auto_reply";
    private TextView autoReply;
    private SwitchCompat enable_callblocker;
    private SwitchCompat enable_vani;
    /**
     * Set only while onResume re-applies the Vani switch state, so the Vani listener returns early
     * instead of showing the disable dialog or writing "enable_bolo" for a change the user did not
     * make.
     */
    private boolean isSyncingVani;
    private CustomizeWords customizeWords;
    private LinearLayout auto_reply_lay;
    private View recording_section;
    private SwitchCompat enable_caller_name;
    private SwitchCompat led_flash;
    private SwitchCompat enable_auto_call_recorder;
    private SwitchCompat enable_voice_reocg;
    private View chatWithUs;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is handled; for it, the inherited accessibility flag is refreshed
        // from the live check rather than from resultCode or data, so the result reflects the
        // actual system state.
        if (requestCode == 101) {
            if (BoloNotificationListenerService.checkAccessibility(SettingsActivity.this)) {

                isAccessibilityEnable = true;
            } else {
                isAccessibilityEnable = false;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_settings);

        Utility.isConnected(true);
        Utility.setScreenName("Setting Screen", SettingsActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        autoReply = (TextView) findViewById(R.id.auto_reply_tv);
        // Shows the stored auto-reply text, or the default resource text when none is stored;
        // onResume repeats this so a change made on another screen appears on return.
        autoReply.setText(getAutoReplyMsg(SettingsActivity.this));
        auto_reply_lay = (LinearLayout) findViewById(R.id.auto_reply_lay);

        final View supported_device = findViewById(R.id.donate_us);

        // The donation row starts a donation purchase through the RevenueCat billing singleton,
        // with this activity as the host.
        supported_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RevenueCatBillingSingleton.getInstance(SettingsActivity.this).purchaseDonation(SettingsActivity.this);
            }
        });

        auto_reply_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerUpdateAutoReplyText(SettingsActivity.this);
            }
        });

        recording_section = (View) findViewById(R.id.recording_section);
        // Hidden when the manufacturer is not supported by Recorder.
        if (!Recorder.hasSupported(Build.MANUFACTURER)) {
            recording_section.setVisibility(View.GONE);
        }
        recording_section.setVisibility(View.GONE);
        LinearLayout callerNameLayout = (LinearLayout) findViewById(R.id.caller_name_layout);
        callerNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps invert the switch, and setChecked fires the switch's own change
                // listener, so persisting and logging happen in one place.
                if (getCallerNameSwitch(SettingsActivity.this).isChecked()) {
                    getCallerNameSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    getCallerNameSwitch(SettingsActivity.this).setChecked(true);
                }
            }
        });

        enable_vani = (SwitchCompat) findViewById(R.id.enable_vani_switch);
        // The switch shows whether the app is both the default app and the dialer with a
        // component, not the stored "enable_bolo" value. It is set before the listener is
        // attached, so this initial setChecked runs no listener code.
        if (Utility.isAppDefaultSet(this) && Utility.isDialerWithComponent()) {
            enable_vani.setChecked(true);
        } else {
            enable_vani.setChecked(false);
        }

        enable_vani.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (isSyncingVani) {
                    return;
                }
                // Turning the switch off only opens a confirmation dialog; the positive button
                // does nothing, so the switch stays off. Cancel sets it back to true, which
                // re-enters this listener with checked true and takes the enable branch.
                if (!checked) {
                    // Toggle is disabled

                    new GameAlertView(SettingsActivity.this)
                            .setTitleText(BoloApplication.getApplication().getString(R.string.in_between_game))
                            .setHeaderImage(R.drawable.settings)
                            .setTxtAlgin(Gravity.CENTER)
                            .setCancelButtonText(BoloApplication.getApplication().getString(R.string.no))
                            .setPostiveButtonText(BoloApplication.getApplication().getString(R.string.yes_alert))
                            .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                                @Override
                                public void onPositiveButtonTapped(Button button) {
                                }

                                @Override
                                public void onCancelButtonTapped(Button button) {
                                    getVaniSwitch(SettingsActivity.this).setChecked(true);
                                }

                            }).create().show();
                } else {
                    // When turned on, Vani is enabled and the default-app prompt is shown only if
                    // the app is not yet the default.
                    Utility.enableVani(true);
                    if (!Utility.isAppDefaultSet(SettingsActivity.this)) {
                        triggerSetBoloToDefaultApp(SettingsActivity.this);
                    }
                }
                // Runs immediately in both branches, because show() does not wait for the dialog.
                // Turning off therefore stores false at once, and a later Cancel overwrites it
                // with true through the nested listener call.
                PreferenceUtils.getInstance().putPreference("enable_bolo", checked);
            }
        });

        enable_caller_name = ((SwitchCompat) findViewById(R.id.caller_name_switch));
        // Uses the single-argument getBoolean, so the starting state depends on PreferenceUtils'
        // default for a missing key.
        enable_caller_name.setChecked(PreferenceUtils.getInstance().getBoolean("caller_name_should_speak"));
        enable_caller_name.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                PreferenceUtils.getInstance().putPreference("caller_name_should_speak", checked);
                 /* should show info toast only first time when checked is turned on */
                if (checked && !PreferenceUtils.getInstance().getBoolean("CALLER_NAME_INFO_TOAST", false)) {
                    Toast.makeText(SettingsActivity.this, R.string.caller_name_on_msg, Toast.LENGTH_LONG).show();
                    PreferenceUtils.getInstance().putPreference("CALLER_NAME_INFO_TOAST", true);
                }
                if (checked) {
                    Utility.logEventNew(Constants.SettingCategory, "Caller_name_on");
                } else {
                    Utility.logEventNew(Constants.SettingCategory, "Caller_name_off");
                }
            }
        });
        LinearLayout vocVoice = (LinearLayout) findViewById(R.id.vocie_recog_layout);
        vocVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getVoiceRecogSwitch(SettingsActivity.this).isChecked()) {
                    getVoiceRecogSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    getVoiceRecogSwitch(SettingsActivity.this).setChecked(true);
                }
            }
        });

        enable_voice_reocg = (SwitchCompat) findViewById(R.id.vocie_recog_switch);
        // Starts from the stored "voice_recog" value; the listener below logs an on or off event
        // and then writes the new value back under the same key.
        enable_voice_reocg.setChecked(PreferenceUtils.getInstance().getBoolean("voice_recog"));
        enable_voice_reocg.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    Utility.logEventNew(Constants.VoiceCommandCategory, "Voice_recogination_on");
                } else {
                    Utility.logEventNew(Constants.VoiceCommandCategory, "Voice_recogination_off");
                }
                PreferenceUtils.getInstance().putPreference("voice_recog", checked);
            }
        });


        LinearLayout callReocrder = (LinearLayout) findViewById(R.id.auto_call_recorder_layout);

        callReocrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAutoCallRecorderSwitch(SettingsActivity.this).isChecked()) {
                    getAutoCallRecorderSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    getAutoCallRecorderSwitch(SettingsActivity.this).setChecked(true);
                }
            }
        });

        enable_auto_call_recorder = (SwitchCompat) findViewById(R.id.auto_call_recorder_switch);
        // Shares the "call_recorder" key with getAutoCallRecorderPref, so the static getter reads
        // whatever this switch last stored.
        enable_auto_call_recorder.setChecked(PreferenceUtils.getInstance().getBoolean("call_recorder"));
        enable_auto_call_recorder.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                PreferenceUtils.getInstance().putPreference("call_recorder", checked);
            }
        });

        LinearLayout flashLayout = (LinearLayout) findViewById(R.id.flash_layout);
        // The flash row is hidden without flashlight support, but its listeners are still
        // attached.
        if (!Utility.isFlashlightSupport(this)) {
            flashLayout.setVisibility(View.GONE);
        }
        flashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLedFlashSwitch(SettingsActivity.this).isChecked()) {
                    getLedFlashSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    getLedFlashSwitch(SettingsActivity.this).setChecked(true);
                }
            }
        });

        led_flash = (SwitchCompat) findViewById(R.id.flash_switch);
        led_flash.setChecked(PreferenceUtils.getInstance().getBoolean("led_flash"));
        led_flash.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    // FlashLight.blink is called only on the off-to-on change; turning the switch
                    // off just logs the event before storing the new value.
                    FlashLight.get(SettingsActivity.this).blink(800, 1);
                    Utility.logEventNew(Constants.SettingCategory, "Flash_light_on");
                } else {
                    Utility.logEventNew(Constants.SettingCategory, "Flash_light_off");
                }
                PreferenceUtils.getInstance().putPreference("led_flash", checked);
            }
        });

        LinearLayout enableCallBlockerLayout = (LinearLayout) findViewById(R.id.enable_block_layout);
        enableCallBlockerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCallBlockerSwitch(SettingsActivity.this).isChecked()) {
                    getCallBlockerSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    getCallBlockerSwitch(SettingsActivity.this).setChecked(true);
                }
            }
        });

        enable_callblocker = (SwitchCompat) findViewById(R.id.enable_block);

        // Starts from CallBlockList's current enabled state; changes go through setEnableDisabled,
        // which may refuse to turn blocking off.
        enable_callblocker.setChecked(CallBlockList.isCallBlockEnabled());

        enable_callblocker.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                // Through the nested listener behaviour of setChecked, a refused turn-off runs
                // this listener again with checked true, logging the "on" event, before the outer
                // call logs "off".
                triggerSetEnableDisabled(SettingsActivity.this, checked);

                if (checked) {
                    Utility.logEventNew(Constants.SettingCategory, "Unknown_popup_show_on");
                } else {
                    Utility.logEventNew(Constants.SettingCategory, "Unknown_popup_show_off");
                }


            }
        });

    /* initializing call block button */
        final LinearLayout callBlockLayout = (LinearLayout) findViewById(R.id.call_block_layout);
        callBlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, CallBlockList.class);
                startActivity(intent);
                Utility.logEventNew(Constants.SettingCategory, "Call_block_tapped");
            }
        });
        final TextView appVersion = (TextView) findViewById(R.id.version);
        // Prefixes the version name, so "1.2" is shown as "v 1.2".
        appVersion.setText("v " + Utility.getVersionName(this));

        LinearLayout shortcutCalc = (LinearLayout) findViewById(R.id.shortcut_calc);
        // The calculator shortcut row is shown only for locales that CalculationUtils supports.
        if (!CalculationUtils.supportedLocale()) {
            shortcutCalc.setVisibility(View.GONE);
        }
        shortcutCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShortcutHelper.pinShortcutToHomeScreen(SettingsActivity.this);
                Utility.logEventNew(Constants.CalculatorCategory, "Calc_shortcut_tapped");
            }
        });
        View privacyChoices = findViewById(R.id.privacy_choices);
        // The null check allows for a layout without this view. When consent options are not
        // required, the row keeps whatever visibility the layout gives it and gets no click
        // handler.
        if (privacyChoices != null && AdsConsent.isPrivacyOptionsRequired(this)) {
            privacyChoices.setVisibility(View.VISIBLE);
            privacyChoices.setOnClickListener(v -> AdsConsent.showPrivacyOptions(this));
        }


        LinearLayout shortcutSpeech = (LinearLayout) findViewById(R.id.shortcut_speech);
        shortcutSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShortcutHelper.pinShortcutToSpeechNote(SettingsActivity.this);
            }
        });

        LinearLayout shortcutDialer = (LinearLayout) findViewById(R.id.dialer_shortcut);
        shortcutDialer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShortcutHelper.pinShortcutToDialer(SettingsActivity.this);
            }
        });

        View red_green = findViewById(R.id.view_red_green);
        View call_invert_layout = findViewById(R.id.call_invert_layout);
        boolean isInvertedCallPick = PreferenceUtils.getInstance().getBoolean(Constants.INVERT_CALL_PICK_UP);
        // Mirrors the red/green view horizontally when the invert setting is on, so the picture
        // matches the stored state when the screen opens.
        red_green.setRotationY(isInvertedCallPick ? 180F : 0F);
        call_invert_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the preference again on each tap instead of caching it, then flips it. For
                // example, stored false becomes isInverted true, so animationRidion is false and
                // the degree is 180. The new value is stored after the view is rotated.
                boolean isInverted = PreferenceUtils.getInstance().getBoolean(Constants.INVERT_CALL_PICK_UP);
                isInverted = !isInverted;
                boolean animationRidion = !isInverted;
                int degree = animationRidion ? 0 : 180;
                red_green.setRotationY(degree);
                PreferenceUtils.getInstance().putPreference(Constants.INVERT_CALL_PICK_UP, isInverted);
            }
        });

    }

    /**
     * Returns the stored auto-reply text only when it is not null; an empty stored string is
     * returned as is.
     */
    public static String getAutoReplyMsg(Context context) {
        String msg = PreferenceUtils.getInstance().getString(AUTO_REPLY);
        if (msg == null) {
            msg = context.getResources().getString(R.string.auto_reply_txt);
        }
        return msg;
    }

    /**
     * Logs the tap, then opens AutoReplyActivity; onResume shows the updated text when the user
     * returns.
     */
    private void updateAutoReplyText() {

        Utility.logEventNew(Constants.SettingCategory, "Auto_reply_tapped");

        Intent intent = new Intent(SettingsActivity.this, AutoReplyActivity.class);
        startActivity(intent);
    }

    private void setBoloToDefaultApp() {
        // Checks the default status again, so calling this when the app is already the default
        // does nothing.
        if (!Utility.isAppDefaultSet(SettingsActivity.this)) {
            Utility.openDefaultAppDialog(SettingsActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        autoReply.setText(getAutoReplyMsg(SettingsActivity.this));
        // The null check skips the resync when enable_vani has not been assigned yet.
        if (enable_vani != null) {
            // The flag is raised around both setChecked calls so the listener ignores this change.
            // Without it, coming back after the app stopped being the default would open the
            // disable confirmation dialog on its own.
            isSyncingVani = true;
            if (Utility.isAppDefaultSet(this) && Utility.isDialerWithComponent()) {
                enable_vani.setChecked(true);
            } else {
                enable_vani.setChecked(false);
            }
            isSyncingVani = false;
        }
    }

    /**
     * Opens the word customisation screen with the operation tag in the "bolo_log" extra, then
     * logs that it was opened from settings.
     */
    private void openVoiceRecognizer(String operation) {
        Intent intent = new Intent(this, CustomizeWordActivity.class);
        intent.putExtra("bolo_log", operation);
        startActivity(intent);
        Utility.logEventNew(Constants.VoiceCommandCategory, "Voice_recog_opened_setting");
    }

    public void settingsItemClick(View view) {
        // Chooses the action by view id. Five ids open the word customisation screen with their
        // own tag, auto_reply opens it with "autoReply" instead of AutoReplyActivity, and unknown
        // ids do nothing.
        switch (view.getId()) {

            case R.id.accept:
                openVoiceRecognizer("acceptTag");
                break;
            case R.id.decline:
                openVoiceRecognizer("declineTag");
                break;
            case R.id.block:
                openVoiceRecognizer("blockTag");
                break;
            case R.id.mute:
                openVoiceRecognizer("muteTag");
                break;
            case R.id.speaker:
                openVoiceRecognizer("speakerTag");
                break;
            case R.id.my_recordings:
                startActivity(new Intent(this, MyRecordingsActivity.class));
                break;
            case R.id.video_call:
                startActivity(new Intent(this, VideoCallSettings.class));
                Utility.logEventNew(Constants.SettingCategory, "Setting_video_call_tapped");
                break;
            case R.id.auto_reply:
                openVoiceRecognizer("autoReply");
                break;
            case R.id.enable_accessibility:
                Helper.openAccessibilitySetting(this);
                Utility.logEventNew(Constants.PermissionCategory, "Setting_enable_accessbility_tapped");
                break;
            default:

                break;
        }
    }

    public static boolean getAutoCallRecorderPref() {
        return PreferenceUtils.getInstance().getBoolean("call_recorder");

    }

    /**
     * Static trigger and getter methods take the activity as an argument and give the anonymous
     * listeners above access to its private methods and switch fields. They return the field as it
     * is at call time, which can be null before onCreate assigns it.
     */
    static public void triggerUpdateAutoReplyText(SettingsActivity context) {
        context.updateAutoReplyText();
    }

    static public void triggerSetBoloToDefaultApp(SettingsActivity context) {
        context.setBoloToDefaultApp();
    }

    static public void triggerSetEnableDisabled(SettingsActivity context, boolean checked) {
        context.setEnableDisabled(checked);
    }

    static public SwitchCompat getAutoCallRecorderSwitch(SettingsActivity context) {
        return context.enable_auto_call_recorder;
    }

    static public SwitchCompat getCallBlockerSwitch(SettingsActivity context) {
        return context.enable_callblocker;
    }

    static public SwitchCompat getVaniSwitch(SettingsActivity context) {
        return context.enable_vani;
    }

    static public SwitchCompat getCallerNameSwitch(SettingsActivity context) {
        return context.enable_caller_name;
    }

    static public SwitchCompat getVoiceRecogSwitch(SettingsActivity context) {

        return context.enable_voice_reocg;
    }

    static public SwitchCompat getLedFlashSwitch(SettingsActivity context) {
        return context.led_flash;
    }

    private void setEnableDisabled(boolean isEnabled) {
        // Turning blocking off requires the ads purchase. Without it, the paywall opens with the
        // "settings" source, the switch is forced back on, and nothing is stored by this call; the
        // nested listener call made by setChecked then stores true.
        if (!isEnabled) {
            if (!NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()) {
                Intent intent = PaywallTrigger.intent(BoloApplication.getApplication(), "settings");
                // The intent is built from the application context, and the new-task flag is added
                // before this activity starts it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Utility.logEventNew(Constants.ProCategory, "Pro_tapped_from_header");
                enable_callblocker.setChecked(true);
                return;
            }
        }
        // Reached when enabling, or when disabling with the purchase, so the stored value always
        // equals the requested one.
        PreferenceUtils.getInstance().putPreference(CallBlockList.IS_ENABLE_BLOCKER, isEnabled);
    }

    /**
     * Writes the "_dialer_tab" flag that shouldShowDialer reads back; neither method is used
     * within this class.
     */
    static public void enableShowDialerTab(boolean isEnable) {
        PreferenceUtils.getInstance().putPreference("_dialer_tab", isEnable);
    }

    static public boolean shouldShowDialer() {
        return PreferenceUtils.getInstance().getBoolean("_dialer_tab");
    }

}
