/*
 * Builds the views shared by the phone screens: caller avatars, dial-pad key letters, oval
 * backgrounds and labelled round buttons. avatar gets its text from initials and picks its colour
 * from the name's hash. roundButton draws its icon on an oval and tags it "circle". setOn later
 * finds that tag to restyle the button, so it only acts on buttons holding such a child, as
 * roundButton makes them.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import bolo.codeplay.com.bolo.R;

import java.util.Locale;

/** Shared views and drawables for the phone screens. */
final class PhoneUi {

    private PhoneUi() {}

    static final int RED = Color.parseColor("#EF4444");
    static final int GREEN = Color.parseColor("#22C55E");

    /** A round avatar showing the caller's initials, in a colour chosen from their name. */
    public static TextView avatar(Context c, String name, int sizeDp) {
        final TextView a = new TextView(c);
        String init = initials(name);
        // A blank result from initials shows the placeholder glyph and uses a divisor of 3 instead
        // of 2.8. For sizeDp 56, initials get text size 20 and the glyph about 18.7.
        a.setText(init.isEmpty() ? "👤" : init);
        a.setTextColor(0xFFFFFFFF);
        a.setTextSize(sizeDp / (init.isEmpty() ? 3f : 2.8f));
        a.setTypeface(SetupUi.font(c, true));
        a.setGravity(Gravity.CENTER);
        // Java's % keeps the sign of a negative hash, hence the abs. A hash of -7 gives -1, so
        // index 1. A null name always takes index 0, and a given name always gets the same colour.
        int base = new int[]{0xFF6366F1, 0xFF8B5CF6, 0xFF0EA5E9, 0xFF14B8A6,
                0xFFF59E0B, 0xFFEC4899}[Math.abs((name == null ? 0 : name.hashCode()) % 6)];
        final GradientDrawable soft = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{base, (base & 0x00FFFFFF) | 0xAA000000});
        soft.setShape(GradientDrawable.OVAL);
        a.setBackground(soft);
        a.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return a;
    }

    /** Two words give two initials, one word gives one. Empty for numbers. */
    public static String initials(String name) {
        // Returns empty when the name is null or blank, or when its first non-space character is
        // not a letter. For example "+1 555" gives empty.
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()
                || !Character.isLetter(name.trim().charAt(0))) return "";
        // After trim, splitting on whitespace runs leaves no empty parts. "ann  marie lee" gives
        // ann, marie, lee, and so "AL".
        final String[] parts = name.trim().split("\\s+");
        String init = parts[0].substring(0, 1);
        // The second initial comes only from the last word, and only when that word starts with a
        // letter. "Bob 2" gives "B".
        if (parts.length > 1 && !parts[parts.length - 1].isEmpty()
                && Character.isLetter(parts[parts.length - 1].charAt(0)))
            init += parts[parts.length - 1].substring(0, 1);
        return init.toUpperCase(Locale.getDefault());
    }

    /** The letters printed on a dial-pad key, the way any phone shows them. */
    public static String letters(char digit) {
        switch (digit) {
            case '2': return "ABC";   case '3': return "DEF";
            case '4': return "GHI";   case '5': return "JKL";
            case '6': return "MNO";   case '7': return "PQRS";
            case '8': return "TUV";   case '9': return "WXYZ";
            case '0': return "+";
            // Keys with no letters, such as '1', '*' and '#', get a single space rather than an
            // empty string.
            default:  return " ";
        }
    }

    public static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /** A labelled button: a round icon with a word under it, like the in-call ones. */
    public static LinearLayout roundButton(Context c, int icon, String label, int bg, int fg,
                                    int diameterDp, int labelColor, View.OnClickListener click) {
        final LinearLayout h = new LinearLayout(c);
        h.setOrientation(LinearLayout.VERTICAL);
        h.setGravity(Gravity.CENTER_HORIZONTAL);

        final ImageView circle = new ImageView(c);
        // setOn looks up this tag to find the icon.
        circle.setTag("circle");
        circle.setImageResource(icon);
        circle.setColorFilter(fg);
        // Diameters of 70dp or more get a 20dp icon inset; smaller ones get 17dp.
        final int inset = SetupUi.dp(c, diameterDp >= 70 ? 20 : 17);
        circle.setPadding(inset, inset, inset, inset);
        circle.setBackground(oval(bg));
        circle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        h.addView(circle, new LinearLayout.LayoutParams(SetupUi.dp(c, diameterDp), SetupUi.dp(c, diameterDp)));

        if (!TextUtils.isEmpty(label)) {
            TextView t = SetupUi.text(c, label, 13, false);
            t.setTextColor(labelColor);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, SetupUi.dp(c, 8), 0, 0);
            t.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            h.addView(t);
        }
        // The child views are hidden from accessibility, so the container carries the label and
        // reads as one control.
        h.setContentDescription(label);
        SetupUi.asButton(h);
        h.setOnClickListener(click);
        final int pad = SetupUi.dp(c, 6);
        h.setPadding(pad, pad, pad, pad);
        return h;
    }

    /** Switch one of the in-call rounds between its two states, and say so. */
    public static void setOn(LinearLayout button, boolean on) {
        final ImageView circle = button.findViewWithTag("circle");
        // Does nothing when the view has no child tagged "circle".
        if (circle == null) return;
        final boolean was = button.isSelected();
        circle.setBackground(oval(on ? 0xFFFFFFFF : 0x26FFFFFF));
        circle.setColorFilter(on ? 0xFF1E1B4B : 0xFFFFFFFF);
        button.setSelected(on);
        Context c = button.getContext();
        ViewCompat.setStateDescription(button, c.getString(on ? R.string.ph_a11y_on : R.string.ph_a11y_off));
        // Only a real change after the first call is announced, because the marker is set below. A
        // first setOn(b, true) is silent; a later setOn(b, false) announces the label followed by
        // the off string.
        if (was != on && button.getTag(R.id.ph_toggle_init) != null)
            button.announceForAccessibility(button.getContentDescription() + ", "
                    + c.getString(on ? R.string.ph_a11y_on : R.string.ph_a11y_off));
        button.setTag(R.id.ph_toggle_init, Boolean.TRUE);
    }
}
