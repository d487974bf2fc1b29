/*
 * Decides after each call whether to show a follow-up screen, then builds it in code: avatar,
 * name, a detail line, action buttons and a close button in a scroll view. The static helpers read
 * and write one private preferences file. maybeShow checks those settings and starts the activity
 * with the number, call kind and seconds as extras, which onCreate reads back. Each action hands
 * its intent to open, which closes the screen only once that intent has started.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bolo.codeplay.com.bolo.R;

/**
 * The screen after a call: who it was, how it went, and quick actions (call back, message,
 * WhatsApp, save the contact, block). Shown for everyone or only for numbers not in the contacts,
 * after incoming and/or outgoing calls, as set in Settings.
 */
public class AfterCallActivity extends AppCompatActivity {

    /**
     * Holds the keys "mode", "after_outgoing" and "after_incoming", shared by every static helper
     * below.
     */
    private static final String PREFS = "vani_after_call";
    static final String EXTRA_NUMBER = "number";
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_SECONDS = "seconds";

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "everyone" or "unknown" (numbers that are not contacts). */
    public static String mode(Context c) {
        // Any value other than "unknown" acts like "everyone" in maybeShow, since only that exact
        // string is tested.
        return prefs(c).getString("mode", "everyone");
    }

    public static void setMode(Context c, String mode) {
        prefs(c).edit().putString("mode", mode).apply();
    }

    /** Whether the screen follows outgoing (or incoming) calls. */
    public static boolean showsAfter(Context c, boolean outgoing) {
        // Defaults differ by direction: incoming calls show the screen until it is switched off,
        // and outgoing ones only once it is switched on.
        return prefs(c).getBoolean(outgoing ? "after_outgoing" : "after_incoming", !outgoing);
    }

    public static void setShowsAfter(Context c, boolean outgoing, boolean on) {
        prefs(c).edit().putBoolean(outgoing ? "after_outgoing" : "after_incoming", on).apply();
    }

    /** Opens the screen after a call when the settings ask for it. */
    static void maybeShow(Context c, String number, boolean outgoing, String type, long seconds) {
        try {
            // A null or empty number, or a direction that is switched off, stops here before any
            // contact lookup.
            if (TextUtils.isEmpty(number) || !showsAfter(c, outgoing)) return;
            // Needs the overlay permission to open from the background.
            if (!VoiceAnswer.hasOverlay(c)) return;
            // A name that differs from the number counts as a saved contact, so "unknown" mode
            // skips it; onCreate applies the same test.
            if ("unknown".equals(mode(c))
                    && !number.equals(PhoneCallActivity.displayName(c, number))) return;
            // NEW_TASK is required to start an activity from a non-activity context, and
            // EXCLUDE_FROM_RECENTS keeps the screen out of the recent-apps list.
            c.startActivity(new Intent(c, AfterCallActivity.class)
                    .putExtra(EXTRA_NUMBER, number)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_SECONDS, seconds)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            VaEvents.event("Ac_shown_" + type);
        } catch (Throwable t) {
            // Any failure, including in the preference or contact lookups, is only reported, so
            // the caller's call handling is never interrupted.
            VaEvents.nonFatal("after_call_show", t);
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        final String number = getIntent().getStringExtra(EXTRA_NUMBER);
        // Without a number there is nothing to show or act on, so the screen closes at once.
        if (TextUtils.isEmpty(number)) {
            finish();
            return;
        }
        final String name = PhoneCallActivity.displayName(this, number);
        // A name equal to the number means no contact matched, which changes the avatar, the
        // detail line and whether saving is offered.
        final boolean known = !number.equals(name);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        long seconds = getIntent().getLongExtra(EXTRA_SECONDS, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int p = SetupUi.dp(this, 20);
        root.setPadding(p, SetupUi.dp(this, 32), p, p);

        root.addView(PhoneUi.avatar(this, known ? name : null, 80));
        TextView title = SetupUi.text(this, name, 24, true);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, SetupUi.dp(this, 12), 0, 0);
        root.addView(title);
        // Joins up to three parts with a middle dot: the number (contacts only), the call kind
        // (missed, out, else incoming, even for a null type), and an m:ss duration when seconds is
        // positive. For example, 125 seconds gives 2:05, and 0 seconds drops the part.
        String detail = (known ? number + " \u00b7 " : "")
                + ("missed".equals(type) ? getString(R.string.a11y_call_missed)
                : "out".equals(type) ? getString(R.string.a11y_call_outgoing)
                : getString(R.string.a11y_call_incoming))
                + (seconds > 0 ? " \u00b7 " + (seconds / 60) + ":" + String.format(java.util.Locale.ROOT, "%02d", seconds % 60) : "");
        TextView sub = SetupUi.text(this, detail, 15, false);
        sub.setTextColor(SetupUi.secondaryTextColor(this));
        sub.setGravity(Gravity.CENTER);
        sub.setPadding(0, 0, 0, SetupUi.dp(this, 20));
        root.addView(sub);

        root.addView(action(getString(R.string.a11y_action_call), true, () -> {
            VaEvents.event("Ac_call_back");
            open(ContactActions.call(this, number));
        }));
        root.addView(action(getString(R.string.a11y_action_message), false, () -> {
            VaEvents.event("Ac_sms");
            open(ContactActions.sms(number));
        }));
        // The chat-app action appears only when ContactActions reports an installed app, and the
        // label it passes back becomes the event name.
        if (!ContactActions.installedWhatsApps(this).isEmpty()) {
            root.addView(action(getString(R.string.a11y_action_whatsapp), false,
                    () -> ContactActions.openWhatsApp(this, number, (label, intent) -> {
                        VaEvents.event(label);
                        open(intent);
                    })));
        }
        // Saving is offered only for numbers that matched no contact, with the number prefilled in
        // the system insert-contact screen.
        if (!known) {
            root.addView(action(getString(R.string.a11y_action_add_contact), false, () -> {
                VaEvents.event("Ac_save_contact");
                open(new Intent(ContactsContract.Intents.Insert.ACTION)
                        .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, number));
            }));
        }
        // Blocking waits for confirmation from ContactActions, and the screen closes only after
        // the number is blocked.
        root.addView(action(getString(R.string.a11y_action_block), false,
                () -> ContactActions.confirmBlock(this, number, known ? name : null, () -> {
                    CallBlocker.block(this, number);
                    finish();
                })));
        Button close = SetupUi.secondary(this, getString(R.string.a11y_close));
        close.setOnClickListener(v -> finish());
        root.addView(close, spaced());

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(SetupUi.surface(this));
        scroll.addView(root);
        setContentView(scroll);
        SetupUi.fitSystemBars(this, true, true);
    }

    /**
     * Builds full-width, wrap-height params with a 10 dp top gap, as a new object for each button.
     */
    private LinearLayout.LayoutParams spaced() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SetupUi.dp(this, 10);
        return lp;
    }

    private Button action(String label, boolean primary, Runnable run) {
        Button b = primary ? SetupUi.primary(this, label) : SetupUi.secondary(this, label);
        b.setOnClickListener(v -> run.run());
        b.setLayoutParams(spaced());
        return b;
    }

    /**
     * The screen finishes only when startActivity succeeds; otherwise the failure is reported and
     * the screen stays open for another choice.
     */
    void open(Intent intent) {
        try {
            startActivity(intent);
            finish();
        } catch (Throwable t) {
            VaEvents.nonFatal("after_call_open", t);
        }
    }
}
