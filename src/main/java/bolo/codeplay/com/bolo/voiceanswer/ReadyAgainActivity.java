package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bolo.codeplay.com.bolo.R;

/* A small card shown when Always-Ready has stopped. It says why, tries to start the service
 * again while the card is in the foreground, and, when that cannot work, offers to open the app. */
public class ReadyAgainActivity extends AppCompatActivity {

    static final String EXTRA_WHY = "why";

    /** Show the card; if the system refuses to start it, only log that. */
    public static void show(Context c, String why) {
        // Starting an activity from the background can be refused. The event is logged only when
        // the start went through.
        try {
            c.startActivity(new Intent(c, ReadyAgainActivity.class)
                    .putExtra(EXTRA_WHY, why)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            VaEvents.event("Ar_popup_asked_" + why);
        } catch (Throwable t) {
            VaLog.d("ReadyAgain", "pop-up blocked: " + t);
        }
    }

    private String why;
    private TextView text;
    private Button ok;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        why = getIntent().getStringExtra(EXTRA_WHY);
        // A missing cause falls back to "stopped", so the title and the event names always have a
        // value.
        if (why == null) why = "stopped";
        VaEvents.event("Ar_popup_shown_" + why);

        final FrameLayout scrim = new FrameLayout(this);
        scrim.setBackgroundColor(Color.parseColor("#66000000"));

        final LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        final int pad = SetupUi.dp(this, 22);
        card.setPadding(pad, pad, pad, pad);
        final GradientDrawable back = new GradientDrawable();
        back.setColor(SetupUi.surface(this));
        back.setCornerRadius(SetupUi.dp(this, 22));
        card.setBackground(back);

        card.addView(SetupUi.text(this, getString(title()), 22, true));

        text = SetupUi.text(this, getString(R.string.ra_text_starting), 16, false);
        text.setTextColor(SetupUi.secondaryTextColor(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = SetupUi.dp(this, 10);
        card.addView(text, lp);

        ok = SetupUi.primary(this, getString(android.R.string.ok));
        // Until onResume finds the service cannot run, OK only closes the card.
        ok.setOnClickListener(v -> finish());
        lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = SetupUi.dp(this, 18);
        card.addView(ok, lp);

        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(
                -1, -2, Gravity.CENTER);
        final int m = SetupUi.dp(this, 24);
        cp.setMargins(m, m, m, m);
        scrim.addView(card, cp);

        // Tapping outside the card dismisses it, and touching anywhere in the card does nothing.
        scrim.setOnClickListener(v -> finish());
        // The card consumes its own taps, so they never reach the scrim's dismiss listener.
        card.setClickable(true);

        setContentView(scrim);
    }

    private int title() {
        if ("update".equals(why)) return R.string.ra_title_update;
        if ("boot".equals(why)) return R.string.ra_title_boot;
        // Every other cause reads as stopped.
        return R.string.ra_title_stopped;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consume any reminder notification that was posted.
        AlwaysReady.cancelReminder(this);

        // canRun is read before ensureRunning, and it alone decides the text and the button.
        final boolean can = AlwaysReady.canRun(this);

        // Try to get the service running again while the card is in the foreground.
        AlwaysReady.ensureRunning(this, "popup_" + why);

        text.setText(can ? R.string.ra_text_running : R.string.ra_text_open);
        if (!can) {
            ok.setText(R.string.ra_open);
            // The app may have no launch intent; the card finishes either way.
            ok.setOnClickListener(v -> {
                Intent app = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (app != null) startActivity(app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            });
        }

        VaEvents.event(can ? "Ar_popup_started" : "Ar_popup_cant_start");
    }
}
