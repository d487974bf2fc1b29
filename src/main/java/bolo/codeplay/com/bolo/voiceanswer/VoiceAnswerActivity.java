/*
 * Shows the listening screen for a ringing call and keeps it in step with RingCardService. The
 * intent builders put either a phone number or an app name and caller into the extras. onCreate()
 * shows the screen over the lock screen, records itself in the static weak reference and lays out
 * the screen. It then starts the ring service. A later intent for the same screen goes through
 * onNewIntent(), which rebuilds the layout and updates the service. closeIfShowing() stops the
 * service and finishes the recorded screen.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import bolo.codeplay.com.bolo.R;

/**
 * The listening screen for a ringing call, shown over the lock screen: who calls, the words to
 * say, and Answer/Decline buttons. Listening itself runs in {@link RingCardService}, which this
 * screen starts from the foreground (an internet call from an app has no other way in).
 */
public class VoiceAnswerActivity extends AppCompatActivity {

    /**
     * A present EXTRA_APP marks an app's internet call, with EXTRA_CALLER as the shown name.
     * Otherwise EXTRA_NUMBER is the phone number.
     */
    static final String EXTRA_NUMBER = "number";
    static final String EXTRA_APP = "app";
    static final String EXTRA_CALLER = "caller";

    /**
     * The screen most recently created. It is held weakly so the static closeIfShowing() can reach
     * it without keeping a destroyed activity alive.
     */
    private static WeakReference<VoiceAnswerActivity> showing = new WeakReference<>(null);

    /** Caller details of a phone call; also the form {@link RingCardService#update} takes. */
    public static Intent intent(Context ctx, String number) {
        // FLAG_ACTIVITY_NEW_TASK is needed because callers may start the screen from a
        // non-activity context.
        return new Intent(ctx, VoiceAnswerActivity.class)
                .putExtra(EXTRA_NUMBER, number)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    /** The screen for an app's internet call (WhatsApp ...). */
    public static Intent intentForAppCall(Context ctx, String appName, String caller) {
        return new Intent(ctx, VoiceAnswerActivity.class)
                .putExtra(EXTRA_APP, appName)
                .putExtra(EXTRA_CALLER, caller)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    /** The call stopped ringing: close the screen and stop listening. */
    public static void closeIfShowing() {
        VoiceAnswerActivity a = showing.get();
        // stopRing is called even when no screen is showing, in which case it gets null.
        RingCardService.stopRing(a);
        if (a != null && !a.isFinishing()) a.finish();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        PhoneCallActivity.showOverLockScreen(this);
        // Must come before RingCardService.ring, so that a closeIfShowing() during the ring finds
        // this screen.
        showing = new WeakReference<>(this);
        build();
        // Started from the foreground, so the service may use the microphone.
        RingCardService.ring(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes build() read the new call's extras. The service gets update()
        // rather than a second ring().
        setIntent(intent);
        build();
        RingCardService.update(intent);
    }

    private void build() {
        Intent i = getIntent();
        String app = i.getStringExtra(EXTRA_APP);
        String caller = i.getStringExtra(EXTRA_CALLER);
        String number = i.getStringExtra(EXTRA_NUMBER);
        // For an app call the caller's name is used, or the app name when the caller is empty (app
        // "WhatsApp", caller "" gives "WhatsApp"). For a phone call, PhoneCallActivity resolves
        // the number.
        String who = app != null
                ? (!TextUtils.isEmpty(caller) ? caller : app)
                : PhoneCallActivity.displayName(this, number);

        // The whole layout is made in code on each build; setContentView below replaces any
        // earlier one.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int p = SetupUi.dp(this, 24);
        root.setPadding(p, SetupUi.dp(this, 64), p, p);
        root.setBackgroundColor(SetupUi.surface(this));

        root.addView(PhoneUi.avatar(this, who, 96));
        TextView name = SetupUi.text(this, who, 26, true);
        name.setGravity(Gravity.CENTER);
        name.setPadding(0, SetupUi.dp(this, 16), 0, 0);
        root.addView(name);
        TextView sub = SetupUi.text(this, app != null ? app : getString(R.string.ph_incoming), 16, false);
        sub.setGravity(Gravity.CENTER);
        sub.setTextColor(SetupUi.secondaryTextColor(this));
        root.addView(sub);

        TextView hint = SetupUi.text(this, getString(R.string.ph_say_hello), 18, true);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(SetupUi.onSurface(this, SetupUi.BLUE));
        hint.setPadding(0, SetupUi.dp(this, 40), 0, SetupUi.dp(this, 40));
        root.addView(hint);

        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button decline = SetupUi.primary(this, getString(R.string.ph_decline));
        decline.setBackground(SetupUi.fill(this, SetupUi.RED, 28));
        // The screen stays open when declining fails (done is false), so the buttons can be tried
        // again.
        decline.setOnClickListener(v -> CallController.decline(this, done -> {
            if (done) finish();
        }));
        Button answer = SetupUi.primary(this, getString(R.string.ph_answer));
        answer.setBackground(SetupUi.fill(this, SetupUi.GREEN, 28));
        answer.setOnClickListener(v -> CallController.answer(this, done -> {
            if (done) finish();
        }));
        // Both buttons have weight 1 and width 0, so they split the row evenly. Only the decline
        // button has an end margin, which makes the gap between them.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0,
                SetupUi.dp(this, 56), 1f);
        half.setMarginEnd(SetupUi.dp(this, 12));
        row.addView(decline, half);
        row.addView(answer, new LinearLayout.LayoutParams(0, SetupUi.dp(this, 56), 1f));
        root.addView(row, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        SetupUi.fitSystemBars(this, true, true);
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so a newer screen's entry is never
        // dropped.
        if (showing.get() == this) showing = new WeakReference<>(null);
        super.onDestroy();
    }
}
