/*
 * Builds a dial screen in code where the typed number lives in one TextView that the keys, delete
 * and call all work on. The number can come from the intent's extra or a tel: address, both on
 * creation and when an existing instance receives a new intent. Calling needs CALL_PHONE: without
 * it the permission is requested, and a grant runs call() again. The call is placed through
 * TelecomManager while the app is the default phone app, otherwise by an ACTION_CALL intent, and
 * the screen closes once it is started.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import bolo.codeplay.com.bolo.R;

/**
 * The keypad of the app as the phone app (the DIAL screen): digits with their letters, long-press
 * 0 for "+", delete (long-press clears), and call.
 */
public class PhoneDialpadActivity extends AppCompatActivity {

    /**
     * Extra key shared by intent() and fill().
     */
    private static final String EXTRA_NUMBER = "number";
    /**
     * Request code matched in onRequestPermissionsResult to retry the call.
     */
    private static final int REQUEST_CALL = 4418;

    TextView number;

    public static Intent intent(Context ctx, String number) {
        Intent i = new Intent(ctx, PhoneDialpadActivity.class);
        // An empty number adds no extra, so the screen opens blank.
        if (!TextUtils.isEmpty(number)) i.putExtra(EXTRA_NUMBER, number);
        return i;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(SetupUi.surface(this));
        int p = SetupUi.dp(this, 16);
        root.setPadding(p, SetupUi.dp(this, 32), p, p);

        number = SetupUi.text(this, "", 32, false);
        number.setGravity(Gravity.CENTER);
        number.setSingleLine(true);
        // Ellipsizing at the start keeps the last typed digits visible when the number is too
        // long.
        number.setEllipsize(TextUtils.TruncateAt.START);
        number.setMinHeight(SetupUi.dp(this, 56));
        root.addView(number, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View space = new View(this);
        // The weight-1 spacer pushes the keypad and call row to the bottom.
        root.addView(space, new LinearLayout.LayoutParams(1, 0, 1f));

        GridLayout keys = new GridLayout(this);
        keys.setColumnCount(3);
        for (char k : "123456789*0#".toCharArray()) {
            keys.addView(key(k));
        }
        root.addView(keys);

        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, SetupUi.dp(this, 12), 0, 0);
        View left = new View(this);
        // A blank 72 dp view balances the 72 dp delete key on the right so the call button stays
        // centred.
        row.addView(left, new LinearLayout.LayoutParams(SetupUi.dp(this, 72), 1));
        LinearLayout call = PhoneUi.roundButton(this, R.drawable.ic_ph_call,
                getString(R.string.a11y_g3_call), PhoneUi.GREEN, 0xFFFFFFFF, 72,
                SetupUi.textColor(this), v -> call());
        row.addView(call, new LinearLayout.LayoutParams(SetupUi.dp(this, 120),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView delete = SetupUi.text(this, "\u232B", 28, false);
        delete.setGravity(Gravity.CENTER);
        delete.setContentDescription(getString(R.string.a11y_delete));
        SetupUi.asButton(delete);
        delete.setOnClickListener(v -> {
            CharSequence t = number.getText();
            // Removes the last character; does nothing when empty.
            if (t.length() > 0) number.setText(t.subSequence(0, t.length() - 1));
        });
        delete.setOnLongClickListener(v -> {
            number.setText("");
            // Returning true consumes the long press so the click does not also delete a
            // character.
            return true;
        });
        row.addView(delete, new LinearLayout.LayoutParams(SetupUi.dp(this, 72), SetupUi.dp(this, 72)));
        root.addView(row);

        setContentView(root);
        SetupUi.fitSystemBars(this, true, true);
        // Runs after the views exist because fill writes to the number view.
        fill(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fill(intent);
    }

    /** The number handed over: the extra, or a tel: address of a DIAL intent. */
    void fill(Intent i) {
        // The extra wins over the data; for tel:5551234 the scheme-specific part gives 5551234.
        // When neither yields a number the current text is kept.
        String n = i.getStringExtra(EXTRA_NUMBER);
        Uri data = i.getData();
        if (TextUtils.isEmpty(n) && data != null && "tel".equals(data.getScheme())) {
            n = data.getSchemeSpecificPart();
        }
        if (!TextUtils.isEmpty(n)) number.setText(n);
    }

    private View key(final char k) {
        LinearLayout key = new LinearLayout(this);
        key.setOrientation(LinearLayout.VERTICAL);
        key.setGravity(Gravity.CENTER);
        TextView digit = SetupUi.text(this, String.valueOf(k), 28, false);
        digit.setGravity(Gravity.CENTER);
        key.addView(digit);
        String letters = PhoneUi.letters(k);
        // 0 shows "+" for its long press; keys for which PhoneUi.letters returns null get an empty
        // label.
        TextView sub = SetupUi.text(this, k == '0' ? "+" : letters == null ? "" : letters, 11, false);
        sub.setTextColor(SetupUi.secondaryTextColor(this));
        sub.setGravity(Gravity.CENTER);
        key.addView(sub);
        int s = SetupUi.dp(this, 80);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = s;
        lp.height = s;
        key.setLayoutParams(lp);
        key.setContentDescription(String.valueOf(k));
        SetupUi.asButton(key);
        key.setOnClickListener(v -> number.append(String.valueOf(k)));
        if (k == '0') {
            // Long-pressing 0 appends "+" instead of a 0; returning true stops the click from also
            // adding the digit.
            key.setOnLongClickListener(v -> {
                number.append("+");
                return true;
            });
        }
        return key;
    }

    @SuppressLint("MissingPermission")
    void call() {
        // Surrounding spaces are trimmed, and an empty number does nothing.
        String n = number.getText().toString().trim();
        if (n.isEmpty()) return;
        if (!VoiceAnswer.has(this, Manifest.permission.CALL_PHONE)) {
            // Returns without calling; the number is read again when call() runs after the grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
            return;
        }
        Uri uri = Uri.fromParts("tel", n, null);
        VaEvents.event("Ph_dial_call");
        try {
            TelecomManager tm = (TelecomManager) getSystemService(TELECOM_SERVICE);
            // placeCall is used only while the app holds the phone role; otherwise the system
            // handles ACTION_CALL.
            if (tm != null && PhoneRole.isDefault(this)) {
                tm.placeCall(uri, null);
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, uri));
            }
            // Reached only when placing the call did not throw; on failure it is reported and the
            // screen stays open with the number.
            finish();
        } catch (Throwable t) {
            VaEvents.nonFatal("dial_call", t);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // A result of 0 is PERMISSION_GRANTED; a denial leaves the screen as it is.
        if (requestCode == REQUEST_CALL && results.length > 0 && results[0] == 0) call();
    }
}
