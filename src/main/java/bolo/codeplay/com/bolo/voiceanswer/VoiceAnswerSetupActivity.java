/*
 * Builds, entirely in code, a settings screen for answering calls by voice. The screen has an
 * on/off switch, a voice-command block, an engine picker and a list of permission rows. The voice
 * block moves through states that all go through setVoice: idle, preparing or downloading an
 * engine, ready to test, listening, and a result. Engine preparation either reports steps back
 * through onVoiceStepChanged or downloads a model through a progress callback; both paths end in
 * an offer to test. refresh rebuilds the permission rows and the summary line whenever permissions
 * or settings may have changed. onResume and onPause keep the switch in step with the stored
 * setting and keep the voice test in step with the lifecycle.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import bolo.codeplay.com.bolo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceAnswerSetupActivity extends AppCompatActivity {
    /**
     * Intent extra read once, on the first onResume. When it is true and the voice setup is not
     * yet verified, engine preparation starts without a tap.
     */
    public static final String EXTRA_AUTO_VOICE_SETUP = "auto_voice_setup";
    /**
     * Request code for permissions asked from the rows. Its results only refresh the rows, while
     * REQ_MIC_FOR_TEST also restarts the test.
     */
    private static final int REQ_RUNTIME = 7101;
    private static final int REQ_MIC_FOR_TEST = 7102;
    /**
     * One test listens for at most 12 000 ms, that is 12 seconds, before the not-heard message
     * replaces it.
     */
    private static final long TEST_MS = 12_000L;

    /**
     * Main-thread handler. In this class it carries only the test timeout, which is why
     * removeCallbacksAndMessages(null) can clear it wholesale.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout rows;
    private TextView summary;
    private TextView engineInfo;
    private Button voiceButton;
    private TextView voiceStatus;
    private ProgressBar voiceProgress;
    private SwitchCompat enableSwitch;
    private VoiceCommandListener testListener;
    /**
     * Set on the first onResume so that later resumes, such as coming back from a settings screen,
     * keep whatever the voice block currently shows.
     */
    private boolean voiceSetupStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.va_setup_title);

        ScrollView scroll = new SafeScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(32));
        scroll.addView(root);

        root.addView(text(getString(R.string.va_setup_intro), 16));

        // Its checked state is not set here; onResume fills it from the stored setting on every
        // resume.
        enableSwitch = new SwitchCompat(this);
        enableSwitch.setText(R.string.va_enable_switch);
        enableSwitch.setTextSize(18);
        enableSwitch.setMinHeight(dp(56));
        enableSwitch.setPadding(0, dp(16), 0, dp(8));
        enableSwitch.setOnCheckedChangeListener(this::onEnableChanged);
        root.addView(enableSwitch);

        // App calls (WhatsApp etc.).
        SwitchCompat appCallsSwitch = new SwitchCompat(this);
        appCallsSwitch.setText(R.string.va_app_calls_switch);
        appCallsSwitch.setTextSize(16);
        appCallsSwitch.setMinHeight(dp(48));
        // Checked before the listener is attached, so restoring the stored value does not call
        // onAppCallsChanged.
        appCallsSwitch.setChecked(VoiceAnswer.isAppCallsEnabled(this));
        appCallsSwitch.setOnCheckedChangeListener(this::onAppCallsChanged);
        root.addView(appCallsSwitch);
        root.addView(text(getString(R.string.va_app_calls_note), 13));

        // The voice-command setup comes first: answering calls by voice is the whole feature.
        root.addView(buildVoiceSection());
        root.addView(buildEngineSection());

        // summary and rows must exist before onResume, because refresh writes the summary text and
        // fills rows.
        summary = text("", 15);
        summary.setAccessibilityLiveRegion(android.view.View.ACCESSIBILITY_LIVE_REGION_POLITE);
        root.addView(summary);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);

        TextView hint = text(getString(R.string.va_setup_how_to_test), 15);
        hint.setPadding(0, dp(24), 0, 0);
        root.addView(hint);

        TextView autostartHint = text(getString(R.string.va_setup_autostart_note), 14);
        autostartHint.setPadding(0, dp(12), 0, 0);
        root.addView(autostartHint);

        setContentView(scroll);
    }

    /**
     * The voice-command block at the top of the screen: a status line, a progress bar
     * and one action button.
     */
    private View buildVoiceSection() {
        // Leaves the status text and button empty; onResume or startVoiceSetup fills them through
        // setVoice.
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        bg.setStroke(dp(1), Color.parseColor("#B0BEC5"));
        box.setBackground(bg);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the box takes the full width and the height
        // of its content.
        LinearLayout.LayoutParams boxLp = new LinearLayout.LayoutParams(-1, -2);
        boxLp.setMargins(0, dp(16), 0, dp(8));
        box.setLayoutParams(boxLp);

        TextView title = text(getString(R.string.va_voice_title), 18);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        box.addView(title);

        voiceStatus = text("", 15);
        voiceStatus.setPadding(0, dp(8), 0, dp(8));
        voiceStatus.setAccessibilityLiveRegion(android.view.View.ACCESSIBILITY_LIVE_REGION_POLITE);
        box.addView(voiceStatus);

        voiceProgress = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        voiceProgress.setMax(100);
        // Starts hidden; setVoice shows it whenever a progress value other than Integer.MIN_VALUE
        // is passed.
        voiceProgress.setVisibility(android.view.View.GONE);
        box.addView(voiceProgress, new LinearLayout.LayoutParams(-1, dp(12)));

        voiceButton = new Button(this);
        voiceButton.setMinHeight(dp(48));
        box.addView(voiceButton);
        return box;
    }

    /** The engine picker, with a line about the engine that will be used next. */
    private View buildEngineSection() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        bg.setStroke(dp(1), Color.parseColor("#B0BEC5"));
        box.setBackground(bg);
        LinearLayout.LayoutParams boxLp = new LinearLayout.LayoutParams(-1, -2);
        boxLp.setMargins(0, dp(8), 0, dp(8));
        box.setLayoutParams(boxLp);

        // When no choice is shown, engineInfo stays null and refreshEngineInfo returns at once,
        // but the Bluetooth switch below is still added.
        if (VoiceEngines.showChoice(this)) {
            TextView title = text(getString(R.string.va_engine_title), 18);
            title.setTypeface(null, android.graphics.Typeface.BOLD);
            box.addView(title);

            engineInfo = text("", 14);
            engineInfo.setPadding(0, dp(6), 0, dp(6));
            box.addView(engineInfo);

            RadioGroup group = new RadioGroup(this);
            VoiceEngines.Mode[] all = VoiceEngines.Mode.values();
            // Matched by index to Mode.values(), so this array must follow the enum's declaration
            // order with exactly one label per mode.
            int[] labels = {
                    R.string.va_engine_auto,
                    R.string.va_engine_phone_offline,
                    R.string.va_engine_vani_offline,
                    R.string.va_engine_online,
            };
            // Only the engines this phone can actually run.
            List<VoiceEngines.Mode> supported = VoiceEngines.supportedModes(this);
            List<VoiceEngines.Mode> shown = new ArrayList<>();
            List<Integer> shownLabels = new ArrayList<>();
            // Filters both lists in step. If only the first and last modes are supported, shown
            // holds those two and shownLabels holds their labels at indices 0 and 1.
            for (int i = 0; i < all.length; i++) {
                if (supported.contains(all[i])) {
                    shown.add(all[i]);
                    shownLabels.add(labels[i]);
                }
            }
            all = shown.toArray(new VoiceEngines.Mode[0]);
            VoiceEngines.Mode current = VoiceEngines.mode(this);
            if (!shown.contains(current)) {
                // A choice the phone cannot honour — fall back to Auto so what runs
                // matches what is shown.
                current = VoiceEngines.Mode.AUTO;
                VoiceEngines.setMode(this, current);
            }
            for (int i = 0; i < all.length; i++) {
                RadioButton option = new RadioButton(this);
                option.setId(View.generateViewId());
                option.setText(shownLabels.get(i));
                option.setTextSize(15);
                option.setMinHeight(dp(48));
                final VoiceEngines.Mode mode = all[i];
                group.addView(option);
                // Checked before the listener is attached, so the initial selection neither resets
                // verification nor starts a setup.
                if (mode == current) option.setChecked(true);
                option.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Choosing an option makes the RadioGroup uncheck the previous one, which
                    // fires that option's listener with false; only the newly chosen option does
                    // any work.
                    if (!isChecked) return;
                    VoiceEngines.setMode(this, mode);
                    // A new engine needs its own verification.
                    VoiceSetup.reset(this);
                    refreshEngineInfo();
                    startVoiceSetup();
                });
            }
            box.addView(group);
        }
        // The Bluetooth-mic toggle is shown whether or not there is an engine choice.
        SwitchCompat btSwitch = new SwitchCompat(this);
        btSwitch.setText(R.string.va_bluetooth_mic);
        btSwitch.setTextSize(15);
        btSwitch.setMinHeight(dp(48));
        btSwitch.setChecked(BluetoothMic.isEnabled(this));
        btSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> BluetoothMic.setEnabled(this, isChecked));
        box.addView(btSwitch);
        box.addView(text(getString(R.string.va_bluetooth_mic_note), 13));
        return box;
    }

    void refreshEngineInfo() {
        if (engineInfo == null) return;
        String transport;
        // choose gives the engine that will actually run, which can differ from the stored mode,
        // for example under AUTO. Any result other than the two offline engines is shown as
        // online.
        switch (VoiceEngines.choose(this)) {
            case VANI_OFFLINE:
                transport = getString(R.string.va_engine_vani_offline);
                break;
            case PHONE_OFFLINE:
                transport = getString(R.string.va_engine_phone_offline);
                break;
            default:
                transport = getString(R.string.va_engine_online);
                break;
        }
        String last = VoiceEngines.lastUsed(this);
        // With a last-used engine, a second line is appended after a newline; when lastUsed is
        // null, only the next-engine line is shown.
        String next = getString(R.string.va_engine_next, transport)
                + (last != null ? "\n" + getString(R.string.va_engine_last, last) : "");
        engineInfo.setText(next);
    }

    /**
     * Prepares the selected voice engine, downloading it where needed, and then offers
     * a test.
     */
    void startVoiceSetup() {
        // Stops any running test and its timeout first, so a test does not outlive a change of
        // engine.
        stopTest();
        VoiceEngines.Mode mode = VoiceEngines.mode(this);

        // Online needs no install, so go straight to the test.
        if (mode == VoiceEngines.Mode.ONLINE) {
            showReadyToTest(getString(R.string.va_voice_online_only));
            return;
        }

        if (mode == VoiceEngines.Mode.VANI_OFFLINE) {
            startVaniOffline(true);
            return;
        }

        // Only AUTO and PHONE_OFFLINE reach this point, since ONLINE and VANI_OFFLINE have already
        // returned.
        if (!OfflineSpeechModel.canHaveOfflinePack(this)) {
            // This phone cannot have an offline speech pack.
            phoneOfflineUnavailable(mode, getString(R.string.va_voice_online_only));
            return;
        }

        // Steps arrive through onVoiceStepChanged; onDestroy calls cancelPrepare to end this work.
        OfflineSpeechModel.prepare(this,
                (step, percent, language) -> onVoiceStepChanged(mode, step, percent, language));
    }

    void onVoiceStepChanged(VoiceEngines.Mode mode, OfflineSpeechModel.Step step,
                                    int percent, String language) {
        // A null language gives the name of the phone's default locale.
        String what = languageName(language);
        switch (step) {
            case CHECKING:
                setVoice(getString(R.string.va_voice_checking, what), -1, null, null);
                break;
            case DOWNLOADING:
                // A negative percent shows the plain downloading text and an indeterminate bar.
                // For example, -1 gives a spinning bar, while 37 puts 37 into the text and fills
                // the bar to 37 of 100.
                setVoice(percent >= 0
                        ? getString(R.string.va_voice_downloading_pct, what, percent)
                        : getString(R.string.va_voice_downloading, what), percent,
                        null, null);
                break;
            case SCHEDULED:
                // The pack will be downloaded later.
                phoneOfflineUnavailable(mode, getString(R.string.va_voice_scheduled, what));
                break;
            case INSTALLED:
                refreshEngineInfo();
                showReadyToTest(getString(R.string.va_voice_installed, what));
                break;
            // Any other step is treated like a phone that cannot run its offline engine.
            default:
                phoneOfflineUnavailable(mode, getString(R.string.va_voice_online_only));
                break;
        }
    }

    /**
     * The phone's offline engine cannot be used. In AUTO mode the downloadable Vosk
     * model for the phone's language takes over when there is one; otherwise the test
     * is offered with the given message.
     */
    private void phoneOfflineUnavailable(VoiceEngines.Mode mode, String message) {
        // Only AUTO switches to the downloadable model. A stored PHONE_OFFLINE choice, or a phone
        // without a model for its language, just gets the test offer with the message.
        if (mode == VoiceEngines.Mode.AUTO
                && VoskModels.isUsedOnThisPhone()
                && VoskModels.forPhoneLanguage() != null) {
            startVaniOffline(false);
            return;
        }
        showReadyToTest(message);
    }

    /**
     * Downloads the Vosk model for the phone's language once, then offers a test like
     * every other voice engine. Without such a model the online engine is offered.
     */
    void startVaniOffline(boolean explicitChoice) {
        VoskModels.Info info = VoskModels.forPhoneLanguage();
        String what = languageName(null);

        // explicitChoice is true when VANI_OFFLINE was picked and false when AUTO falls back to
        // it. It only decides which message explains that no model fits.
        boolean wouldHelp = VoskModels.isUsedOnThisPhone() && info != null;
        if (!wouldHelp) {
            showReadyToTest(getString(explicitChoice
                    ? R.string.va_engine_not_for_language
                    : R.string.va_voice_online_only));
            return;
        }

        if (VoskModels.isInstalled(this)) {
            showReadyToTest(getString(R.string.va_engine_installed, what));
            return;
        }

        // Shows the model size and 0 percent before the first callback, so the bar appears at
        // once.
        setVoice(getString(R.string.va_engine_downloading, what, info.sizeMb, 0), 0,
                null, null);
        VoskModels.download(this, (percent, done, ok) -> {
            // The download can report after the activity is finishing; such reports are dropped so
            // no views are updated.
            if (isFinishing()) return;
            if (!done) {
                setVoice(getString(R.string.va_engine_downloading, what, info.sizeMb, percent),
                        percent, null, null);
                return;
            }
            if (ok) {
                // A newly installed model changes the engine in use, so earlier verification is
                // reset, as the radio listener does.
                VoiceSetup.reset(this);
                refreshEngineInfo();
                showReadyToTest(getString(R.string.va_engine_installed, what));
                return;
            }
            // On failure the bar is hidden and retry goes through startVoiceSetup, which reads the
            // stored mode again.
            setVoice(getString(R.string.va_engine_failed), Integer.MIN_VALUE,
                    getString(R.string.va_voice_try_again), v -> startVoiceSetup());
        });
    }

    private String languageName(String tag) {
        // The display name is in the default locale's language; for example, the tag "de-DE"
        // becomes that locale's name for German (Germany).
        Locale locale = tag != null ? Locale.forLanguageTag(tag) : Locale.getDefault();
        return locale.getDisplayName();
    }

    private void showReadyToTest(String what) {
        // The status gets the test hint appended after a blank line, the bar is hidden, and the
        // button starts the test.
        setVoice(what + "\n\n" + getString(R.string.va_voice_test_hint),
                Integer.MIN_VALUE, getString(R.string.va_voice_test),
                v -> startTest());
    }

    /** Listen for one command and report what was understood. */
    void startTest() {
        // Without the microphone permission, asks for it under REQ_MIC_FOR_TEST;
        // onRequestPermissionsResult starts the test again once it is granted.
        if (!VoiceAnswer.hasMicrophone(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.RECORD_AUDIO"}, REQ_MIC_FOR_TEST);
            return;
        }
        stopTest();
        // The Stop button ends the listener and timeout, then returns to the ready-to-test state.
        setVoice(getString(R.string.va_voice_listening), -1, getString(R.string.va_voice_stop),
                v -> { stopTest(); showReadyToTest(getString(R.string.va_voice_stopped)); });

        testListener = new VoiceCommandListener(this, new VoiceCommandListener.Callback() {
            @Override
            public void onListening(boolean speechDetected) {
            }

            @Override
            public void onDebug(String heard) {
                VaLog.d("VaniVoiceAnswer", "setup test: " + heard);
            }

            @Override
            public void onCommand(CommandMatcher.Command command, String heard) {
                // Cancels the pending timeout so the not-heard message cannot overwrite the
                // result.
                handler.removeCallbacksAndMessages(null);
                // Nulling the field marks the test as over for stopTest, onPause and the check
                // right after start().
                testListener = null;
                String congrats = getString(R.string.va_voice_heard, heard)
                        + "\n\n" + getString(R.string.va_voice_done);
                setVoice(congrats, Integer.MIN_VALUE,
                        getString(R.string.va_voice_test_again),
                        v -> startTest());
            }

            @Override
            public void onUnavailable() {
                handler.removeCallbacksAndMessages(null);
                testListener = null;
                setVoice(getString(R.string.va_voice_unavailable),
                        Integer.MIN_VALUE, getString(R.string.va_voice_try_again),
                        v -> startTest());
            }
        }, true);
        testListener.start();
        if (testListener == null) return;                  // already ended during start()
        // If neither onCommand nor onUnavailable arrives within TEST_MS, the listener is stopped
        // and a retry is offered.
        handler.postDelayed(() -> {
            stopTest();
            setVoice(getString(R.string.va_voice_not_heard), Integer.MIN_VALUE,
                    getString(R.string.va_voice_try_again), v -> startTest());
        }, TEST_MS);
    }

    private void showVoiceDone() {
        setVoice(getString(R.string.va_voice_done), Integer.MIN_VALUE,
                getString(R.string.va_voice_test_again), v -> startTest());
    }

    private void showVoiceIdle() {
        setVoice(getString(R.string.va_voice_idle), Integer.MIN_VALUE,
                getString(R.string.va_voice_start), v -> startVoiceSetup());
    }

    void stopTest() {
        handler.removeCallbacksAndMessages(null);
        // Works on a local copy and clears the field before stop(), so anything reached during
        // stop() finds no test running. Calling this with no test active only clears the handler.
        VoiceCommandListener listener = testListener;
        if (listener != null) {
            testListener = null;
            listener.stop();
        }
    }

    /**
     * Integer.MIN_VALUE as progress hides the bar, a negative one makes it indeterminate.
     * A null button text hides the button.
     */
    private void setVoice(String status, int progress, String buttonText, View.OnClickListener tap) {
        voiceStatus.setText(status);
        // Integer.MIN_VALUE hides the bar, -1 shows a spinning bar, and 42 shows a bar filled to
        // 42 of the maximum 100.
        if (progress == Integer.MIN_VALUE) {
            voiceProgress.setVisibility(android.view.View.GONE);
        } else {
            voiceProgress.setVisibility(android.view.View.VISIBLE);
            voiceProgress.setIndeterminate(progress < 0);
            if (progress >= 0) voiceProgress.setProgress(progress);
        }
        if (buttonText == null) {
            voiceButton.setVisibility(android.view.View.GONE);
        } else {
            voiceButton.setVisibility(android.view.View.VISIBLE);
            voiceButton.setText(buttonText);
            // The listener is replaced on every call, so the button always runs the action of the
            // state now shown.
            voiceButton.setOnClickListener(tap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends offline-pack preparation and any test, so no step or command callback works on a
        // destroyed screen.
        OfflineSpeechModel.cancelPrepare();
        stopTest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setChecked calls onEnableChanged only when the shown state differs from the stored one;
        // then wasEnabled already equals isChecked, so no autostart dialog appears.
        enableSwitch.setChecked(VoiceAnswer.isEnabled(this));
        refresh();
        refreshEngineInfo();
        // The voice block is set up once; later resumes leave it as it is.
        if (!voiceSetupStarted) {
            voiceSetupStarted = true;
            // The stored verification takes priority over the auto-setup extra, so an already
            // verified setup is not prepared again.
            if (VoiceSetup.isVerified(this)) {
                showVoiceDone();
            } else if (getIntent().getBooleanExtra(EXTRA_AUTO_VOICE_SETUP, false)) {
                startVoiceSetup();
            } else {
                showVoiceIdle();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read before stopTest, which clears the field, so only an interrupted test gets the
        // stopped message.
        boolean wasTesting = testListener != null;
        stopTest();
        if (wasTesting) showReadyToTest(getString(R.string.va_voice_stopped));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refreshes after every result so the rows show the new grants. Only the test's request
        // code, with the microphone now granted, restarts the test.
        refresh();
        if (requestCode == REQ_MIC_FOR_TEST && VoiceAnswer.hasMicrophone(this)) {
            startTest();
        }
    }

    void refresh() {
        // The rows are rebuilt from scratch, so a granted permission loses its Grant button and
        // rows appear or disappear as conditions change.
        rows.removeAllViews();
        addRow(R.string.va_perm_phone, VoiceAnswer.hasPhoneState(this), true,
                v -> request(Manifest.permission.READ_PHONE_STATE));
        addRow(R.string.va_perm_mic, VoiceAnswer.hasMicrophone(this), true,
                v -> request(Manifest.permission.RECORD_AUDIO));
        // ANSWER_PHONE_CALLS exists only from API 26, so older phones get no row for it.
        if (Build.VERSION.SDK_INT >= 26) {
            addRow(R.string.va_perm_answer, VoiceAnswer.hasAnswerCalls(this), true,
                    v -> request(Manifest.permission.ANSWER_PHONE_CALLS));
        }
        addRow(R.string.va_perm_overlay, VoiceAnswer.hasOverlay(this), true,
                v -> openOverlaySettings());
        addRow(R.string.va_perm_notifications, VoiceAnswer.hasNotificationAccess(this), true,
                v -> openNotificationAccess());
        // Marked not required, so the label gets the optional suffix and the status does not
        // depend on it.
        addRow(R.string.va_perm_caller, VoiceAnswer.hasCallerInfo(this), false,
                v -> {
                    // With contacts already granted, ask for the caller-id role instead.
                    if (VoiceAnswer.has(this, Manifest.permission.READ_CONTACTS)
                            && CallerId.canAskForRole(this)) {
                        Intent roleIntent = CallBlocker.roleRequest(this);
                        if (roleIntent != null) {
                            try {
                                startActivityForResult(roleIntent, 7311);
                            } catch (Throwable ignored) {
                            }
                        }
                        // Returns so that contacts are not asked for again.
                        return;
                    }
                    request(Manifest.permission.READ_CONTACTS);
                });
        addRow(R.string.va_perm_battery, AutostartHelper.isIgnoringBatteryOptimizations(this), false,
                v -> AutostartHelper.requestIgnoreBatteryOptimizations(this));
        // Manufacturer-specific autostart setting.
        if (AutostartHelper.isNeeded()) addAutostartRow();
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the row is skipped below
        // that.
        if (Build.VERSION.SDK_INT >= 33) {
            addRow(R.string.va_perm_post_notifications,
                    VoiceAnswer.has(this, Manifest.permission.POST_NOTIFICATIONS), false,
                    v -> request(Manifest.permission.POST_NOTIFICATIONS));
        }

        // Four outcomes: enabled and ready without notification access, enabled and ready, enabled
        // but missing something, and switched off.
        boolean needed = VoiceAnswer.isReady(this);
        boolean enabled = VoiceAnswer.isEnabled(this);
        if (enabled && needed && !VoiceAnswer.hasNotificationAccess(this)) {
            // Usable, but calls cannot be declined without notification access.
            summary.setText(R.string.va_status_no_decline);
        } else if (enabled && needed) {
            summary.setText(R.string.va_status_ready);
        } else if (enabled) {
            summary.setText(R.string.va_status_missing);
        } else {
            summary.setText(R.string.va_status_off);
        }
    }

    void onEnableChanged(CompoundButton button, boolean isChecked) {
        // Read before the new value is stored, so an off-to-on change can be told apart from a
        // resync of the same value.
        boolean wasEnabled = VoiceAnswer.isEnabled(this);
        VoiceAnswer.setEnabled(this, isChecked);
        refresh();
        // Ask about autostart only when the feature has just been switched on.
        if (isChecked && !wasEnabled) promptAutostartIfNeeded();
    }

    /** Voice answering for calls from other apps; it needs notification access. */
    void onAppCallsChanged(CompoundButton button, boolean isChecked) {
        // Stored even without notification access; the settings screen is opened so the access can
        // be granted.
        VoiceAnswer.setAppCallsEnabled(this, isChecked);
        if (isChecked && !VoiceAnswer.hasNotificationAccess(this)) {
            openNotificationAccess();
        }
    }

    private void promptAutostartIfNeeded() {
        if (!AutostartHelper.isNeeded()) return;
        android.content.SharedPreferences prefs =
                getSharedPreferences("voice_answer_no_dialer", MODE_PRIVATE);
        // Same preferences file and key as addAutostartRow, so confirming in the row silences this
        // dialog for good.
        if (prefs.getBoolean("autostart_confirmed", false)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.va_perm_autostart);
        String message = getString(R.string.va_autostart_dialog, Build.MANUFACTURER);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.va_open_autostart,
                (d, w) -> AutostartHelper.open(this));
        // A null listener makes the Later button only dismiss the dialog.
        builder.setNegativeButton(R.string.va_later, null);
        builder.show();
    }

    private void addAutostartRow() {
        android.content.SharedPreferences prefs =
                getSharedPreferences("voice_answer_no_dialer", MODE_PRIVATE);
        // The system setting cannot be read back, so this stored confirmation alone decides how
        // the row looks.
        boolean confirmed = prefs.getBoolean("autostart_confirmed", false);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, dp(12), 0, dp(12));

        TextView label = text(getString(R.string.va_perm_autostart)
                + "\n" + getString(confirmed
                ? R.string.va_autostart_confirmed : R.string.va_autostart_needed), 15);
        label.setTextColor(Color.parseColor(confirmed ? "#2E7D32" : "#C62828"));
        row.addView(label);

        LinearLayout buttons = new LinearLayout(this);
        Button open = new Button(this);
        open.setText(R.string.va_open_autostart);
        open.setOnClickListener(v -> AutostartHelper.open(this));
        buttons.addView(open);
        if (!confirmed) {
            // The setting cannot be read back, so the person confirms it.
            Button done = new Button(this);
            done.setText(R.string.va_autostart_done);
            // refresh rebuilds all rows, so this row reappears marked confirmed and without the
            // Done button.
            done.setOnClickListener(v -> {
                prefs.edit().putBoolean("autostart_confirmed", true).apply();
                refresh();
            });
            buttons.addView(done);
        }
        row.addView(buttons);
        rows.addView(row);
    }

    void openOverlaySettings() {
        // The "package:" URI points the overlay screen at this app.
        open(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())));
    }

    /** Our listener's own notification-access screen where possible, else the list. */
    void openNotificationAccess() {
        Intent intent;
        // From API 30, the detail screen for the named listener component can be opened directly.
        if (Build.VERSION.SDK_INT >= 30) {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS);
            intent.putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                    new ComponentName(this, CallNotificationListener.class).flattenToString());
        } else {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }
        // Without a detail screen, fall back to the list.
        if (!open(intent)) open(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /**
     * Catches only ActivityNotFoundException; returning false lets the caller try another screen.
     */
    private boolean open(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks only for permissions not yet held; if all are held, no dialog appears. Results come
     * back to onRequestPermissionsResult under REQ_RUNTIME.
     */
    void request(String... permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!VoiceAnswer.has(this, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) return;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQ_RUNTIME);
    }

    private void addRow(int nameRes, boolean granted, boolean required, View.OnClickListener fix) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, dp(12), 0, dp(12));
        row.setMinimumHeight(dp(56)); // touch target

        // For example, an optional row reads its name, a space and the optional label, then the
        // granted or not-granted state on a second line.
        String name = getString(nameRes) + (required ? "" : " " + getString(R.string.va_optional));
        String status = name + "\n" + getString(granted ? R.string.va_granted : R.string.va_not_granted);
        TextView label = text(status, 15);
        label.setTextColor(Color.parseColor(granted ? "#2E7D32" : "#C62828"));
        // Width 0 with weight 1 lets the label take all the remaining width, so the Grant button
        // sits at the end of the row.
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1));

        if (!granted) {
            Button button = new Button(this);
            button.setText(R.string.va_grant);
            // Names the permission so screen readers can tell the Grant buttons apart.
            button.setContentDescription(getString(R.string.va_grant) + ", " + getString(nameRes));
            button.setOnClickListener(fix);
            row.addView(button);
        }
        rows.addView(row);
    }

    /**
     * TextView.setTextSize with one argument takes scaled pixels, so sp follows the user's
     * font-size setting.
     */
    private TextView text(String value, int sp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(sp);
        return view;
    }

    /**
     * Converts density-independent pixels to pixels using the screen density. For example, 20 at
     * density 2.0 gives 40; the cast truncates, so 13 at density 1.5 gives 19 rather than 19.5.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
