/*
 * Shows a full-screen fake incoming call over the lock screen, then an in-call screen with a
 * running clock. onCreate builds the gradient root, shows the ringing layout, starts the ringtone
 * and vibration, and schedules the missed-call timeout. answer() clears every pending message on
 * the shared handler, stops ringing, switches audio to communication mode with the speaker off,
 * rebuilds the root as the in-call layout, starts the clock and may speak a voice line through
 * TextToSpeech. Every exit path goes through end(), which logs events and finishes. onDestroy then
 * stops ringing, releases speech, cancels the pulse and restores the saved audio mode.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import java.util.Locale;

/**
 * Full-screen fake incoming call, shown over the lock screen: a ringing screen, then an in-call
 * screen with a running clock. Buttons are real accessible buttons with their own names.
 */
public class FakeCallActivity extends AppCompatActivity {

    /**
     * How long the phone rings before timeout calls missed(): 45 000 ms, which is 45 seconds.
     */
    private static final long RING_MAX_MS = 45_000;

    /**
     * A single main-looper handler carries the timeout, the pre-Android 9 ring loop, the clock and
     * the speech repeats, so removeCallbacksAndMessages(null) cancels all of them at once, and
     * every runnable can touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout root;
    private TextView status;
    private ObjectAnimator pulseAnim;

    private Ringtone ringtone;
    private Vibrator vibrator;
    private AudioManager am;
    private TextToSpeech tts;

    /**
     * inCall is the guard the runnables and answer() check. speakerOn mirrors the speaker button.
     * modeChanged is true only when setMode succeeded, so oldMode is restored only in that case.
     */
    private boolean inCall, ttsReady, speakerOn, modeChanged;
    private long callStart;
    private int oldMode = AudioManager.MODE_NORMAL;
    /**
     * Number of times the voice line has been spoken; the speech runnable stops at 3.
     */
    private int spoken;

    /** Ends the call as missed when nobody answers in time. */
    private final Runnable timeout = this::missed;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // From API 27 the activity methods are used; older releases get the equivalent window
        // flags.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Keeps the screen awake for both the ringing and the in-call screens, not just while
        // ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        am = (AudioManager) getSystemService(AUDIO_SERVICE);

