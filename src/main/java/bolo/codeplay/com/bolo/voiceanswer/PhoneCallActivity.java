/*
 * Shows and drives the current call from PhoneCallService while this app is the phone app. The
 * whole screen is built in code once in onCreate; onResume registers the activity as a service
 * listener and onPause removes it, so updates arrive only while it is in front. Each update runs
 * refresh on the UI thread, which reads the primary call and its state to switch between the
 * ringing and in-call rows, copy mute, speaker and hold from the service, and start the call timer
 * from the call's connect time. The screen finishes when no call is left, or shortly after the
 * call disconnects.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bolo.codeplay.com.bolo.R;

/**
 * The in-call screen while the app is the phone app: caller, call state and time, Answer/Decline
 * for a ringing call, and mute, speaker, keypad, hold and end for a call in progress. It follows
 * {@link PhoneCallService}'s calls and closes when none is left.
 */
public class PhoneCallActivity extends AppCompatActivity implements PhoneCallService.Listener {

    /**
     * Written in onResume and onPause and read by isVisible, possibly from other threads, hence
     * volatile.
     */
    private static volatile boolean visible;

    private TextView name;
    private TextView state;
    private Chronometer timer;
    private LinearLayout ringRow;
    private LinearLayout callRow;
    private LinearLayout mute;
    private LinearLayout speaker;
    private LinearLayout hold;
    GridLayout keypad;
    private TextView typed;
    /**
     * Local copies of mute and hold that the buttons toggle; refresh overwrites both from the
     * service's call and audio state.
     */
    private boolean muted;
    private boolean held;
    /**
     * Keeps refresh from resetting the chronometer base on every update; cleared on disconnect so
     * a later active call starts it again.
     */
    private boolean timerStarted;

