/*
 * Builds the fake-call setup screen entirely in code: a caller-name field, a row of delay chips,
 * warnings for missing permissions with buttons to fix them, a choice of voice line and a Start
 * button. The fields delay and voice hold the current choice. They are seeded from FakeCall's
 * saved values, changed by chip taps and radio checks, and saved only when Start is tapped.
 * paintChips redraws which chip is selected and shows or hides the permission warnings. It runs at
 * the end of onCreate and again in onResume, so the warnings refresh after the user returns from a
 * settings page.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import bolo.codeplay.com.bolo.R;

import java.util.ArrayList;
import java.util.List;

public class FakeCallSetupActivity extends AppCompatActivity {

    private EditText name;
    private TextView overlayHint, fsiHint;
    private Button overlayFix, fsiFix;
    /**
     * Selected delay, in the units of FakeCall.DELAYS; each chip's tag is compared to it by
     * equality, and any value above zero counts as a delayed call.
     */
    int delay;
    /**
     * Index into FakeCall.VOICE_LINES of the checked option; index 0 is the "no voice" entry.
     */
    int voice;
    /**
     * Filled in onCreate in DELAYS order so paintChips can walk every chip.
     */
    private final List<Button> chips = new ArrayList<Button>();

    /**
     * Bold 18sp label marked as an accessibility heading, so screen-reader users can jump between
     * sections.
     */
    private TextView heading(int textRes) {
        TextView label = SetupUi.text(this, getString(textRes), 18f, true);
        ViewCompat.setAccessibilityHeading(label, true);
        return label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VaEvents.event("Fc_open");
        setTitle(R.string.fc_title);
        // Seed the selection from saved settings; edits stay in these fields until Start saves
        // them.
        delay = FakeCall.delay(this);
        voice = FakeCall.voice(this);

        ScrollView scroll = new SafeScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = SetupUi.dp(this, 20);
        root.setPadding(pad, pad, pad, SetupUi.dp(this, 40));
        scroll.addView(root);

        TextView header = SetupUi.text(this, getString(R.string.fc_title), 26f, true);
        ViewCompat.setAccessibilityHeading(header, true);
        root.addView(header);
        TextView intro = SetupUi.text(this, getString(R.string.fc_intro), 16f, false);
        intro.setTextColor(SetupUi.secondaryTextColor(this));
        root.addView(intro, spaced(6));

        root.addView(heading(R.string.fc_caller), spaced(22));
        name = new EditText(this);
        name.setSingleLine(true);
        name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        name.setHint(R.string.fc_caller_default);
        // Prefill the saved name; an empty value leaves the fc_caller_default hint showing.
        name.setText(FakeCall.prefs(this).getString("name", ""));
        name.setTextSize(18f);
        name.setMinHeight(SetupUi.dp(this, 52));
        name.setContentDescription(getString(R.string.fc_caller));
        root.addView(name, spaced(4));

        root.addView(heading(R.string.fc_when), spaced(22));
        HorizontalScrollView chipScroller = new HorizontalScrollView(this);
        chipScroller.setHorizontalScrollBarEnabled(false);
        LinearLayout chipRow = new LinearLayout(this);
        // DELAYS and DELAY_LABELS are parallel arrays read with the same index; the value goes
        // into the chip's tag as a boxed Integer, which paintChips unboxes.
        for (int i = 0; i < FakeCall.DELAYS.length; i++) {
            final int value = FakeCall.DELAYS[i];
            Button chip = new Button(this);
            chip.setAllCaps(false);
            chip.setText(FakeCall.DELAY_LABELS[i]);
            chip.setTypeface(SetupUi.font(this, true));
            chip.setTextSize(15f);
            chip.setMinHeight(SetupUi.dp(this, 48));
            // TextView's min height and View's minimum height are separate properties; both are
            // set so the chip keeps a 48dp touch target.
            chip.setMinimumHeight(SetupUi.dp(this, 48));
            chip.setPadding(SetupUi.dp(this, 18), 0, SetupUi.dp(this, 18), 0);
            chip.setTag(value);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Only the in-memory delay changes here; the repaint also updates the
                    // permission warnings, since they depend on delay.
                    delay = value;
                    paintChips();
                }
            });
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cp.rightMargin = SetupUi.dp(this, 8);
            chipRow.addView(chip, cp);
            chips.add(chip);
        }
        chipScroller.addView(chipRow);
        root.addView(chipScroller, spaced(8));

        // Warning and fix button start out visible; paintChips decides their real visibility
        // before the screen is shown.
        overlayHint = SetupUi.text(this, getString(R.string.fc_need_overlay), 14f, false);
        overlayHint.setTextColor(SetupUi.onSurface(this, SetupUi.AMBER));
        root.addView(overlayHint, spaced(8));
        overlayFix = SetupUi.secondary(this, getString(R.string.fc_allow));
        overlayFix.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                VaEvents.event("Fc_overlay_fix");
                // Open this app's own overlay page; if that launch throws, the catch opens the
                // general Settings screen instead.
                try {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
                } catch (Throwable t) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        });
        root.addView(overlayFix);
        fsiHint = SetupUi.text(this, getString(R.string.fc_need_fsi), 14f, false);
        fsiHint.setTextColor(SetupUi.onSurface(this, SetupUi.AMBER));
        root.addView(fsiHint, spaced(8));
        fsiFix = SetupUi.secondary(this, getString(R.string.fc_allow));
        fsiFix.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                VaEvents.event("Fc_fsi_fix");
                try {
                    // Same pattern for the full-screen-intent page: any failure to open it falls
                    // back to general Settings.
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                        Uri.parse("package:" + getPackageName())));
                } catch (Throwable t) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        });
        root.addView(fsiFix);

        root.addView(heading(R.string.fc_voice), spaced(18));
        RadioGroup voiceGroup = new RadioGroup(this);
        for (int i = 0; i < FakeCall.VOICE_LINES.length; i++) {
            final int index = i;
            RadioButton option = new RadioButton(this);
            // Give each option a distinct id, which RadioGroup uses to track the checked button.
            option.setId(View.generateViewId());
            // Entry 0 is labelled with fc_voice_none and its VOICE_LINES value is not read; the
            // others show their line wrapped in curly quotes.
            option.setText(i == 0
                ? getString(R.string.fc_voice_none)
                : "\u201c" + getString(FakeCall.VOICE_LINES[i]) + "\u201d");
            option.setTextSize(16f);
            option.setTypeface(SetupUi.font(this, false));
            option.setMinHeight(SetupUi.dp(this, 48));
            option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton b, boolean checked) {
                    // The listener fires for both the newly checked and the unchecked button; only
                    // the checked one updates voice.
                    if (checked) voice = index;
                }
            });
            voiceGroup.addView(option);
            // The listener is already attached, so this check fires it, but it assigns the same
            // index that voice already holds.
            if (i == voice) option.setChecked(true);
        }
        root.addView(voiceGroup, spaced(4));

        View start = SetupUi.primary(this, getString(R.string.fc_start));
        start.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Save first; toastStarted reads the delay back from the saved settings, not from
                // this field.
                FakeCall.save(FakeCallSetupActivity.this,
                    name.getText() == null ? "" : name.getText().toString().trim(), delay, voice);
                // On Android 13+ a delayed call asks for notification permission when
                // FakeCall.canNotify is false; the request is asynchronous, and the start below
                // goes ahead without waiting for the answer.
                if (delay > 0 && !FakeCall.canNotify(FakeCallSetupActivity.this)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    VaEvents.event("Fc_ask_notifications");
                    ActivityCompat.requestPermissions(FakeCallSetupActivity.this,
                        new String[]{ Manifest.permission.POST_NOTIFICATIONS }, 7405);
                }
                FakeCall.start(FakeCallSetupActivity.this);
                // A delayed call shows when it will ring and sends the task to the background;
                // with delay 0 the screen stays as it is.
                if (delay > 0) {
                    toastStarted();
                    moveTaskToBack(true);
                }
            }
        });
        root.addView(start, spaced(26));

        TextView note = SetupUi.text(this, getString(R.string.fc_note), 13f, false);
        note.setTextColor(SetupUi.secondaryTextColor(this));
        root.addView(note, spaced(14));

        setContentView(scroll);
        SetupUi.fitSystemBars(this, true, true);
        // Runs last because it dereferences overlayHint, overlayFix, fsiHint and fsiFix, all
        // assigned above.
        paintChips();
    }

    @Override public void onResume() {
        super.onResume();
        // Re-check the permissions when the user returns, for example from the overlay settings
        // page; the null check skips the repaint if the views were never built.
        if (overlayHint != null) paintChips();
    }

    /** Selected-state mirror of the tapped chip: filled accent pill + on-accent text. */
    void paintChips() {
        for (Button b : chips) {
            // Reads back the Integer stored by setTag in onCreate.
            int d = ((Integer) b.getTag()).intValue();
            boolean selected = d == delay;
            b.setBackground(selected
                ? SetupUi.fill(this, SetupUi.BLUE, 24) : SetupUi.card(this, false));
            b.setTextColor(selected ? Color.WHITE : SetupUi.textColor(this));
            b.setSelected(selected);
            // Appends the fc_selected text, so a screen reader announces which delay is chosen.
            b.setContentDescription(b.getText()
                + (selected ? ", " + getString(R.string.fc_selected) : ""));
        }
        // Only a delayed call needs the overlay and full-screen permissions.
        boolean needOverlay = delay > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Settings.canDrawOverlays(this);
        // The overlay check applies only from Android Q (API 29); below that, or with delay 0,
        // both overlay views are hidden.
        overlayHint.setVisibility(needOverlay ? View.VISIBLE : View.GONE);
        overlayFix.setVisibility(needOverlay ? View.VISIBLE : View.GONE);
        boolean needFsi = delay > 0 && !FakeCall.canFullScreen(this);
        fsiHint.setVisibility(needFsi ? View.VISIBLE : View.GONE);
        fsiFix.setVisibility(needFsi ? View.VISIBLE : View.GONE);
    }

    /**
     * Full-width, wrap-height params with a top margin converted from dp; each call returns a new
     * instance.
     */
    private LinearLayout.LayoutParams spaced(int topDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SetupUi.dp(this, topDp);
        return lp;
    }

    private void toastStarted() {
        // Uses the saved delay, which Start has just written; a value of 0 shows no toast.
        int d = FakeCall.delay(this);
        if (d > 0) {
            Toast.makeText(this,
                getString(R.string.fc_scheduled, FakeCall.delayLabel(this, d)),
                Toast.LENGTH_LONG).show();
        }
    }
}