        root = new FrameLayout(this);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#1E293B"), Color.parseColor("#0F172A"),
                        Color.parseColor("#020617")});
        root.setBackground(bg);
        setContentView(root);

        showRinging();
        startRinging();
        // Posted after ringing starts; answer() removes it together with every other pending
        // message, so missed() cannot fire once the call is answered.
        handler.postDelayed(timeout, RING_MAX_MS);
        VaEvents.event("Fc_shown");

        // Back is a decline. There is no other screen underneath.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The event name depends on whether the call was answered; end() adds a
                // call-length event only for an answered call.
                end(inCall ? "Fc_end_back" : "Fc_declined_back");
            }
        });
    }

    /**
     * Leaving with Home ends the call.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Skips the event when finish() has already run, so an exit already logged by end() is not
        // logged a second time as a Home exit.
        if (!isFinishing()) {
            end(inCall ? "Fc_end_home" : "Fc_declined_home");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both steps wait for real window focus rather than onCreate, so the ring notification
        // stays up until the screen is actually visible.
        if (hasFocus) {
            // Only once the call screen actually has focus.
            FakeCall.cancelRingNotification(this);
            if (FakeCall.isLocked(this)) VaEvents.once("Fc_shown_on_lock_screen");
        }
    }

    private void showRinging() {
        // The root is reused for both screens, so the previous layout is cleared first.
        root.removeAllViews();

        LinearLayout top = header(getString(R.string.fc_incoming));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(top, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));

        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER);
        View decline = roundButton(R.string.fc_decline, "#DC2626", "✕");
        decline.setOnClickListener(v -> end("Fc_declined"));
        View answer = roundButton(R.string.fc_answer, "#16A34A", "✆");
        answer.setOnClickListener(v -> answer());
        // pulse() stores its animator in pulseAnim, which answer() and onDestroy cancel.
        pulse(answer);
        // Zero width with weight 1 on both buttons gives each half of the row.
        row.addView(decline, new LinearLayout.LayoutParams(0, -2, 1f));
        row.addView(answer, new LinearLayout.LayoutParams(0, -2, 1f));
        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        rp.bottomMargin = SetupUi.dp(this, 72);
        root.addView(row, rp);
    }

    void answer() {
        // Makes answering idempotent, so a second tap does nothing, and marks the call as answered
        // before any other step reads inCall.
        if (inCall) return;
        inCall = true;
        // Drops the missed-call timeout and the ringtone loop in one call.
        handler.removeCallbacksAndMessages(null);
        if (pulseAnim != null) pulseAnim.cancel();
        stopRinging();

        VaEvents.event("Fc_answered");
        callStart = SystemClock.elapsedRealtime();

        // Route audio like a real call, through the earpiece.
        if (am != null) {
            // The current mode is saved before the change so onDestroy can put it back.
            oldMode = am.getMode();
            try {
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Set only after setMode returns; if setMode throws, onDestroy leaves the mode
                // untouched.
                modeChanged = true;
            } catch (Throwable ignored) {
            }
        }
        // Starts on the earpiece, which matches speakerOn starting false.
        setSpeaker(false);

        // Runs after inCall is true, so header() gives the clock no live region and the ticking
        // time is not announced.
        showInCall();

        // An index of 0 means no voice; a positive index selects a string from VOICE_LINES.
        int voiceIndex = FakeCall.voice(this);
        if (voiceIndex > 0) {
            startVoice(getString(FakeCall.VOICE_LINES[voiceIndex]));
        }
    }

    void missed() {
        // A late timeout after answering is ignored. answer() normally removes the timeout anyway.
        if (!inCall) {
            end("Fc_missed");
        }
    }

    private void showInCall() {
        root.removeAllViews();

        // header() reassigns status to this new TextView, and the timer writes the elapsed time
        // into it.
        LinearLayout top = header("0:00");
        root.addView(top, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));

        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout audioRow = new LinearLayout(this);
        audioRow.setGravity(Gravity.CENTER);
        View mute = smallButton(R.string.fc_mute, "🎙");
        mute.setOnClickListener(v -> toggleMute(v));
        View spk = smallButton(R.string.fc_speaker, "🔊");
        spk.setOnClickListener(v -> toggleSpeaker(v));
        audioRow.addView(mute, new LinearLayout.LayoutParams(0, -2, 1f));
        audioRow.addView(spk, new LinearLayout.LayoutParams(0, -2, 1f));
        grid.addView(audioRow);

        View end = roundButton(R.string.fc_end, "#DC2626", "✕");
        end.setOnClickListener(v -> end("Fc_end"));
        LinearLayout.LayoutParams ep = new LinearLayout.LayoutParams(-2, -2);
        ep.topMargin = SetupUi.dp(this, 36);
        grid.addView(end, ep);

        FrameLayout.LayoutParams gp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        gp.bottomMargin = SetupUi.dp(this, 64);
        root.addView(grid, gp);

        // Posted with no delay, so the first tick shows 0:00 right away; the runnable then reposts
        // itself.
        handler.post(timer);
    }

    void toggleMute(View mute) {
        // Selection state drives both the dimmed alpha and the spoken "selected" suffix.
        mute.setSelected(!mute.isSelected());
        // Only the button's state changes; no microphone is involved.
        mute.setAlpha(mute.isSelected() ? 0.55f : 1f);
        mute.setContentDescription(getString(R.string.fc_mute)
                + (mute.isSelected() ? ", " + getString(R.string.fc_selected) : ""));
    }

    void toggleSpeaker(View spk) {
        // The field, not the view, is the source of truth that is passed to setSpeaker.
        speakerOn = !speakerOn;
        spk.setSelected(speakerOn);
        spk.setAlpha(speakerOn ? 0.55f : 1f);
        spk.setContentDescription(getString(R.string.fc_speaker)
                + (speakerOn ? ", " + getString(R.string.fc_selected) : ""));
        setSpeaker(speakerOn);
    }

    void end(String reason) {
        VaEvents.event(reason);
        if (inCall) {
            // Integer division truncates; for example, 65 999 ms after answering gives 65 seconds.
            long seconds = (SystemClock.elapsedRealtime() - callStart) / 1000;
            Bundle p = new Bundle();
            p.putLong("seconds", seconds);
            VaEvents.event("Fc_call_length", p);
        }
        // finish() leads to onDestroy, which does all audio and handler cleanup.
        finish();
    }

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // Stops the loop after onDestroy sets inCall false, or before any header exists.
            if (!inCall || status == null) return;
            // Elapsed time is recomputed on each tick, so a late post does not make the clock
            // drift.
            long s = (SystemClock.elapsedRealtime() - callStart) / 1000;
            // For example, s = 125 gives 125/60 = 2 and 125%60 = 5, which shows "2:05".
            String text = String.format(Locale.getDefault(), "%d:%02d", s / 60, s % 60);
            status.setText(text);
            // No separate description; the clock text itself is read.
            status.setContentDescription(null);
            handler.postDelayed(this, 1000);
        }
    };

    /* ----------------------------------------------------------------------------------------- */
    /* ringing                                                                                   */
    /* ----------------------------------------------------------------------------------------- */

    private void startRinging() {
        // Without an AudioManager the code assumes normal ringer mode, so the phone both rings and
        // vibrates.
        int mode = am != null ? am.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;

        // Normal mode rings and vibrates, vibrate mode only vibrates, and silent mode does
        // neither.
        if (mode == AudioManager.RINGER_MODE_NORMAL) {
            try {
                // The user's chosen ringtone can be null, and then the system default ringtone URI
                // is used instead.
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this,
                        RingtoneManager.TYPE_RINGTONE);
                if (uri == null) {
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
                ringtone = RingtoneManager.getRingtone(this, uri);
                if (ringtone != null) {
                    // Tags playback as a ringtone so it behaves like one rather than as media.
                    ringtone.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build());
                    // Looping is only available from API 28; earlier releases rely on loopOld.
                    if (Build.VERSION.SDK_INT >= 28) ringtone.setLooping(true);
                    ringtone.play();
                }
            } catch (Throwable ignored) {
            }
        }

        // Vibrate unless the phone is on silent.
        if (mode != AudioManager.RINGER_MODE_SILENT) {
            try {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Waveform timings: 0 ms wait, 800 ms on, 1200 ms off. Repeat index 0 loops the
                // whole pattern in a 2-second cycle until cancel().
                long[] wave = new long[]{0, 800, 1200};
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createWaveform(wave, 0));
                    } else {
                        vibrator.vibrate(wave, 0);
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // Before Android 9 a ringtone cannot loop by itself, so it is restarted by hand.
        if (Build.VERSION.SDK_INT < 28) handler.postDelayed(loopOld, 1000);
    }

    private final Runnable loopOld = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the call is answered, or once stopRinging has nulled the
            // ringtone.
            if (inCall || ringtone == null) return;
            try {
                // Replays only after playback ends. Because it polls once a second, the gap
                // between rings can be up to one second.
                if (!ringtone.isPlaying()) ringtone.play();
            } catch (Throwable ignored) {
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void stopRinging() {
        // Removed first, so the loop cannot restart the ringtone that is about to be stopped.
        handler.removeCallbacks(loopOld);
        try {
            if (ringtone != null) ringtone.stop();
        } catch (Throwable ignored) {
        }
        // Clearing the field also makes any loopOld run that still happens return early.
        ringtone = null;
        try {
            if (vibrator != null) vibrator.cancel();
        } catch (Throwable ignored) {
        }
    }

    /* ----------------------------------------------------------------------------------------- */
    /* voice                                                                                     */
    /* ----------------------------------------------------------------------------------------- */

    private void startVoice(final String line) {
        // Initialization is asynchronous. The tts null check covers onDestroy having released the
        // engine before the callback arrives.
        tts = new TextToSpeech(this, initStatus -> {
            if (initStatus != TextToSpeech.SUCCESS || tts == null) return;
            int result = tts.setLanguage(Locale.getDefault());
            String speech = line;
            // When the device language is not available, speech falls back to US English and the
            // line is reloaded from English resources to match.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                tts.setLanguage(Locale.US);
                speech = english(FakeCall.VOICE_LINES[FakeCall.voice(this)]);
            }
            tts.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            ttsReady = true;
            final String text = speech;
            // The first utterance plays 1.5 s after init, then one every 9 s, capped by spoken at
            // 3: at 1.5, 10.5 and 19.5 s. QUEUE_FLUSH replaces anything still queued, and
            // utterance ids run fc1 to fc3.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!inCall || !ttsReady || spoken >= 3) return;
                    spoken++;
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "fc" + spoken);
                    handler.postDelayed(this, 9000);
                }
            }, 1500);
        });
    }

    private String english(int resId) {
        try {
            // A copy of the configuration is used, so the activity's own resources keep their
            // locale. On any failure the string is returned in the current locale.
            Configuration cfg = new Configuration(getResources().getConfiguration());
            cfg.setLocale(Locale.ENGLISH);
            return createConfigurationContext(cfg).getString(resId);
        } catch (Throwable t) {
            return getString(resId);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the clock, timeout, ring loop and speech runnables before anything else is torn
        // down.
        handler.removeCallbacksAndMessages(null);
        stopRinging();
        // Any runnable already dequeued sees inCall false and returns.
        inCall = false;
        try {
            TtsRelease.release(tts);
        } catch (Throwable ignored) {
        }
        tts = null;
        if (pulseAnim != null) pulseAnim.cancel();
        // Restores audio only if answer() changed the mode: first it clears speaker routing, then
        // it restores the saved mode.
        if (am != null && modeChanged) {
            setSpeaker(false);
            try {
                am.setMode(oldMode);
            } catch (Throwable ignored) {
            }
            modeChanged = false;
        }
        super.onDestroy();
    }

    /* ----------------------------------------------------------------------------------------- */
    /* ui helpers                                                                                */
    /* ----------------------------------------------------------------------------------------- */

    private LinearLayout header(String statusText) {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setPadding(0, SetupUi.dp(this, 72), 0, 0);

        // status is replaced on every header() call; the timer always updates the latest one.
        status = text(statusText, 17, false, "#CBD5E1");
        // Status changes are announced only while ringing.
        status.setAccessibilityLiveRegion(inCall ? View.ACCESSIBILITY_LIVE_REGION_NONE
                : View.ACCESSIBILITY_LIVE_REGION_POLITE);
        header.addView(status);

        // The name must be non-empty, because codePointAt(0) on an empty string throws. Taking a
        // full code point keeps a surrogate pair intact, and "maria" becomes "M".
        String caller = FakeCall.name(this);

        TextView avatar = new TextView(this);
        avatar.setText(new String(Character.toChars(caller.codePointAt(0))).toUpperCase(Locale.getDefault()));
        avatar.setGravity(Gravity.CENTER);
        avatar.setTextColor(Color.WHITE);
        avatar.setTextSize(44);
        avatar.setTypeface(SetupUi.font(this, true));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#4F46E5"));
        avatar.setBackground(circle);
        // Decorative — the name next to it says who is calling.
        avatar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        int s = SetupUi.dp(this, 112);
        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(s, s);
        ap.topMargin = SetupUi.dp(this, 28);
        header.addView(avatar, ap);

        TextView name = text(caller, 34, true, "#FFFFFF");
        name.setPadding(SetupUi.dp(this, 24), SetupUi.dp(this, 20), SetupUi.dp(this, 24), 0);
        // Marking the name as a heading lets screen-reader users jump straight to it.
        ViewCompat.setAccessibilityHeading(name, true);
        header.addView(name);

        header.addView(text(getString(R.string.fc_mobile), 16, false, "#94A3B8"));
        return header;
    }

    /** A round button with a smaller glyph. */
    private View smallButton(int labelRes, String emoji) {
        View b = roundButton(labelRes, "#334155", emoji);
        // Relies on roundButton adding the circle as child 0, before the label.
        TextView circle = (TextView) ((LinearLayout) b).getChildAt(0);
        circle.setTextSize(22);
        return b;
    }

    private View roundButton(int labelRes, String color, String glyph) {
        LinearLayout b = new LinearLayout(this);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView circle = new TextView(this);
        circle.setText(glyph);
        circle.setGravity(Gravity.CENTER);
        circle.setTextColor(Color.WHITE);
        circle.setTextSize(30);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.parseColor(color));
        circle.setBackground(round);
        // The circle is 76 dp square; the oval background turns it into a round shape.
        int s = SetupUi.dp(this, 76);
        b.addView(circle, new LinearLayout.LayoutParams(s, s));

        TextView label = text(getString(labelRes), 15, false, "#E2E8F0");
        label.setPadding(0, SetupUi.dp(this, 8), 0, 0);
        b.addView(label);

        // The container, not its children, takes clicks and focus, so the whole circle-plus-label
        // area acts as one button.
        b.setClickable(true);
        b.setFocusable(true);
        b.setContentDescription(getString(labelRes));
        SetupUi.asButton(b);
        // Hide the children so only the button itself is read.
        for (int i = 0; i < b.getChildCount(); i++) {
            b.getChildAt(i).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        return b;
    }

    private TextView text(String s, float sp, boolean bold, String color) {
        TextView t = SetupUi.text(this, s, sp, bold);
        t.setTextColor(Color.parseColor(color));
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private void pulse(View v) {
        // Scales from 1 to 1.08 over 700 ms and reverses forever, so one grow-and-shrink cycle
        // takes 1.4 s until it is cancelled.
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f);
        pulseAnim = ObjectAnimator.ofPropertyValuesHolder(v, x, y);
        pulseAnim.setDuration(700);
        pulseAnim.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnim.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnim.start();
    }

    @SuppressWarnings("deprecation")
    private void setSpeaker(boolean on) {
        if (am == null) return;
        try {
            // API 31+ routes through communication devices. Turning the speaker off clears the
            // chosen device. Turning it on picks the built-in speaker if one is listed; otherwise
            // nothing changes.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!on) {
                    am.clearCommunicationDevice();
                    return;
                }
                for (AudioDeviceInfo d : am.getAvailableCommunicationDevices()) {
                    if (d.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        am.setCommunicationDevice(d);
                        return;
                    }
                }
            } else {
                // Older releases use the deprecated speakerphone switch in both directions.
                am.setSpeakerphoneOn(on);
            }
        } catch (Throwable ignored) {
        }
    }
}
