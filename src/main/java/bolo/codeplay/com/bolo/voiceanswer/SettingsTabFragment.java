/*
 * Builds the settings screen in code and rebuilds it on every resume and after most changes; each
 * rebuild replaces every child of one vertical container instead of updating views in place.
 * build() lays out cards of switches, radio groups and link rows using section(), box(), toggle(),
 * toggleWithInfo(), link() and addInfo(). The engine-only argument replaces the whole screen with
 * buildEngines(). The refocus field carries an accessibility-focus target across one rebuild: a
 * handler sets it and calls build(), and the rebuild reads it and clears it. Named listener
 * classes hold the fragment and activity and call back into package-private action methods,
 * app-wide actions go to the hosting activity through Host, and offline-pack checks report through
 * a callback that writes into engineStatus.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import bolo.codeplay.com.bolo.BuildConfig;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.utils.AdsConsent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings as a single scrolling screen with section headers.
 */
public class SettingsTabFragment extends Fragment {

    /** Hands app-wide actions to the host (chat/contact/update/share/...). */
    public interface Host {
        /**
         * These action strings are passed to onSettingsAction and also appended to "Set_" by
         * host() to form the logged event name, so "faq" is logged as "Set_faq".
         */
        String CHAT    = "chat";
        String CONTACT = "contact";
        String RATE    = "rate";
        String SHARE   = "share";
        String UPDATE  = "update";
        String RESTORE = "restore";
        String FAQ     = "faq";
        String PRIVACY = "privacy";
        /**
         * Called only when the activity implements Host. If it does not, host() still logs the
         * event but nothing else happens.
         */
        void onSettingsAction(String action);
    }

    /**
     * Receives the new checked state from toggle() and toggleWithInfo() after they log their
     * event; the lambdas in build() apply the state to the matching setting.
     */
    public interface OnToggle {
        void set(boolean on);
    }

    /**
     * When this argument is true, build() shows only a back row, a title and the engine controls
     * from buildEngines(), and skips every other section.
     */
    static final String ARG_ENGINE_ONLY = "engine_only";

    /**
     * Values for refocus. NONE leaves focus where the platform puts it. ENGINE_CHOICE focuses the
     * checked engine radio button, ENGINE_SECTION focuses the engine heading, and BLOCKED focuses
     * the blocked-numbers heading. buildEngines reads the two engine values and build reads
     * BLOCKED.
     */
    private static final int FOCUS_NONE = 0;
    private static final int FOCUS_ENGINE_CHOICE = 1;
    private static final int FOCUS_ENGINE_SECTION = 2;
    private static final int FOCUS_BLOCKED = 3;

    /**
     * Container that checkPhonePackage clears and refills. It stays null until buildEngines has
     * shown the engine choice, and until then checkPhonePackage returns at once. Each engine
     * rebuild replaces it with a new container, so status reports go to the one on screen.
     */
    private LinearLayout engineStatus;
    /**
     * Vertical container inside the scroll view from onCreateView. build() empties and refills it,
     * and build returns early while it is still null.
     */
    private LinearLayout root;
    /**
     * The say-name row from the most recent build. nameChanged reads it after calling build(), so
     * it gets the new switch and not the one that was just removed.
     */
    private View sayNameSwitch;
    /** Where accessibility focus goes after the next build(). */
    private int refocus = FOCUS_NONE;

    /** Apply a single explicitly selected app-language tag. */
    static final class LanguageChoiceTap implements DialogInterface.OnClickListener {
        /**
         * Tags in the same order as the dialog items, so the selected index maps directly to a
         * tag.
         */
        private final String[] values;
        /**
         * The tag that was active when the dialog opened. Picking it again only closes the dialog.
         */
        private final String current;

        LanguageChoiceTap(String[] values, String current) {
            this.values = values;
            this.current = current;
        }

        /**
         * Example: with values {"en","hi"} and current "en", tapping index 1 dismisses the dialog
         * and calls AppLanguage.set("hi"); tapping index 0 only dismisses it.
         */
        @Override public void onClick(DialogInterface dialog, int selected) {
            dialog.dismiss();
            if (!values[selected].equals(current)) AppLanguage.set(values[selected]);
        }
    }

    // ----- engine & voice-pack verification -----

    void checkPhonePackage(Activity activity, boolean userRequested) {
        // Rebuilds the phone offline-pack status area: a text with a polite live region and a
        // hidden 8dp horizontal bar, then asks OfflineSpeechModel.prepare to report a state. Each
        // report resets the bar and the colour, then applies the text for that state.
        // userRequested moves accessibility focus to the status text and is also passed on to
        // prepare.
        if (engineStatus == null) return;
        // Clearing first means a re-check started from the download button replaces the old status
        // text, bar and button instead of adding a second set below them.
        engineStatus.removeAllViews();
        TextView statusView = SetupUi.text(activity,
                "", 15, true);
        statusView.setPadding(0, SetupUi.dp(activity, 8),
                0, SetupUi.dp(activity, 6));
        statusView.setAccessibilityLiveRegion(
                View.ACCESSIBILITY_LIVE_REGION_POLITE);
        engineStatus.addView(statusView);
        ProgressBar progress = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        engineStatus.addView(progress, new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                SetupUi.dp(activity, 8)));

