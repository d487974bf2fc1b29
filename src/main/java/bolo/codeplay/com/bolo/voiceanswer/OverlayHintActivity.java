/*
 * Shows a dimmed hint screen over a settings screen to guide the user through a permission, in a
 * notification or overlay variant chosen by the "notif" extra. open() logs a shown event and
 * launches the settings intent and this hint together; onCreate builds a bottom card with a
 * heading, a demo view and an OK button. The OK button, the scrim tap and back all go through
 * close(), which logs how it was dismissed and fades out.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;
import androidx.core.view.ViewCompat;

public class OverlayHintActivity extends Activity {
    private boolean notif;

    /**
     * Defaults to the overlay variant.
     */
    public static void open(Activity activity, Intent settings) {
        open(activity, settings, false);
    }

    public static void open(Activity activity, Intent settings, boolean notif) {
        VaEvents.event(notif ? "Setup_notif_hint_shown" : "Setup_overlay_hint_shown");
        Intent hint = new Intent(activity, OverlayHintActivity.class)
                .putExtra("notif", notif);
        // startActivities stacks the array in order, so the hint sits on top of settings and
        // finishing it leaves the user on the settings screen.
        activity.startActivities(new Intent[]{settings, hint});
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // This flag picks the title, the demo variant and the event names logged on close.
        notif = getIntent().getBooleanExtra("notif", false);

        // Full-screen scrim; tapping anywhere outside the card dismisses.
        FrameLayout root = new FrameLayout(this);
        // Semi-transparent black, so the settings screen stays visible behind the card.
        root.setBackgroundColor(Color.parseColor("#99000000"));
        root.setOnClickListener(v -> close("outside"));

        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setClickable(true); // taps on the card don't fall through to the scrim
        int pad = SetupUi.dp(this, 20);
        card.setPadding(pad, pad, pad, SetupUi.dp(this, 16));
        card.setBackground(SetupUi.fill(this, SetupUi.surface(this), 24));

        TextView heading = SetupUi.text(this,
                getString(notif ? R.string.st_notif_hint_title : R.string.st_overlay_hint_title),
                20, true);
        ViewCompat.setAccessibilityHeading(heading, true);
        card.addView(heading);

        OverlayDemoView demo = new OverlayDemoView(this, notif);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the demo fills the card's width and takes
        // its own height.
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(-1, -2);
        dlp.topMargin = SetupUi.dp(this, 14);
        dlp.bottomMargin = SetupUi.dp(this, 14);
        card.addView(demo, dlp);

        Button ok = new Button(this);
        ok.setText(R.string.st_overlay_hint_ok);
        ok.setAllCaps(false);
        ok.setTextSize(17);
        ok.setTextColor(Color.WHITE);
        ok.setBackground(SetupUi.fill(this, SetupUi.BLUE, 26));
        ok.setMinHeight(SetupUi.dp(this, 52));
        ok.setOnClickListener(v -> close("ok"));
        card.addView(ok, new LinearLayout.LayoutParams(-1, SetupUi.dp(this, 52)));

        // The card spans the screen width and sits at the bottom, inset by 12dp on every side.
        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        int m = SetupUi.dp(this, 12);
        cp.setMargins(m, m, m, m);
        root.addView(card, cp);

        setContentView(root);
        SetupUi.fitSystemBars(this, true, true);
    }

    @Override
    public void onBackPressed() {
        close("back");
    }

    void close(String how) {
        // For example, notif true with "ok" logs "Setup_notif_hint_close_ok".
        VaEvents.event((notif ? "Setup_notif_hint_close_" : "Setup_overlay_hint_close_") + how);
        finish();
        // No enter animation for the screen beneath; the hint fades out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
