/*
 * Shows a dialog in which the default ringtone plays while the user tries a voice command, then
 * reports heard, missed or unavailable. offer() opens the dialog and the start button calls run().
 * run() starts the ringtone, a VoiceCommandListener and a timeout. Whichever ends the attempt
 * first (a matched command, an unavailable listener or the timeout) calls finish(). finish() stops
 * everything through stopAll() and shows a coloured result with a relabelled start button. Closing
 * the dialog also calls stopAll(), so the sound, the listener and the pending timeout are released
 * however the dialog goes away.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import bolo.codeplay.com.bolo.R;

/**
 * In-app voice test: the phone's ringtone plays and the user tries a voice
 * command while it rings. The result (heard, missed or unavailable) is shown
 * in the dialog.
 */
final class RingtoneVoiceTest {

    /**
     * Time the user has to say a command before the attempt counts as missed. It is posted as a
     * delayed task in run().
     */
    private static final long TEST_MS = 12_000L;

    private final Activity activity;
    /**
     * Holds only the missed-timeout task, so removeCallbacksAndMessages(null) can clear it from
     * the callbacks and from stopAll().
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Set in show(). finish() checks that it is still showing before touching the views, so a
     * result that arrives after dismissal is dropped.
     */
    Dialog dialog;
    private VoiceTestPanel panel;
    private TextView result;
    private Button start;

    /**
     * Non-null only while an attempt is running. stopAll() nulls it.
     */
    private Ringtone ringtone;
    /**
     * Non-null only while an attempt is running. stopAll() nulls it before stopping, which also
     * tells run() that the attempt already ended.
     */
    private VoiceCommandListener listener;

    private RingtoneVoiceTest(Activity activity) {
        this.activity = activity;
    }

    /** Offer entry point. No-op without a microphone. */
    public static void offer(Activity activity) {
        // Nothing is shown for a missing or finishing activity, or for a device without a
        // microphone.
        if (activity == null || activity.isFinishing()) return;
        if (!VoiceAnswer.hasMicrophone(activity)) return;
        new RingtoneVoiceTest(activity).show();
    }

    private void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout outer = new LinearLayout(activity);
        outer.setOrientation(LinearLayout.VERTICAL);
        int pad = SetupUi.dp(activity, 24);
        outer.setPadding(pad, pad, pad, SetupUi.dp(activity, 18));
        outer.setBackground(SetupUi.fill(activity, SetupUi.surface(activity), 24));

        TextView title = SetupUi.text(activity,
                activity.getString(R.string.rt_title), 22, true);
        ViewCompat.setAccessibilityHeading(title, true);
        outer.addView(title);

        TextView info = SetupUi.text(activity,
                activity.getString(R.string.rt_info), 16, false);
        info.setTextColor(SetupUi.secondaryTextColor(activity));
        info.setPadding(0, SetupUi.dp(activity, 8), 0, 0);
        outer.addView(info);

        panel = new VoiceTestPanel(activity, false);
        outer.addView(panel);

        result = SetupUi.text(activity, "", 16, true);
        result.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        result.setVisibility(View.GONE);
        result.setPadding(0, SetupUi.dp(activity, 12), 0, 0);
        outer.addView(result);

        start = SetupUi.primary(activity, activity.getString(R.string.rt_start));
        start.setOnClickListener(v -> run());
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp.topMargin = SetupUi.dp(activity, 18);
        outer.addView(start, sp);

        View cancel = SetupUi.secondary(activity, activity.getString(R.string.fw_not_now));
        cancel.setOnClickListener(v -> dialog.dismiss());
        outer.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new SafeScrollView(activity);
        scroll.addView(outer);
        dialog.setContentView(scroll);
        // Every dismissal, including the not-now button, goes through stopAll(), so the ringtone
        // and listener never outlive the dialog.
        dialog.setOnDismissListener(d -> stopAll());
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog takes 92% of the screen width. For example, 1080 px becomes 993.6, which
            // the cast truncates to 993 px.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.92f);
            w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        SetupUi.focusForAccessibility(title);
        VaEvents.event("Rt_test_offered");
    }

    /**
     * Each press starts a fresh attempt: it hides the button and the old result, and the engine
     * name is appended to the analytics event.
     */
    void run() {
        VaEvents.event("Rt_test_start_" + VoiceEngines.choose(activity).name());
        start.setVisibility(View.GONE);
        result.setVisibility(View.GONE);
        panel.setListening(true);
        playRingtone();
        listener = new VoiceCommandListener(activity, new VoiceCommandListener.Callback() {
            @Override public void onCommand(CommandMatcher.Command c, String spoken) {
                // Drops the pending timeout before reporting success, so a late missed result
                // cannot overwrite it.
                main.removeCallbacksAndMessages(null);
                VaEvents.event("Rt_test_ok_" + VoiceEngines.choose(activity).name());
                finish(true, activity.getString(R.string.rt_ok, spoken));
            }
            @Override public void onUnavailable() {
                main.removeCallbacksAndMessages(null);
                finish(false, activity.getString(R.string.va_voice_unavailable));
            }
            @Override public void onHeard(String text) { panel.setHeard(text); }
            @Override public void onListening(boolean on) { }
        }, true);
        listener.start();
        // If start() triggered a callback synchronously, finish() has already run stopAll() and
        // nulled listener, so no timeout is posted.
        if (listener == null) return;                      // already ended during start()
        main.postDelayed(() -> {
            VaEvents.event("Rt_test_missed_" + VoiceEngines.choose(activity).name());
            finish(false, activity.getString(R.string.rt_missed));
        }, TEST_MS);
    }

    private void finish(boolean ok, String message) {
        // Stopping comes first, so the ringtone and listener end even when the dialog is no longer
        // showing.
        stopAll();
        if (dialog == null || !dialog.isShowing()) return;
        panel.setListening(false);
        result.setText(message);
        result.setTextColor(SetupUi.onSurface(activity,
                ok ? SetupUi.GREEN : SetupUi.AMBER));
        result.setVisibility(View.VISIBLE);
        // After a success the button offers to run again; after a miss or an unavailable listener
        // it offers a retry.
        start.setText(ok ? R.string.rt_again : R.string.rt_retry);
        start.setVisibility(View.VISIBLE);
    }

    private void playRingtone() {
        try {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
            // Falls back to the system default ringtone URI when no actual ringtone is set.
            if (uri == null) uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(activity, uri);
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                // Looping is only set on API 28 and above. On older versions the tone plays once
                // and may end before the 12 s window does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setLooping(true);
                }
                // Any failure here is swallowed, and the test goes on listening without sound.
                ringtone.play();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Can be called repeatedly. listener is copied and nulled before stop(), so a re-entrant call
     * from stop() finds nothing left to stop.
     */
    private void stopAll() {
        main.removeCallbacksAndMessages(null);
        try {
            if (ringtone != null) ringtone.stop();
        } catch (Throwable ignored) {}
        ringtone = null;
        if (listener != null) {
            VoiceCommandListener l = listener;
            listener = null;
            try { l.stop(); } catch (Throwable ignored) {}
        }
    }
}