        // If the device cannot have an offline pack, the amber not-available text stays and
        // prepare is never called.
        if (!OfflineSpeechModel.canHaveOfflinePack(activity)) {
            statusView.setText(R.string.set_phone_pkg_not_available);
            statusView.setTextColor(SetupUi.onSurface(activity, SetupUi.AMBER));
            return;
        }
        if (userRequested) SetupUi.focusForAccessibility(statusView);
        OfflineSpeechModel.prepare(activity,
                (state, percent, tag) -> {
                    // Reports can arrive after the fragment is detached. getString needs an
                    // attached fragment, so those reports are dropped.
                    if (!isAdded()) return;
                    // A null tag falls back to the device's default locale, so the text always
                    // names a language.
                    Locale locale = Locale.forLanguageTag(tag == null
                            ? java.util.Locale.getDefault().toLanguageTag() : tag);
                    String name = locale.getDisplayName();
                    // Each report first hides the bar and restores the normal colour, so only the
                    // states below that need the bar or a colour turn them back on.
                    progress.setVisibility(View.GONE);
                    statusView.setTextColor(SetupUi.textColor(activity));
                    switch (state) {
                        case INSTALLED:
                            SetupUi.setTextIfChanged(statusView,
                                            getString(R.string.set_phone_pkg_installed, name));
                            statusView.setTextColor(SetupUi.onSurface(activity,
                                    SetupUi.GREEN));
                            VaEvents.event("Set_phone_pkg_installed");
                            break;
                        // A missing pack gets a primary download button under the status. Its
                        // click runs the check again with userRequested true.
                        case NEEDS_DOWNLOAD:
                            SetupUi.setTextIfChanged(statusView,
                                            getString(R.string.set_phone_pkg_missing, name));
                            statusView.setTextColor(SetupUi.onSurface(activity,
                                    SetupUi.AMBER));
                            Button download = SetupUi.primary(activity,
                                    getString(R.string.set_phone_pkg_download));
                            download.setOnClickListener(new DownloadPhonePackage(this, activity));
                            android.widget.LinearLayout.LayoutParams params =
                                    new android.widget.LinearLayout.LayoutParams(
                                            android.widget.LinearLayout.LayoutParams
                                                    .MATCH_PARENT,
                                            android.widget.LinearLayout.LayoutParams
                                                    .WRAP_CONTENT);
                            // An 8dp bottom margin separates the button from whatever follows the
                            // status area in the card.
                            params.bottomMargin = SetupUi.dp(activity, 8);
                            engineStatus.addView(download, params);
                            VaEvents.event("Set_phone_pkg_missing");
                            break;
                        case CHECKING:
                            SetupUi.setTextIfChanged(statusView,
                                            getString(R.string.set_phone_pkg_checking));
                            progress.setVisibility(View.VISIBLE);
                            progress.setIndeterminate(true);
                            break;
                        case DOWNLOADING:
                            // The percent in the text moves in steps of ten: it is capped at 100
                            // and then integer-divided, so 47 shows 40 and 130 shows 100. A
                            // negative percent uses the wording without a number. The bar itself
                            // gets the raw value.
                            SetupUi.setTextIfChanged(statusView, percent >= 0
                                    ? getString(R.string.va_voice_downloading_pct, name,
                                            Math.min(100, percent) / 10 * 10)
                                    : getString(R.string.va_voice_downloading, name));
                            progress.setVisibility(View.VISIBLE);
                            // A negative percent makes the bar indeterminate and leaves its
                            // progress unchanged.
                            progress.setIndeterminate(percent < 0);
                            if (percent >= 0) progress.setProgress(percent);
                            break;
                        case SCHEDULED:
                            SetupUi.setTextIfChanged(statusView,
                                            getString(R.string.va_voice_scheduled, name));
                            break;
                        // Any other state is shown like an unavailable pack: amber text and a
                        // logged event.
                        default:
                            SetupUi.setTextIfChanged(statusView,
                                            getString(R.string.set_phone_pkg_not_available));
                            statusView.setTextColor(SetupUi.onSurface(activity, SetupUi.AMBER));
                            VaEvents.event("Set_phone_pkg_not_available");
                            break;
                    }
                }, userRequested);
    }

    /**
     * Click listener for the download button in the phone-pack status area. It forwards to
     * downloadPhonePackageAction with the activity it was created with.
     */
    private static final class DownloadPhonePackage implements View.OnClickListener {
        private final SettingsTabFragment owner;
        private final Activity activity;
        DownloadPhonePackage(SettingsTabFragment owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override public void onClick(View view) {
            owner.downloadPhonePackageAction(activity, view);
        }
    }

    /**
     * Logs the tap and runs checkPhonePackage again with userRequested true. This clears the
     * status area, including the button that was pressed, and passes true on to prepare.
     */
    void downloadPhonePackageAction(Activity activity, View view) {
        VaEvents.event("Set_phone_pkg_download");
        checkPhonePackage(activity, true);
    }

    // ----- phone call settings -----

    void host(Activity activity, String action) {
        // The event is logged even when the activity is not a Host.
        VaEvents.event("Set_" + action);
        if (activity instanceof Host) ((Host) activity).onSettingsAction(action);
    }

    /**
     * Saves the switch state first. Only when turning on without notification access does it open
     * the access page. With TalkBack running, it announces the opening and waits 2.5 seconds so
     * the announcement is not cut off; otherwise it opens the page at once. The two paths pass
     * different flags to openNotificationAccess.
     */
    void onAppCallsChanged(Activity activity, boolean on) {
        VoiceAnswer.setAppCallsEnabled(activity, on);
        VaEvents.event(on ? "Set_whatsapp_calls_on" : "Set_whatsapp_calls_off");
        if (on && !VoiceAnswer.hasNotificationAccess(activity)) {
            if (TalkBackGuard.on(activity)) {
                // let TalkBack finish the announcement before the access page opens
                View root = activity.getWindow().getDecorView();
                root.announceForAccessibility(getString(R.string.va_app_calls_opening));
                root.postDelayed(() -> {
                    // The activity can finish during the 2500 ms wait, so the page is opened only
                    // if it is still running.
                    if (!activity.isFinishing()) {
                        VoiceAnswerPrompts.openNotificationAccess(activity, false);
                    }
                }, 2500L);
            } else {
                VoiceAnswerPrompts.openNotificationAccess(activity, true);
            }
        }
    }

    /**
     * Listener for the model picker that choosePackage builds. The index it receives counts the
     * automatic entry as 0, so model k is at index k+1.
     */
    private static final class OnPackageChosen implements DialogInterface.OnClickListener {
        private final SettingsTabFragment owner;
        private final String[][] choices;
        private final Activity activity;
        OnPackageChosen(SettingsTabFragment owner, String[][] choices,
                        Activity activity) {
            this.owner = owner;
            this.choices = choices;
            this.activity = activity;
        }
        @Override public void onClick(DialogInterface dialog, int which) {
            owner.onPackageChosenAction(choices, activity, dialog, which);
        }
    }

    /**
     * Opens choosePackage. Both the change-voice button and the choose-voice button use it.
     */
    private static final class PickVoicePackage implements View.OnClickListener {
        private final SettingsTabFragment owner;
        private final Activity activity;
        PickVoicePackage(SettingsTabFragment owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override public void onClick(View view) {
            owner.choosePackage(activity);
        }
    }

    /**
     * Forwards a remove-voice tap to removeVoskModelAction.
     */
    private static final class DeleteVoskModel implements View.OnClickListener {
        private final SettingsTabFragment owner;
        private final Activity activity;
        DeleteVoskModel(SettingsTabFragment owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override public void onClick(View view) {
            owner.removeVoskModelAction(activity, view);
        }
    }

    /**
     * Holds the button, status text and bar that buildEngines created together, so the download
     * runner updates exactly those views.
     */
    private static final class StartVoiceDownload implements View.OnClickListener {
        private final SettingsTabFragment owner;
        private final Activity activity;
        private final Button button;
        private final TextView statusView;
        private final ProgressBar progress;
        StartVoiceDownload(SettingsTabFragment owner, Activity activity,
                           Button button, TextView statusView,
                           ProgressBar progress) {
            this.owner = owner;
            this.activity = activity;
            this.button = button;
            this.statusView = statusView;
            this.progress = progress;
        }

        @Override public void onClick(View view) {
            owner.startVoiceDownloadAction(button, activity, statusView,
                    progress, view);
        }
    }

    /**
     * A RadioGroup calls this for both the button being unchecked and the one being checked, and
     * only the newly checked one acts. The order is: save the mode, log it, reset voice setup, set
     * refocus, rebuild, then offer the ringtone test unless the new mode is VANI_OFFLINE without
     * an installed model.
     */
    private static final class EngineModeChosen implements CompoundButton.OnCheckedChangeListener {
        private final SettingsTabFragment owner;
        private final VoiceEngines.Mode target;
        private final Activity activity;
        EngineModeChosen(SettingsTabFragment owner, VoiceEngines.Mode target,
                         Activity activity) {
            this.owner = owner;
            this.target = target;
            this.activity = activity;
        }
        @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (!checked) return;
            VoiceEngines.setMode(activity, target);
            VaEvents.event("Set_engine_" + target.name());
            VoiceSetup.reset(activity);
            // refocus must be set before build(), because the rebuild reads it and clears it.
            owner.refocus = FOCUS_ENGINE_CHOICE;
            owner.build();
            owner.offerRingtoneTest(activity, target == VoiceEngines.Mode.VANI_OFFLINE
                    && !VoskModels.isInstalled(activity));
        }
    }

    /**
     * Saves the trimmed text from the busy-message dialog. Null text counts as empty, and empty or
     * whitespace-only input keeps the saved message instead of clearing it.
     */
    static final class BusyMessageSaved implements DialogInterface.OnClickListener {
        private final EditText input;
        private final Activity activity;
        BusyMessageSaved(EditText input, Activity activity) {
            this.input = input;
            this.activity = activity;
        }
        @Override public void onClick(DialogInterface d, int w) {
            String message = input.getText() == null ? "" : input.getText().toString().trim();
            if (!message.isEmpty()) {
                ContactActions.setBusyMessage(activity, message);
            }
        }
    }

    /**
     * times is 1 to 3, from the loop in build(). Uncheck events from the previously chosen option
     * are ignored, so only the new count is saved and logged.
     */
    private static final class NameRepeatsChosen implements CompoundButton.OnCheckedChangeListener {
        private final int times;
        private final Activity activity;
        NameRepeatsChosen(int times, Activity activity) {
            this.times = times;
            this.activity = activity;
        }
        @Override public void onCheckedChanged(CompoundButton button, boolean on) {
            if (!on) return;
            RingExtras.setAnnounceRepeats(activity, times);
            VaEvents.event("Set_say_name_times_" + times);
        }
    }

    /**
     * Allow action of the contacts dialog shown when "everyone" is picked for after-call. It
     * starts the setup task that build() found under the id "caller".
     */
    private static final class GrantAllContactsPrompt implements Runnable {
        private final Activity activity;
        private final SetupTasks.Task contactsTask;
        GrantAllContactsPrompt(Activity activity, SetupTasks.Task contactsTask) {
            this.activity = activity;
            this.contactsTask = contactsTask;
        }
        @Override public void run() {
            VaEvents.event("Set_after_call_all_contacts_allow");
            SetupTasks.start(activity, contactsTask);
        }
    }

    // ----- helpers -----

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        // Only the scroll view and an empty root are made here; build() in onResume fills them.
        // Padding is 20dp on the sides, 16dp on top and 96dp at the bottom.
        ScrollView scroll = new SafeScrollView(requireContext());
        root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(requireContext(), 20);
        root.setPadding(p, SetupUi.dp(requireContext(), 16), p,
                SetupUi.dp(requireContext(), 96));
        scroll.addView(root);
        return scroll;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending pack check so its callback stops writing into views that are going
        // away. The isAdded check in the callback covers reports that still arrive.
        OfflineSpeechModel.cancelPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up settings and permissions changed elsewhere, for
        // example after returning from the notification-access page or the say-name permission
        // flow.
        SetupUi.ensureShown(getView());
        build();
    }

    void build() {
        // Returns if the fragment is detached or onCreateView has not yet created root.
        if (!isAdded() || root == null) return;
        Activity activity = requireActivity();
        // Everything is removed, so any view kept from an earlier pass, such as the old
        // sayNameSwitch, is detached after this.
        root.removeAllViews();

        // Engine-only mode: a back row, a heading and the engine controls, then an early return.
        if (getArguments() != null && getArguments().getBoolean(ARG_ENGINE_ONLY)) {
            Button back = SetupUi.secondary(activity,
                    "\u2190  " + getString(R.string.settings));
            back.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The back row finishes the hosting activity rather than moving within it.
            back.setOnClickListener(v -> activity.finish());
            root.addView(back);
            TextView title = SetupUi.text(activity,
                    getString(R.string.va_engine_title), 26, true);
            ViewCompat.setAccessibilityHeading(title, true);
            title.setPadding(0, SetupUi.dp(activity, 8), 0, 0);
            root.addView(title);
            buildEngines(activity);
            return;
        }

        TextView title = SetupUi.text(activity, getString(R.string.settings), 26, true);
        ViewCompat.setAccessibilityHeading(title, true);
        root.addView(title);

        // Voice answer — the switch lives under the section header, not in it
        section(activity, R.string.set_voice_answer);
        // Voice-answer card: phone calls, app calls, Bluetooth mic, always-ready and, when needed,
        // the phone checklist link.
        LinearLayout voiceBox = box(activity);
        voiceBox.addView(toggle(activity, R.string.set_phone_calls,
                VoiceAnswer.isEnabled(activity),
                on -> VoiceAnswer.setEnabled(activity, on)));
        View appCalls = toggleWithInfo(activity, R.string.va_app_calls_switch,
                VoiceAnswer.isAppCallsEnabled(activity),
                R.string.va_app_calls_note, on -> onAppCallsChanged(activity, on));
        // The hint is installed before the row is added. It searches the row's direct children for
        // the SwitchCompat.
        waSwitchHint(activity, appCalls);
        voiceBox.addView(appCalls);
        voiceBox.addView(toggleWithInfo(activity, R.string.va_bt_short,
                BluetoothMic.isEnabled(activity), R.string.va_bluetooth_mic,
                on -> BluetoothMic.setEnabled(activity, on)));
        // Turning always-ready on also starts it with the reason "settings_switch"; turning it off
        // only saves the setting.
        voiceBox.addView(toggleWithInfo(activity, R.string.ar_switch,
                AlwaysReady.isEnabled(activity), R.string.ar_switch_info,
                on -> {
                    AlwaysReady.setEnabled(activity, on);
                    if (on) {
                        AlwaysReady.ensureRunning(activity, "settings_switch");
                    }
                }));
        // The checklist link appears only when SetupTasks asks for it, and its label includes the
        // device manufacturer.
        if (SetupTasks.needsPhoneChecklist(activity)) {
            voiceBox.addView(link(activity,
                    getString(R.string.pc_settings_button, Build.MANUFACTURER),
                    () -> {
                        VaEvents.event("Set_phone_checklist");
                        Troubleshoot.show(activity);
                    }));
        }
        root.addView(voiceBox);

        // Ringing screen
        section(activity, R.string.set_ring_title);
        LinearLayout ring = box(activity);
        ring.addView(toggleWithInfo(activity, R.string.set_ring_card_short,
                RingExtras.cardEnabled(activity), R.string.set_ring_card,
                on -> {
                    RingExtras.setCard(activity, on);
                    VaEvents.event(on ? "Set_ring_card_on" : "Set_ring_card_off");
                }));
        ring.addView(toggleWithInfo(activity, R.string.set_ring_flash_short,
                RingExtras.flashEnabled(), R.string.set_ring_flash,
                on -> {
                    RingExtras.setFlash(on);
                    VaEvents.event(on ? "Set_flash_on" : "Set_flash_off");
                }));
        // say the name — needs the "caller" setup task to be done
        SetupTasks.Task callerTask = null;
        // Keeps the last task whose id is "caller". If there is none, callerTask stays null and
        // say-name counts as needing no permission.
        for (SetupTasks.Task t : SetupTasks.all(activity)) {
            if ("caller".equals(t.id)) callerTask = t;
        }
        // Final copy so the lambdas below can capture it.
        final SetupTasks.Task caller = callerTask;
        // a request left pending while the permission was asked is honoured
        // once that task has come back done
        SharedPreferences noDialerPrefs = activity
                .getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE);
        // The pending flag is written by the Allow action in nameChanged. Once the caller task is
        // done, this turns say-name on and removes the flag, so it happens only once.
        if (noDialerPrefs.getBoolean("say_name_pending", false)
                && caller != null && SetupTasks.isDone(activity, caller)) {
            noDialerPrefs.edit().remove("say_name_pending").apply();
            RingExtras.setAnnounce(true);
            VaEvents.event("Set_say_name_on_after_permission");
        }
        // done is true when there is no caller task or when that task is complete.
        boolean done = caller == null || SetupTasks.isDone(activity, caller);
        // The switch shows on only when say-name is saved as on and the task is done. Example:
        // saved on but task not done gives a switch that shows off, and the repeat picker is
        // hidden.
        boolean nameOn = RingExtras.announceEnabled() && done;
        // Turning on while the task is not done shows the permission dialog and leaves the setting
        // untouched. Allow marks the request pending and starts the task; Not now rebuilds. Any
        // other change saves the setting, logs it, rebuilds and refocuses the new switch.
        OnToggle nameChanged = shown -> {
            if (shown && !done && caller != null) {
                VaEvents.event("Set_say_name_needs_permission");
                ThemedDialog.show(activity,
                        getString(R.string.set_ring_name_perm_title),
                        getString(R.string.set_ring_name_perm_info),
                        getString(R.string.st_allow),
                        () -> {
                            noDialerPrefs.edit().putBoolean("say_name_pending", true).apply();
                            SetupTasks.start(activity, caller);
                        }, getString(R.string.fw_not_now),
                        this::build);
                // The rebuild runs at once so the switch goes back to off while the dialog is
                // open, because nothing was saved.
                build();
                return;
            }
            RingExtras.setAnnounce(shown);
            VaEvents.event(shown ? "Set_say_name_on" : "Set_say_name_off");
            build();
            // build() may recreate this switch; focus whichever one is live afterwards
            if (sayNameSwitch != null) {
                // post defers the focus until the current checked-change event has finished.
                sayNameSwitch.post(() -> {
                    if (sayNameSwitch != null) {
                        SetupUi.focusForAccessibility(sayNameSwitch);
                    }
                });
            }
        };
        // The assignment inside addView records this build's switch for nameChanged to focus
        // later.
        ring.addView(sayNameSwitch = toggleWithInfo(activity,
                R.string.set_ring_name_short, nameOn,
                R.string.set_ring_name, nameChanged));
        // Same condition as nameOn: the repeat picker appears only when say-name is effectively
        // on.
        if (RingExtras.announceEnabled() && done) {
            TextView hint = SetupUi.text(activity,
                    getString(R.string.set_ring_name_repeat), 15, false);
            hint.setTextColor(SetupUi.secondaryTextColor(activity));
            hint.setPadding(SetupUi.dp(activity, 4), SetupUi.dp(activity, 8),
                    0, 0);
            ring.addView(hint);
            android.widget.RadioGroup times =
                    new android.widget.RadioGroup(activity);
            times.setOrientation(android.widget.RadioGroup.HORIZONTAL);
            // The heading above already names this group; without this the
            // blind hear three bare "1 / 2 / 3 times" statements.
            times.setContentDescription(getString(
                    R.string.set_ring_name_repeat));
            // If the saved count is outside 1 to 3, no option is checked.
            int current = RingExtras.announceRepeats(activity);
            for (int i = 1; i <= 3; i++) {
                RadioButton option = new RadioButton(activity);
                option.setId(View.generateViewId());
                // The plural form is chosen by i, and i is also the formatted count.
                option.setText(getResources().getQuantityString(
                        R.plurals.set_ring_name_times, i, i));
                option.setTypeface(SetupUi.font(activity, false));
                option.setTextSize(15);
                option.setMinHeight(SetupUi.dp(activity, 48));
                option.setPadding(SetupUi.dp(activity, 4), 0,
                        SetupUi.dp(activity, 16), 0);
                times.addView(option);
                // The option is checked before its listener is attached, so restoring the saved
                // count does not save or log it again.
                if (i == current) option.setChecked(true);
                option.setOnCheckedChangeListener(
                        new NameRepeatsChosen(i, activity));
            }
            ring.addView(times);
        }
        root.addView(ring);

        // Read once and cleared. Only FOCUS_BLOCKED is used in the rest of this pass.
        int requestedFocus = refocus;
        refocus = FOCUS_NONE;

        // Default phone call app
        TextView phoneTitle = section(activity, R.string.ph_set_title);
        addInfo(activity, phoneTitle, R.string.ph_info_title, R.string.ph_info_text,
                "Set_phone_app_info");
        LinearLayout phone = box(activity);
        boolean isDefault = PhoneRole.isDefault(activity);
        // Turning the switch on requests the phone role. Turning it off opens the system
        // default-apps screen instead of changing anything here. The next resume rebuild shows the
        // real state.
        phone.addView(toggle(activity, R.string.ph_use_toggle, isDefault,
                on -> {
                    if (on) {
                        PhoneRole.request(activity);
                        return;
                    }
                    PhoneRole.openDefaultApps(activity);
                }));
        // The keypad link appears only while this app holds the default phone role.
        if (isDefault) {
            phone.addView(link(activity, getString(R.string.ph_open_keypad),
                    () -> startActivity(PhoneDialpadActivity.intent(activity, null))));
        }
        root.addView(phone);

        // App language
        section(activity, R.string.set_language_title);
        LinearLayout language = box(activity);
        // The row label names the current language through languageName, so an unlisted tag shows
        // the phone-language text.
        language.addView(link(activity,
                getString(R.string.set_language_current,
                        languageName(activity, AppLanguage.current())),
                () -> chooseLanguage(activity)));
        root.addView(language);

        // After call
        TextView ac = section(activity, R.string.set_ac_title);
        addInfo(activity, ac, R.string.ac_info_title, R.string.ac_info_text,
                "Set_after_call_info");
        LinearLayout box = box(activity);
        // one choice: after every call, or only after calls from unknown numbers
        final String[] acModes = {
                "everyone", "unknown"
        };
        int[] acLabels = {
                R.string.set_ac_everyone, R.string.set_ac_unknown
        };
        // If the saved mode matches neither value, no option is checked.
        String current = AfterCallActivity.mode(activity);
        android.widget.RadioGroup options = new android.widget.RadioGroup(activity);
        for (int i = 0; i < acModes.length; i++) {
            RadioButton option = new RadioButton(activity);
            option.setId(View.generateViewId());
            option.setText(acLabels[i]);
            option.setTypeface(SetupUi.font(activity, false));
            option.setTextSize(15);
            option.setPadding(SetupUi.dp(activity, 6),
                    SetupUi.dp(activity, 10), 0, SetupUi.dp(activity, 10));
            option.setMinHeight(SetupUi.dp(activity, 48));
            options.addView(option);
            // The option is checked before its listener is attached, so restoring the saved mode
            // does not save or log it.
            if (acModes[i].equals(current)) option.setChecked(true);
            final String value = acModes[i];
            // When one option becomes checked, the RadioGroup unchecks the other, and that call
            // returns early.
            option.setOnCheckedChangeListener((button, on) -> {
                if (!on) return;
                AfterCallActivity.setMode(activity, value);
                VaEvents.event("Set_after_call_" + value);
                // "everyone" needs contacts access to speak saved names
                if ("everyone".equals(value)
                        && caller != null
                        && !VoiceAnswer.has(activity, Manifest.permission.READ_CONTACTS)) {
                    VaEvents.event("Set_after_call_all_needs_contacts");
                    ThemedDialog.show(activity,
                            getString(R.string.set_ac_contacts_title),
                            getString(R.string.set_ac_contacts_info),
                            getString(R.string.st_allow),
                            new GrantAllContactsPrompt(activity,
                                    caller), getString(R.string.fw_not_now), null);
                }
            });
        }
        box.addView(options);
        // The boolean passed to showsAfter and setShowsAfter selects the direction: false for
        // incoming calls, true for outgoing.
        box.addView(toggle(activity, R.string.set_ac_incoming,
                AfterCallActivity.showsAfter(activity, false),
                on -> AfterCallActivity.setShowsAfter(activity, false, on)));
        box.addView(toggle(activity, R.string.set_ac_outgoing,
                AfterCallActivity.showsAfter(activity, true),
                on -> AfterCallActivity.setShowsAfter(activity, true, on)));
        root.addView(box);

        // Blocked numbers
        TextView blockedTitle = section(activity, R.string.set_blocked_title);
        addInfo(activity, blockedTitle, R.string.set_blocked_title, R.string.set_blocked_info,
                "Set_blocked_info");
        // After an unblock has removed a row, focus returns to this heading instead of being lost
        // with the removed button.
        if (requestedFocus == FOCUS_BLOCKED) SetupUi.focusForAccessibility(blockedTitle);
        LinearLayout blocked = box(activity);
        List<String> numbers = CallBlocker.numbers(activity);
        // An empty list shows a placeholder line. The link to the system manager is still added
        // below it.
        if (numbers.isEmpty()) {
            TextView none = SetupUi.text(activity, getString(R.string.set_blocked_none), 15, false);
            none.setTextColor(SetupUi.secondaryTextColor(activity));
            none.setPadding(0, SetupUi.dp(activity, 10), 0, SetupUi.dp(activity, 6));
            blocked.addView(none);
        }
        for (String number : numbers) {
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(SetupUi.dp(activity, 52));
            // The number speaks digit by digit — as a phone number, not
            // as the integer nine-hundred-seventeen-million-...
            row.addView(SetupUi.text(activity, android.telephony.PhoneNumberUtils
                            .createTtsSpannable(number), 16, false),
                    new android.widget.LinearLayout.LayoutParams(0,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Button unblock = SetupUi.secondary(activity, getString(R.string.set_unblock));
            // The description adds the spoken number, so each unblock button says which number it
            // unblocks.
            unblock.setContentDescription(TextUtils.concat(
                    getString(R.string.set_unblock), " ",
                    android.telephony.PhoneNumberUtils.createTtsSpannable(number)));
            // Unblocks the number, shows a toast with it, and rebuilds so the row disappears, with
            // focus sent to the section heading.
            unblock.setOnClickListener(v -> {
                CallBlocker.unblock(activity, number);
                Toast.makeText(activity, getString(R.string.set_unblocked, number),
                        Toast.LENGTH_SHORT).show();
                refocus = FOCUS_BLOCKED;
                build();
            });
            row.addView(unblock);
            blocked.addView(row);
        }
        // the system's own blocked-numbers manager
        blocked.addView(link(activity, getString(R.string.set_blocked_open),
                () -> {
                    VaEvents.event("Set_blocked_numbers");
                    openBlockedNumbers(activity);
                }));
        root.addView(blocked);

        // Voice engine — only where there is a choice to make
        if (VoiceEngines.showChoice(activity)) {
            TextView engines = section(activity, R.string.va_engine_title);
            LinearLayout engBox = box(activity);
            String modeText = engineName(activity, VoiceEngines.mode(activity));
            String lastUsed = VoiceEngines.lastUsed(activity);
            View engineLink = link(activity, modeText,
                    () -> {
                        VaEvents.event("Set_engine_open");
                        startActivity(new Intent(activity, VoiceEngineActivity.class));
                    });
            // The description starts with the section title, so the link is read as "engine: mode"
            // instead of only the mode name.
            engineLink.setContentDescription(getString(R.string.va_engine_title) + ": " + modeText);
            engBox.addView(engineLink);

            // The info button goes into the header row, which is the parent of the heading that
            // section() returns.
            addInfo(activity, (LinearLayout) engines.getParent(),
                    getString(R.string.va_engine_title), engineInfo(activity, lastUsed), "Set_engine_info");
            root.addView(engBox);
        }

        // Premium
        section(activity, R.string.set_premium);
        LinearLayout pro = box(activity);
        // The label depends on FreeWeek.isPaid. In both cases the tap opens the paywall with the
        // source "settings".
        pro.addView(link(activity, getString(FreeWeek.isPaid(activity)
                        ? R.string.set_premium_active : R.string.set_get_premium),
                () -> {
                    VaEvents.event("Set_premium");
                    startActivity(PaywallTrigger.intent(activity, "settings"));
                }));
        pro.addView(link(activity, getString(R.string.set_restore),
                () -> host(activity, Host.RESTORE)));
        root.addView(pro);

        // Help
        section(activity, R.string.set_help);
        LinearLayout help = box(activity);
        // The video link appears only when Support.videoUrl() returns a value.
        if (Support.videoUrl() != null) {
            help.addView(link(activity, getString(R.string.set_video),
                    () -> Support.openVideo(activity)));
        }
        help.addView(link(activity, getString(R.string.set_faq),
                () -> host(activity, Host.FAQ)));
        help.addView(link(activity, getString(R.string.set_chat),
                () -> host(activity, Host.CHAT)));
        // The label carries the contact address on a second line after a newline.
        help.addView(link(activity, getString(R.string.set_contact)
                        + "\nhelp@app-support.example",
                () -> host(activity, Host.CONTACT)));
        help.addView(link(activity, getString(R.string.set_rate),
                () -> host(activity, Host.RATE)));
        help.addView(link(activity, getString(R.string.set_share),
                () -> host(activity, Host.SHARE)));
        help.addView(link(activity, getString(R.string.ts_entry),
                () -> Troubleshoot.show(activity)));
        help.addView(link(activity, getString(R.string.ts_share_logs),
                () -> LogShare.send(activity)));
        // The label includes the build's version name, and tapping it asks the host for an update.
        help.addView(link(activity,
                getString(R.string.set_version_update, BuildConfig.VERSION_NAME),
                () -> host(activity, Host.UPDATE)));
        root.addView(help);

        // Privacy
        section(activity, R.string.set_privacy);
        LinearLayout privacy = box(activity);
        privacy.addView(link(activity, getString(R.string.set_privacy_policy),
                () -> host(activity, Host.PRIVACY)));
        // The privacy-choices link appears only when AdsConsent reports that the options are
        // required.
        if (AdsConsent.isPrivacyOptionsRequired(activity)) {
            privacy.addView(link(activity, getString(R.string.privacy_choices),
                    () -> AdsConsent.showPrivacyOptions(activity)));
        }
        root.addView(privacy);
    }

    /** The voice engine picker and the offline voice package controls. */
    private void buildEngines(Activity activity) {
        // Builds the engine card: a heading with an info button, radio buttons for the supported
        // modes, a status area, and controls to change, remove or download the offline voice
        // model. It reads and clears refocus to place focus on the heading or on the checked mode.
        View engineControl = null;
        boolean showEngines = VoiceEngines.showChoice(activity);
        if (showEngines) {
            // engineControl is the section heading. It stays null when there is no choice to make,
            // and the later branches use that to decide where text goes.
            engineControl = section(activity, R.string.va_engine_title);
        }
        // Read and cleared before any view that might take focus is created.
        int requestedFocus = refocus;
        refocus = FOCUS_NONE;
        if (requestedFocus == FOCUS_ENGINE_SECTION && engineControl != null) {
            SetupUi.focusForAccessibility(engineControl);
        }
        LinearLayout engBox = box(activity);
        String engineLast = VoiceEngines.lastUsed(activity);
        // true when this phone uses offline models, one exists for the phone language, and it is
        // not installed yet.
        boolean downloadAvailable = VoskModels.isUsedOnThisPhone()
                && VoskModels.forPhoneLanguage() != null
                && !VoskModels.isInstalled(activity);
        String engineDetail = engineInfo(activity, engineLast)
                + (downloadAvailable
                        ? "\n\n" + getString(R.string.st_voice_download_why) : "");
        // With a heading, the detail goes into the heading's info dialog. Without one, only a
        // known last-used engine is shown inline.
        if (engineControl != null && !engineDetail.isEmpty()) {
            addInfo(activity, (LinearLayout) engineControl
                    .getParent(), getString(R.string.va_engine_title),
                    engineDetail, "Set_engine_info");
        } else if (engineLast != null) {
            TextView last = SetupUi.text(activity,
                    getString(R.string.va_engine_last, engineLast), 14, false);
            last.setTextColor(SetupUi.secondaryTextColor(activity));
            last.setPadding(0, SetupUi.dp(activity, 8), 0, SetupUi.dp(activity, 4));
            engBox.addView(last);
        }

        if (showEngines) {
            RadioGroup group = new RadioGroup(activity);
            // titles and infos are read at the same index as Mode.values(), so they must list
            // labels in the enum's order and match its length.
            VoiceEngines.Mode[] modes = VoiceEngines.Mode.values();
            int[] titles = {R.string.va_engine_auto,
                    R.string.va_engine_phone_offline,
                    R.string.va_engine_vani_offline,
                    R.string.va_engine_online};
            int[] infos = {R.string.va_engine_auto_info,
                    R.string.va_engine_phone_offline_info,
                    R.string.va_engine_vani_offline_info,
                    R.string.va_engine_online_info};
            // Show only the engines this device supports
            java.util.List<VoiceEngines.Mode> supported =
                    VoiceEngines.supportedModes(activity);
            java.util.ArrayList<VoiceEngines.Mode> shownModes = new
                    java.util.ArrayList<>();
            java.util.ArrayList<Integer> shownTitles = new
                    java.util.ArrayList<>();
            java.util.ArrayList<Integer> shownInfos = new java.util.ArrayList<>();
            // Filters the modes while keeping the three lists aligned. Example: supported {AUTO,
            // ONLINE} gives shownModes [AUTO, ONLINE] with the auto and online titles and infos.
            for (int option = 0; option < modes.length; option++) {
                if (supported.contains(modes[option])) {
                    shownModes.add(modes[option]);
                    shownTitles.add(titles[option]);
                    shownInfos.add(infos[option]);
                }
            }
            VoiceEngines.Mode[] choices = shownModes.toArray(new VoiceEngines.Mode[0]);
            VoiceEngines.Mode chosen = VoiceEngines.mode(activity);
            // A saved mode that is not offered is replaced by AUTO and saved, so the stored mode
            // and the checked button agree.
            if (!shownModes.contains(chosen)) {
                // a saved choice that is not offered here falls back to Automatic
                chosen = VoiceEngines.Mode.AUTO;
                VoiceEngines.setMode(activity, chosen);
            }
            VoiceEngines.Mode current = chosen;
            for (int option = 0; option < choices.length; option++) {
                RadioButton button = new RadioButton(activity);
                button.setId(View.generateViewId());
                // the choice and its consequence are one target
                button.setText(getString(shownTitles.get(option)) + "\n"
                        + getString(shownInfos.get(option)));
                button.setTypeface(SetupUi.font(activity, false));
                button.setTextSize(15);
                button.setPadding(SetupUi.dp(activity, 6), SetupUi.dp(activity, 10),
                        0, SetupUi.dp(activity, 10));
                group.addView(button);
                // The button is checked before its listener is attached, so restoring the mode
                // does not run EngineModeChosen.
                if (choices[option] == current) {
                    button.setChecked(true);
                    if (requestedFocus == FOCUS_ENGINE_CHOICE) SetupUi.focusForAccessibility(button);
                }
                button.setOnCheckedChangeListener(new EngineModeChosen(this, choices[option], activity));
            }
            engBox.addView(group);
            // A new status container each rebuild, so checkPhonePackage writes into the one on
            // screen.
            engineStatus = new LinearLayout(activity);
            engineStatus.setOrientation(LinearLayout.VERTICAL);
            engBox.addView(engineStatus);
            // The automatic check on rebuild is not user-requested, so it does not move focus.
            if (current == VoiceEngines.Mode.PHONE_OFFLINE) {
                checkPhonePackage(activity, false);
            }
            // When the offline model mode is chosen but the model is missing, an amber notice goes
            // into the status area.
            if (current == VoiceEngines.Mode.VANI_OFFLINE
                    && !VoskModels.isInstalled(activity)) {
                TextView missing = SetupUi.text(activity,
                        getString(R.string.set_vani_pkg_missing), 15, true);
                missing.setTextColor(SetupUi.onSurface(activity, SetupUi.AMBER));
                missing.setPadding(0, SetupUi.dp(activity, 8), 0, 0);
                engineStatus.addView(missing);
            }
        }
        // a downloaded offline voice — change it or remove it
        if (VoskModels.isUsedOnThisPhone() && VoskModels.forPhoneLanguage() != null
                && VoskModels.isInstalled(activity)) {
            // The installed text uses a different string when VoskModels.source reports "auto". It
            // shows the model label and its size in MB.
            VoskModels.Info voice = VoskModels.forPhoneLanguage();
            String voiceName = VoskModels.label(voice.name);
            TextView pkg = SetupUi.text(activity, getString("auto"
                            .equals(VoskModels.source(activity))
                    ? R.string.set_vani_pkg_installed_auto
                    : R.string.set_vani_pkg_installed, voiceName, voice.sizeMb),
                    15, true);
            pkg.setTextColor(SetupUi.onSurface(activity, SetupUi.GREEN));
            pkg.setPadding(0, SetupUi.dp(activity, 10), 0, SetupUi.dp(activity, 4));
            engBox.addView(pkg);
            Button pick = SetupUi.secondary(activity,
                    getString(R.string.set_vani_pkg_change));
            pick.setOnClickListener(new PickVoicePackage(this, activity));
            engBox.addView(pick);
            Button delete = SetupUi.secondary(activity,
                    getString(R.string.set_vani_pkg_remove));
            delete.setOnClickListener(new DeleteVoskModel(this, activity));
            engBox.addView(delete);
        }
        // no offline voice yet — offer the download; status and progress stay
        // hidden until a download is running
        if (VoskModels.isUsedOnThisPhone() && VoskModels.forPhoneLanguage() != null
                && !VoskModels.isInstalled(activity)) {
            // The reason for downloading is shown inline only when there is no heading, because
            // otherwise the info dialog already includes it.
            if (engineControl == null) {
                TextView why = SetupUi.text(activity,
                        getString(R.string.st_voice_download_why), 14, false);
                why.setTextColor(SetupUi.secondaryTextColor(activity));
                why.setPadding(0, SetupUi.dp(activity, 10), 0,
                        SetupUi.dp(activity, 6));
                engBox.addView(why);
            }
            // The status text and bar stay hidden until the download runner first reports.
            TextView status = SetupUi.text(activity, "",
                    15, true);
            status.setVisibility(View.GONE);
            status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            engBox.addView(status);
            ProgressBar download = new ProgressBar(activity, null,
                    android.R.attr.progressBarStyleHorizontal);
            download.setMax(100);
            download.setVisibility(View.GONE);
            engBox.addView(download, new android.widget.LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    SetupUi.dp(activity, 8)));
            Button choose = SetupUi.secondary(activity,
                    getString(R.string.set_vani_pkg_current,
                            VoskModels.label(VoskModels.forPhoneLanguage().name)));
            choose.setOnClickListener(new PickVoicePackage(this, activity));
            engBox.addView(choose);
            Button primaryDownload = SetupUi.primary(activity,
                    getString(R.string.set_download_vani_voice,
                            VoskModels.forPhoneLanguage().sizeMb));
            // The listener gets this button, status and bar, so the runner can disable the button
            // and update those views.
            primaryDownload.setOnClickListener(new StartVoiceDownload(this, activity, primaryDownload, status, download));
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = SetupUi.dp(activity, 8);
            params.bottomMargin = SetupUi.dp(activity, 10);
            engBox.addView(primaryDownload, params);
        }
        // The card joins the screen only when there is an engine choice.
        if (showEngines) root.addView(engBox);

    }

    /**
     * Removes the model and resets voice setup, rebuilds with focus on the engine heading, then
     * tells a SetupFragment.Host that setup tasks changed.
     */
    void removeVoskModelAction(Activity activity, View view) {
        VoskModels.remove(activity);
        VoiceSetup.reset(activity);
        refocus = FOCUS_ENGINE_SECTION;
        build();
        if (activity instanceof SetupFragment.Host) {
            ((SetupFragment.Host) activity).onSetupTasksChanged();
        }
    }

    /**
     * Disables the button and runs the voice download task. A percent of Integer.MIN_VALUE hides
     * the bar and enables the button again. Any other negative value shows the bar without setting
     * progress. When the task finishes, the screen is rebuilt with focus on the engine heading,
     * the host is told, and the ringtone test is offered.
     */
    void startVoiceDownloadAction(Button button, Activity activity, TextView status, ProgressBar progress, View view) {
        VaEvents.event("Set_download_vani_voice");
        button.setEnabled(false);
        new SetupTaskRunner().run(activity, SetupTasks.voiceDownloadTask(),
                new SetupTaskRunner.Ui() {
                    @Override public void status(String text, int percent) {
                        status.setVisibility(View.VISIBLE);
                        SetupUi.setTextIfChanged(status, text);
                        progress.setVisibility(percent == Integer.MIN_VALUE
                                ? View.GONE : View.VISIBLE);
                        if (percent >= 0) progress.setProgress(percent);
                        if (percent == Integer.MIN_VALUE) {
                            button.setEnabled(true);
                        }
                    }

                    @Override public void finished() {
                        refocus = FOCUS_ENGINE_SECTION;
                        build();
                        if (activity instanceof SetupFragment.Host) {
                            ((SetupFragment.Host) activity).onSetupTasksChanged();
                        }
                        offerRingtoneTest(activity, false);
                    }
                });
    }

    void choosePackage(Activity activity) {
        // the offline-recognition picker: "automatic" first, then each model
        String[][] models = VoskModels.CHOICES;
        // There is one label per model plus the automatic entry at 0. Each model row is read as
        // [0] the name saved by choose, [1] the size in MB and [2] the display label. Example:
        // three models give four labels, and a chosen name equal to models[1][0] preselects index
        // 2.
        String[] labels = new String[models.length + 1];
        labels[0] = getString(R.string.set_vani_pkg_auto,
                VoskModels.label(VoskModels.byPhoneLanguage().name));
        String chosen = VoskModels.chosenName();
        // No chosen name preselects the automatic entry. A chosen name that is not in the list
        // leaves the value at -1, so nothing is preselected.
        int checked = chosen == null ? 0 : -1;
        for (int i = 0; i < models.length; i++) {
            boolean downloaded = VoskModels.isDownloaded(activity, models[i][0]);
            labels[i + 1] = models[i][2] + " \u00b7 " + models[i][1] + " MB"
                    + (downloaded ? " \u00b7 \u2713 " + getString(R.string.set_downloaded) : "");
            if (models[i][0].equals(chosen)) checked = i + 1;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(R.string.set_vani_pkg_title);
        // the choices, their click listener and the preselected one
        dialog.setSingleChoiceItems(labels, checked, new OnPackageChosen(this, models, activity));
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.show();
    }

    /**
     * Index 0 chooses null (automatic); index k chooses models[k-1][0]. Then it resets voice
     * setup, closes the dialog, rebuilds, tells the host, and offers the ringtone test only if a
     * model is installed.
     */
    void onPackageChosenAction(String[][] models, Activity activity, DialogInterface dialog, int which) {
        VoskModels.choose(which == 0 ? null : models[which - 1][0]);
        VoiceSetup.reset(activity);
        dialog.dismiss();
        refocus = FOCUS_ENGINE_SECTION;
        build();
        if (activity instanceof SetupFragment.Host) {
            ((SetupFragment.Host) activity).onSetupTasksChanged();
        }
        offerRingtoneTest(activity, !VoskModels.isInstalled(activity));
    }

    /**
     * Lists every tag in AppLanguage.TAGS by its display name. The current tag is preselected, or
     * index 0 if it is not listed.
     */
    void chooseLanguage(Activity activity) {
        String[] tags = AppLanguage.TAGS;
        String[] names = new String[tags.length];
        String current = AppLanguage.current();
        int checked = 0;
        for (int i = 0; i < tags.length; i++) {
            names[i] = languageName(activity, tags[i]);
            if (tags[i].equals(current)) checked = i;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(R.string.set_language_title);
        // the choices, their click listener and the preselected one
        dialog.setSingleChoiceItems(names, checked, new LanguageChoiceTap(tags, current));
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.show();
    }

    /**
     * The dialog is prefilled with the saved busy message, with the cursor at the end. Save goes
     * through BusyMessageSaved and Cancel does nothing.
     */
    void editBusyMessage(Activity activity) {
        EditText input = new EditText(activity);
        input.setText(ContactActions.busyMessage(activity));
        input.setSelection(input.getText().length());
        input.setMinLines(2);
        input.setContentDescription(getString(R.string.set_busy_msg));
        FrameLayout frame = new FrameLayout(activity);
        int pad = SetupUi.dp(activity, 20);
        frame.setPadding(pad, SetupUi.dp(activity, 8), pad, 0);
        frame.addView(input);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(R.string.set_busy_msg);
        dialog.setMessage(R.string.set_busy_msg_info);
        dialog.setView(frame);
        dialog.setPositiveButton(R.string.set_busy_save, new BusyMessageSaved(input, activity));
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.show();
    }

    /**
     * The base engine text, followed by a last-used paragraph when lastUsed is known.
     */
    private String engineInfo(Activity activity, String lastUsed) {
        return getString(R.string.set_engine_info)
                + (lastUsed != null ? "\n\n" + getString(R.string.va_engine_last, lastUsed) : "");
    }

    /**
     * AUTO and any mode not listed get the automatic label.
     */
    private String engineName(Activity activity, VoiceEngines.Mode mode) {
        switch (mode) {
            case PHONE_OFFLINE:
                return getString(R.string.va_engine_phone_offline);
            case VANI_OFFLINE:
                return getString(R.string.va_engine_vani_offline);
            case ONLINE:
                return getString(R.string.va_engine_online);
            default:
                return getString(R.string.va_engine_auto);
        }
    }

    /**
     * "id" and "in" share one name. Any tag not listed gets the phone-language text.
     */
    private String languageName(Activity activity, String tag) {
        switch (tag) {
            case "ar":
                return "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (Arabic)";
            case "bn":
                return "\u09ac\u09be\u0982\u09b2\u09be (Bengali)";
            case "de":
                return "Deutsch (German)";
            case "en":
                return "English";
            case "es":
                return "Espa\u00f1ol (Spanish)";
            case "fr":
                return "Fran\u00e7ais (French)";
            case "hi":
                return "\u0939\u093f\u0928\u094d\u0926\u0940 (Hindi)";
            case "id":
            case "in":
                return "Bahasa Indonesia (Indonesian)";
            case "it":
                return "Italiano (Italian)";
            case "pt":
                return "Portugu\u00eas (Portuguese)";
            case "ru":
                return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439 (Russian)";
            case "pt-BR":
                return "Portugu\u00eas do Brasil (Brazilian Portuguese)";
            default:
                return getString(R.string.set_language_phone);
        }
    }

    /**
     * A null telecom service, or any Throwable from the lookup or from starting the screen, falls
     * through to the unavailable toast.
     */
    static void openBlockedNumbers(Activity activity) {
        try {
            TelecomManager telecom = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (telecom != null) {
                activity.startActivity(telecom.createManageBlockedNumbersIntent());
                return;
            }
        } catch (Throwable ignored) {
        }
        Toast.makeText(activity, R.string.set_blocked_unavailable, Toast.LENGTH_LONG).show();
    }

    /** Offers the ringtone voice test shortly after an engine change, unless skipped. */
    private void offerRingtoneTest(Activity activity, boolean skip) {
        // Skipped on request, or when the fragment has no view to post to. Otherwise the offer
        // comes 400 ms later.
        if (skip || getView() == null) return;
        getView().postDelayed(() -> offerRingtoneTestIfAdded(activity), 400L);
    }

    /**
     * Checks attachment again because the fragment may detach during the delay.
     */
    private void offerRingtoneTestIfAdded(Activity activity) {
        if (isAdded()) RingtoneVoiceTest.offer(activity);
    }

    /** Adds a hint to the app-calls switch while notification access is missing. */
    private void waSwitchHint(Activity activity, View row) {
        // Only direct children are searched, which fits rows from toggleWithInfo. Access is
        // checked each time node info is built, so the hint disappears as soon as access is
        // granted, without a rebuild.
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof SwitchCompat) {
                    ViewCompat.setAccessibilityDelegate(child, new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            if (!VoiceAnswer.hasNotificationAccess(activity)) {
                                info.setHintText(SettingsTabFragment.this.getString(R.string.va_app_calls_needs_access));
                            }
                        }
                    });
                }
            }
        }
    }

    // ----- shared layout -----

    private TextView section(Activity activity, int titleRes) {
        // Each header is an icon and a heading in one row, added straight to root, so the call
        // order in build() is the order on screen.
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(SetupUi.dp(activity, 2), SetupUi.dp(activity, 22),
                0, SetupUi.dp(activity, 10));
        // look[0] is the drawable and look[1] is an ARGB tint.
        int[] look = sectionLook(titleRes);
        ImageView headerIcon = new ImageView(activity);
        headerIcon.setImageResource(look[0]);
        headerIcon.setColorFilter(SetupUi.onSurface(activity, look[1]));
        int padding = SetupUi.dp(activity, 7);
        headerIcon.setPadding(padding, padding, padding, padding);
        // The background keeps the tint's RGB and sets alpha to 0x40 on dark surfaces or 0x1F on
        // light ones. Example: 0xFF0D9488 becomes 0x400D9488 on a dark surface.
        headerIcon.setBackground(SetupUi.fill(activity,
                (look[1] & 0x00FFFFFF) | (SetupUi.darkSurface(activity)
                        ? 0x40000000
                        : 0x1F000000), 10));
        headerIcon.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        header.addView(headerIcon, new LinearLayout.LayoutParams(
                SetupUi.dp(activity, 34), SetupUi.dp(activity, 34)));
        TextView heading = SetupUi.text(activity,
                getString(titleRes), 18, true);
        heading.setTextColor(SetupUi.textColor(activity));
        heading.setPadding(SetupUi.dp(activity, 12), 0, 0, 0);
        ViewCompat.setAccessibilityHeading(heading, true);
        header.addView(heading, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(header);
        // The heading is returned so callers can add focus or an info button to its parent row.
        return heading;
    }

    /** Icon and tint for each section header. */
    private static int[] sectionLook(int titleRes) {
        // Titles are compared by resource id. Unlisted titles, such as the default-phone-app
        // heading, get the dialpad icon and blue.
        if (titleRes == R.string.set_voice_answer) {
            return new int[]{R.drawable.ic_set_mic, SetupUi.BLUE};
        }
        if (titleRes == R.string.set_ring_title) {
            return new int[]{R.drawable.ic_ph_call, 0xFF0D9488};
        }
        if (titleRes == R.string.va_engine_title) {
            return new int[]{R.drawable.ic_set_engine, 0xFF7C3AED};
        }
        if (titleRes == R.string.set_language_title) {
            return new int[]{R.drawable.ic_set_language, 0xFF0891B2};
        }
        if (titleRes == R.string.set_ac_title) {
            return new int[]{R.drawable.ic_ac_call, 0xFF16A34A};
        }
        if (titleRes == R.string.set_blocked_title) {
            return new int[]{R.drawable.ic_ac_block, 0xFFDC2626};
        }
        if (titleRes == R.string.set_premium) {
            return new int[]{R.drawable.ic_set_star, 0xFFD97706};
        }
        if (titleRes == R.string.set_help) {
            return new int[]{R.drawable.ic_set_help, 0xFF2563EB};
        }
        if (titleRes == R.string.set_privacy) {
            return new int[]{R.drawable.ic_set_lock, 0xFF475569};
        }
        return new int[]{R.drawable.ic_set_dialpad, SetupUi.BLUE};
    }

    private View link(Activity activity, String label, Runnable action) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // A 56dp minimum height keeps each link row a large touch target.
        row.setMinimumHeight(SetupUi.dp(activity, 56));
        row.setPadding(0, SetupUi.dp(activity, 6), 0, SetupUi.dp(activity, 6));
        TypedValue ripple = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        // The themed selectable background gives the row touch feedback.
        row.setBackgroundResource(ripple.resourceId);
        TextView text = SetupUi.text(activity, label, 17, false);
        text.setTextColor(SetupUi.textColor(activity));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView chevron = new ImageView(activity);
        chevron.setImageResource(R.drawable.ic_set_chevron);
        chevron.setColorFilter(SetupUi.secondaryTextColor(activity));
        chevron.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(chevron, new LinearLayout.LayoutParams(SetupUi.dp(activity, 22), SetupUi.dp(activity, 22)));
        // The row is read as one button named by its label, and the chevron is hidden from
        // accessibility.
        row.setContentDescription(label);
        SetupUi.asButton(row);
        row.setOnClickListener(v -> action.run());
        return row;
    }

    /**
     * The heading's parent must be a LinearLayout, as the header row from section() is.
     */
    private void addInfo(Activity activity, TextView heading, int titleRes, int textRes, String key) {
        addInfo(activity, (LinearLayout) heading.getParent(), getString(titleRes), getString(textRes), key);
    }

    /**
     * Adds a 44dp info button to the parent row. A tap logs key and shows a dialog with title,
     * text and a single OK.
     */
    private void addInfo(Activity activity, LinearLayout parent, String title, String text, String key) {
        ImageButton info = new ImageButton(activity);
        info.setImageResource(R.drawable.ic_info);
        info.setColorFilter(SetupUi.onSurface(activity, SetupUi.BLUE));
        info.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = SetupUi.dp(activity, 12);
        info.setPadding(pad, pad, pad, pad);
        TypedValue ripple = new TypedValue();
        activity.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        info.setBackgroundResource(ripple.resourceId);
        info.setContentDescription(getString(R.string.set_info_about, title));
        info.setOnClickListener(v -> {
            VaEvents.event(key);
            ThemedDialog.show(activity, title, text, getString(R.string.ac_info_ok), null, null, null);
        });
        // The button is appended to the end of the parent row, after whatever was already in it.
        parent.addView(info, new LinearLayout.LayoutParams(
                SetupUi.dp(activity, 44), SetupUi.dp(activity, 44)));
    }

    /**
     * A rounded card whose surface colour follows the dark or light theme, with thin dividers only
     * between rows.
     */
    private LinearLayout box(Activity activity) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = SetupUi.dp(activity, 16);
        box.setPadding(padding, SetupUi.dp(activity, 6), padding,
                SetupUi.dp(activity, 6));
        GradientDrawable surface = new GradientDrawable();
        surface.setCornerRadius(SetupUi.dp(activity, 20));
        surface.setColor(SetupUi.darkSurface(activity)
                ? Color.parseColor("#1C1F2A") : Color.parseColor("#F4F6FB"));
        box.setBackground(surface);
        // thin dividers between the rows of one card
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(SetupUi.darkSurface(activity)
                ? 0x22FFFFFF : 0x14000000);
        // The height is dp(1)/2+1 with integer division and never less than 1. Example: dp(1)=3
        // gives 2, and dp(1)=1 gives 1.
        divider.setSize(1, Math.max(1, SetupUi.dp(activity, 1) / 2 + 1));
        box.setDividerDrawable(divider);
        box.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return box;
    }

    private View toggle(Activity activity, int title, boolean value,
                        OnToggle setter) {
        // A plain switch row whose text is the title. The checked state is set before the
        // listener, so the initial value is not logged.
        SwitchCompat toggle = new SwitchCompat(activity, null);
        toggle.setText(title);
        toggle.setTypeface(SetupUi.font(activity, false));
        toggle.setTextSize(16);
        toggle.setMinHeight(SetupUi.dp(activity, 52));
        toggle.setChecked(value);
        toggle.setOnCheckedChangeListener((button, on) -> {
            // The event name comes from the title's resource entry name with "_short" removed.
            // Example: the entry set_ac_incoming turned on logs "Set_set_ac_incoming_on".
            VaEvents.event("Set_" + getResources().getResourceEntryName(title).replace("_short", "")
                    + (on ? "_on" : "_off"));
            setter.set(on);
        });
        return toggle;
    }

    private View toggleWithInfo(Activity activity, int title, boolean value,
                                int info, OnToggle setter) {
        // The row holds the label, the info button, a spacer and the switch, in that order.
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(SetupUi.dp(activity, 52));
        View label = SetupUi.text(activity, getString(title), 16, false);
        // the switch carries the name, so the label is not read twice
        label.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(label,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The info event key keeps the full entry name, including any "_short".
        addInfo(activity, row, getString(title), getString(info),
                "Set_info_" + getResources().getResourceEntryName(title));
        // spacer pushing the switch to the trailing edge
        View leaf = new View(activity);
        row.addView(leaf, new LinearLayout.LayoutParams(0, 1, 1f));
        SwitchCompat toggle = new SwitchCompat(activity, null);
        // The checked state is set before the listener, so building the row does not fire the
        // setter.
        toggle.setChecked(value);
        toggle.setContentDescription(getString(title));
        toggle.setOnCheckedChangeListener((button, on) -> {
            VaEvents.event("Set_" + getResources().getResourceEntryName(title).replace("_short", "")
                    + (on ? "_on" : "_off"));
            setter.set(on);
        });
        row.addView(toggle);
        // Tapping the label flips the switch, which runs the same listener as tapping the switch
        // directly.
        label.setOnClickListener(v -> toggle.toggle());
        return row;
    }
}