    public static Intent intent(Context ctx) {
        // NEW_TASK lets a receiver or service start the screen; SINGLE_TOP reuses an instance
        // already on top instead of stacking another.
        return new Intent(ctx, PhoneCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** True while the screen is in front. */
    public static boolean isVisible() {
        return visible;
    }

    /** The contact's name for a number, else the number, else "unknown". */
    public static String displayName(Context ctx, String number) {
        if (TextUtils.isEmpty(number)) return ctx.getString(R.string.ph_unknown);
        // Without READ_CONTACTS no lookup is made and the number itself is returned.
        if (VoiceAnswer.has(ctx, Manifest.permission.READ_CONTACTS)) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number));
            // The cursor is closed by try-with-resources; any failure in the query falls through
            // to returning the number.
            try (Cursor c = ctx.getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
                // Only the first match is used, and a match with an empty display name still falls
                // back to the number.
                if (c != null && c.moveToFirst()) {
                    String n = c.getString(0);
                    if (!TextUtils.isEmpty(n)) return n;
                }
            } catch (Throwable ignored) {
            }
        }
        return number;
    }

    /** Shows the call's screen over the lock screen and turns the screen on for it. */
    public static void showOverLockScreen(Activity activity) {
        // From API 27 the activity methods replace the window flags used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        showOverLockScreen(this);
        // Keeps the display awake for as long as the screen is shown, not only when it first turns
        // on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        build();
    }

    private void build() {
        final int white = 0xFFFFFFFF;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFF1E1B4B);
        int p = SetupUi.dp(this, 24);
        root.setPadding(p, SetupUi.dp(this, 56), p, p);

        name = SetupUi.text(this, "", 28, true);
        name.setTextColor(white);
        name.setGravity(Gravity.CENTER);
        root.addView(name);
        state = SetupUi.text(this, "", 16, false);
        state.setTextColor(0xFFE0E7FF);
        state.setGravity(Gravity.CENTER);
        root.addView(state);
        timer = new Chronometer(this);
        timer.setTextColor(0xFFE0E7FF);
        timer.setTextSize(16);
        timer.setVisibility(View.GONE);
        root.addView(timer);

        typed = SetupUi.text(this, "", 22, false);
        typed.setTextColor(white);
        typed.setGravity(Gravity.CENTER);
        typed.setPadding(0, SetupUi.dp(this, 16), 0, 0);
        root.addView(typed);

        keypad = new GridLayout(this);
        keypad.setColumnCount(3);
        keypad.setVisibility(View.GONE);
        // Twelve keys in three columns give four rows: 1-3, 4-6, 7-9, then *, 0, #.
        for (char k : "123456789*0#".toCharArray()) {
            TextView key = SetupUi.text(this, String.valueOf(k), 26, false);
            key.setTextColor(white);
            key.setGravity(Gravity.CENTER);
            int s = SetupUi.dp(this, 72);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = s;
            lp.height = s;
            key.setLayoutParams(lp);
            SetupUi.asButton(key);
            key.setOnClickListener(v -> pressKey(k));
            keypad.addView(key);
        }
        root.addView(keypad);

        View space = new View(this);
        // A weight-1 spacer takes the free height, pushing the button rows to the bottom.
        root.addView(space, new LinearLayout.LayoutParams(1, 0, 1f));

        callRow = new LinearLayout(this);
        callRow.setOrientation(LinearLayout.VERTICAL);
        callRow.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout tools = new LinearLayout(this);
        tools.setGravity(Gravity.CENTER);
        mute = PhoneUi.roundButton(this, R.drawable.ic_set_mic, getString(R.string.a11y_g2_mute),
                0x26FFFFFF, white, 64, white, v -> {
                    // The flag flips before the service call; the next refresh replaces it with
                    // the real muted state if audio state is available.
                    muted = !muted;
                    PhoneCallService.mute(muted);
                    PhoneUi.setOn(mute, muted);
                });
        speaker = PhoneUi.roundButton(this, R.drawable.ic_speaker_game_normal,
                getString(R.string.a11y_g2_speaker), 0x26FFFFFF, white, 64, white, v -> {
                    // The new state comes from the button's selected state, and the button changes
                    // only when setSpeaker reports success.
                    boolean on = !speaker.isSelected();
                    if (PhoneCallService.setSpeaker(on)) PhoneUi.setOn(speaker, on);
                });
        LinearLayout pad = PhoneUi.roundButton(this, R.drawable.ic_set_dialpad,
                getString(R.string.a11y_dial_pad), 0x26FFFFFF, white, 64, white,
                v -> keypad.setVisibility(keypad.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        hold = PhoneUi.roundButton(this, R.drawable.ic_pause_black_24dp, getString(R.string.ph_on_hold),
                0x26FFFFFF, white, 64, white, v -> {
                    // A later refresh sets held from the call state, overriding this toggle if the
                    // service did not change it.
                    held = !held;
                    PhoneCallService.setHold(held);
                    PhoneUi.setOn(hold, held);
                });
        tools.addView(mute);
        tools.addView(speaker);
        tools.addView(pad);
        tools.addView(hold);
        callRow.addView(tools);
        LinearLayout end = PhoneUi.roundButton(this, R.drawable.ic_ph_call, getString(R.string.ph_end),
                PhoneUi.RED, white, 72, white, v -> PhoneCallService.hangUp());
        callRow.addView(end);
        root.addView(callRow);

        ringRow = new LinearLayout(this);
        ringRow.setGravity(Gravity.CENTER);
        LinearLayout decline = PhoneUi.roundButton(this, R.drawable.ic_ph_call, getString(R.string.ph_decline),
                PhoneUi.RED, white, 72, white, v -> PhoneCallService.rejectRinging());
        LinearLayout answer = PhoneUi.roundButton(this, R.drawable.ic_ph_call, getString(R.string.ph_answer),
                PhoneUi.GREEN, white, 72, white, v -> PhoneCallService.answerRinging());
        LinearLayout.LayoutParams gap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gap.setMarginEnd(SetupUi.dp(this, 64));
        ringRow.addView(decline, gap);
        ringRow.addView(answer);
        root.addView(ringRow);

        setContentView(root);
        SetupUi.fitSystemBars(this, true, true);
    }

    /**
     * Sends the key as a DTMF tone, then echoes it in the typed line.
     */
    void pressKey(char k) {
        PhoneCallService.dtmf(k);
        typed.append(String.valueOf(k));
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        PhoneCallService.addListener(this);
        // Refreshes at once so a change made while the screen was paused is shown without waiting
        // for the next callback.
        refresh();
    }

    @Override
    protected void onPause() {
        visible = false;
        PhoneCallService.removeListener(this);
        super.onPause();
    }

    @Override
    public void onCallsChanged() {
        // The callback may arrive off the main thread, so the view work is posted to the UI
        // thread.
        runOnUiThread(this::refresh);
    }

    void refresh() {
        Call call = PhoneCallService.primary();
        // With no primary call left there is nothing to show.
        if (call == null) {
            finish();
            return;
        }
        int s = PhoneCallService.stateOf(call);
        // On disconnect the timer stops and the screen lingers briefly showing the end text.
        if (s == Call.STATE_DISCONNECTED) {
            state.setText(R.string.ph_end);
            timer.stop();
            timerStarted = false;
            // After 800 ms the screen closes unless a primary call that is not disconnected exists
            // by then, such as a held call becoming primary.
            name.postDelayed(() -> {
                if (PhoneCallService.primary() == null
                        || PhoneCallService.stateOf(PhoneCallService.primary()) == Call.STATE_DISCONNECTED) {
                    finish();
                }
            }, 800);
            return;
        }
        SetupUi.setTextIfChanged(name, displayName(this, PhoneCallService.numberOf(call)));
        boolean ringing = s == Call.STATE_RINGING;
        ringRow.setVisibility(ringing ? View.VISIBLE : View.GONE);
        callRow.setVisibility(ringing ? View.GONE : View.VISIBLE);
        // Hold follows the actual call state rather than the last button press.
        held = s == Call.STATE_HOLDING;
        PhoneUi.setOn(hold, held);
        CallAudioState audio = PhoneCallService.audio();
        // With no audio state the mute and speaker buttons keep their current look.
        if (audio != null) {
            muted = audio.isMuted();
            PhoneUi.setOn(mute, muted);
            PhoneUi.setOn(speaker, audio.getRoute() == CallAudioState.ROUTE_SPEAKER);
        }
        state.setText(ringing ? R.string.ph_incoming
                : held ? R.string.ph_on_hold : R.string.ph_ongoing);
        if (s == Call.STATE_ACTIVE && !timerStarted) {
            // Example: connected 5,000 ms ago gives a base 5,000 ms before now, so the timer shows
            // 0:05. A connect time of 0 or one in the future yields 0, and counting starts now.
            long connected = call.getDetails() != null ? call.getDetails().getConnectTimeMillis() : 0;
            long ago = connected > 0 ? System.currentTimeMillis() - connected : 0;
            timer.setBase(SystemClock.elapsedRealtime() - Math.max(0, ago));
            timer.setVisibility(View.VISIBLE);
            timer.start();
            timerStarted = true;
        }
    }
}
