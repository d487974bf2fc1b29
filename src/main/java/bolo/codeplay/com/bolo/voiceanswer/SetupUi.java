package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import bolo.codeplay.com.bolo.R;

/**
 * The UI kit of the voice-answer screens, which are built in code: colours that stay readable on
 * the screen's surface, text, buttons, cards, badges and the accessibility helpers they share.
 */
public final class SetupUi {

    /** Accent, also the fill of primary buttons (white text on it reads well). */
    public static final int BLUE = 0xFF2563EB;
    public static final int GREEN = 0xFF16A34A;
    public static final int AMBER = 0xFFD97706;
    public static final int RED = 0xFFDC2626;
    /** Badges of steps that are not next. */
    public static final int GREY = 0xFF6B7280;

    private static final int LIGHT_SURFACE = 0xFFFFFFFF;
    private static final int DARK_SURFACE = 0xFF111827;

    private static Typeface regular;
    private static Typeface bold;

    private SetupUi() {
    }

    // ----- sizes -----

    /** Density-independent pixels to pixels, rounded. */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // ----- colours -----

    /** The background the screens draw on: the theme's background colour. */
    public static int surface(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                && Color.alpha(value.data) == 0xFF) {
            return value.data;
        }
        int night = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? DARK_SURFACE : LIGHT_SURFACE;
    }

    /** True when the surface is dark, so text and accents have to be light. */
    public static boolean darkSurface(Context context) {
        return luminance(surface(context)) < 0.4;
    }

    public static int textColor(Context context) {
        return darkSurface(context) ? 0xFFF3F4F6 : 0xFF111827;
    }

    public static int secondaryTextColor(Context context) {
        return darkSurface(context) ? 0xFFA1A8B3 : 0xFF4B5563;
    }

    /**
     * The colour shifted just enough (darker on a light surface, lighter on a dark one) to be
     * read as text on the surface, at a contrast of at least 4.5:1.
     */
    public static int onSurface(Context context, int color) {
        int surface = surface(context);
        int toward = luminance(surface) < 0.4 ? Color.WHITE : Color.BLACK;
        int opaque = color | 0xFF000000;
        for (int step = 0; step <= 20; step++) {
            int c = blend(opaque, toward, step / 20f);
            if (contrast(c, surface) >= 4.5) return c;
        }
        return toward;
    }

    private static int blend(int from, int to, float amount) {
        float keep = 1f - amount;
        return Color.rgb(
                Math.round(Color.red(from) * keep + Color.red(to) * amount),
                Math.round(Color.green(from) * keep + Color.green(to) * amount),
                Math.round(Color.blue(from) * keep + Color.blue(to) * amount));
    }

    /** Relative luminance as defined for WCAG contrast. */
    private static double luminance(int color) {
        return 0.2126 * channel(Color.red(color))
                + 0.7152 * channel(Color.green(color))
                + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    // ----- text -----

    /** The app's UI font, falling back to the system sans-serif. */
    public static Typeface font(Context context, boolean isBold) {
        Typeface cached = isBold ? bold : regular;
        if (cached != null) return cached;
        Typeface face = null;
        try {
            face = ResourcesCompat.getFont(context, isBold ? R.font.ui_bold : R.font.ui_normal);
        } catch (Throwable ignored) {
            // no bundled font: the system one is used
        }
        if (face == null) face = isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        if (isBold) bold = face; else regular = face;
        return face;
    }

    /** A text in the screen's text colour, sized in sp. */
    public static TextView text(Context context, CharSequence text, float sp, boolean isBold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface(font(context, isBold));
        view.setTextColor(textColor(context));
        view.setLineSpacing(0f, 1.1f);
        return view;
    }

    /**
     * Sets the text only when it differs, so a live region is not announced again for the same
     * words.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        if (view == null) return;
        if (!TextUtils.equals(view.getText(), text)) view.setText(text);
    }

    // ----- buttons -----

    /** The main action: a full accent pill with white text. */
    public static Button primary(Context context, CharSequence text) {
        Button b = baseButton(context, text);
        b.setTextColor(Color.WHITE);
        b.setTypeface(font(context, true));
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        b.setMinHeight(dp(context, 52));
        b.setMinimumHeight(dp(context, 52));
        b.setBackground(pressable(context, BLUE, 26, 0x33FFFFFF));
        return b;
    }

    /** A quieter action: accent text without a fill. */
    public static Button secondary(Context context, CharSequence text) {
        Button b = baseButton(context, text);
        b.setTextColor(onSurface(context, BLUE));
        b.setTypeface(font(context, true));
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setMinHeight(dp(context, 48));
        b.setMinimumHeight(dp(context, 48));
        b.setBackground(pressable(context, Color.TRANSPARENT, 24,
                darkSurface(context) ? 0x33FFFFFF : 0x1F000000));
        return b;
    }

    private static Button baseButton(Context context, CharSequence text) {
        Button b = new Button(context);
        b.setText(text);
        b.setAllCaps(false);
        b.setGravity(Gravity.CENTER);
        b.setStateListAnimator(null);
        int h = dp(context, 20);
        b.setPadding(h, dp(context, 10), h, dp(context, 10));
        return b;
    }

    /** A rounded fill with a press ripple over it, clipped to the same shape. */
    private static RippleDrawable pressable(Context context, int color, float radiusDp, int rippleColor) {
        return new RippleDrawable(ColorStateList.valueOf(rippleColor),
                fill(context, color, radiusDp), fill(context, Color.WHITE, radiusDp));
    }

    // ----- shapes -----

    /** A filled rounded rectangle; the radius is in dp. */
    public static GradientDrawable fill(Context context, int color, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(dp(context, radiusDp));
        d.setColor(color);
        return d;
    }

    /**
     * A card background: a soft tint of the surface with a thin border. A highlighted card (the
     * next step, something to fix) gets an accent tint and a thicker accent border.
     */
    public static GradientDrawable card(Context context, boolean highlighted) {
        boolean dark = darkSurface(context);
        GradientDrawable d = fill(context, highlighted
                ? (dark ? 0xFF1E2A4A : 0xFFEFF6FF)
                : (dark ? 0xFF1C1F2A : 0xFFF4F6FB), 16);
        if (highlighted) {
            d.setStroke(dp(context, 2), onSurface(context, BLUE));
        } else {
            d.setStroke(Math.max(1, dp(context, 1)), dark ? 0x22FFFFFF : 0x14000000);
        }
        return d;
    }

    /**
     * A round badge of the given size in dp with white text: a step number, a check or "!".
     * Decorative for screen readers; the texts next to it say the same.
     */
    public static TextView badge(Context context, String text, int color, int sizeDp) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(Color.WHITE);
        b.setTypeface(font(context, true));
        b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp * 0.42f);
        b.setIncludeFontPadding(false);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(color);
        b.setBackground(disc);
        b.setMinWidth(dp(context, sizeDp));
        b.setMinHeight(dp(context, sizeDp));
        b.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return b;
    }

    /** The small red "Required" pill of a step that can't be left out. */
    public static TextView requiredPill(Context context) {
        TextView pill = text(context, context.getString(R.string.st_required), 12, true);
        pill.setTextColor(Color.WHITE);
        pill.setBackground(fill(context, RED, 12));
        pill.setPadding(dp(context, 10), dp(context, 3), dp(context, 10), dp(context, 3));
        pill.setGravity(Gravity.CENTER);
        return pill;
    }

    /**
     * The box shown under a required step that was refused: a red "!" and why the step has to be
     * allowed.
     */
    public static LinearLayout requiredCallout(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        int p = dp(context, 12);
        box.setPadding(p, p, p, p);
        int red = onSurface(context, RED);
        GradientDrawable bg = fill(context, (RED & 0x00FFFFFF)
                | (darkSurface(context) ? 0x33000000 : 0x14000000), 14);
        bg.setStroke(dp(context, 1), red);
        box.setBackground(bg);

        TextView mark = badge(context, "!", RED, 28);
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(dp(context, 28), dp(context, 28));
        mp.rightMargin = dp(context, 12);
        box.addView(mark, mp);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView head = text(context, context.getString(R.string.st_required), 15, true);
        head.setTextColor(red);
        texts.addView(head);
        TextView body = text(context,
                context.getString(R.string.please_allow_all_the_required_permissions), 15, false);
        texts.addView(body);
        box.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return box;
    }

    /**
     * A short "how to" for the settings screens that need finding one's way (the app list, then
     * the switch): the screen's name and numbered steps. Null for tasks that need no guide.
     */
    public static LinearLayout howToCard(Context context, String taskId) {
        int title;
        int[] steps;
        if ("overlay".equals(taskId)) {
            title = R.string.st_overlay_demo_title;
            steps = new int[]{R.string.st_overlay_demo_s1, R.string.st_overlay_demo_s2,
                    R.string.st_overlay_demo_s3};
        } else if ("notif_access".equals(taskId)) {
            title = R.string.st_notif_demo_title;
            steps = new int[]{R.string.st_overlay_demo_s3, R.string.st_notif_demo_s2};
        } else {
            return null;
        }
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int p = dp(context, 14);
        card.setPadding(p, dp(context, 12), p, dp(context, 12));
        card.setBackground(card(context, false));

        TextView head = text(context, context.getString(title), 15, true);
        ViewCompat.setAccessibilityHeading(head, true);
        card.addView(head);
        for (int i = 0; i < steps.length; i++) {
            TextView step = text(context, (i + 1) + ".  " + context.getString(steps[i]), 15, false);
            step.setTextColor(secondaryTextColor(context));
            step.setPadding(0, dp(context, 6), 0, 0);
            card.addView(step);
        }
        return card;
    }

    // ----- accessibility -----

    /** Screen readers announce the view as a button. */
    public static void asButton(View view) {
        asButton(view, null);
    }

    /**
     * Screen readers announce the view as a button; a non-empty label names what a double tap
     * does ("Double-tap to ...").
     */
    public static void asButton(View view, CharSequence actionLabel) {
        if (view == null) return;
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
                if (!TextUtils.isEmpty(actionLabel)) {
                    info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.ACTION_CLICK, actionLabel));
                }
            }
        });
    }

    /** Moves the screen reader's focus to the view once it is laid out. Nothing without one. */
    public static void focusForAccessibility(final View view) {
        if (view == null) return;
        AccessibilityManager am = (AccessibilityManager) view.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null || !am.isEnabled()) return;
        view.post(() -> {
            if (!view.isAttachedToWindow()) return;
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        });
    }

    // ----- window and visibility -----

    /**
     * Pads the activity's content by the system bars (and the keyboard at the bottom), so an
     * edge-to-edge window keeps its content off the status and navigation bars.
     */
    public static void fitSystemBars(Activity activity, final boolean top, final boolean bottom) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) return;
        final View root = content.getChildAt(0);
        final int left0 = root.getPaddingLeft();
        final int top0 = root.getPaddingTop();
        final int right0 = root.getPaddingRight();
        final int bottom0 = root.getPaddingBottom();
        root.setOnApplyWindowInsetsListener((v, insets) -> {
            int l, t, r, b;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Insets bars = insets.getInsets(WindowInsets.Type.systemBars()
                        | WindowInsets.Type.displayCutout());
                Insets ime = insets.getInsets(WindowInsets.Type.ime());
                l = bars.left;
                t = bars.top;
                r = bars.right;
                b = Math.max(bars.bottom, ime.bottom);
            } else {
                l = insets.getSystemWindowInsetLeft();
                t = insets.getSystemWindowInsetTop();
                r = insets.getSystemWindowInsetRight();
                b = insets.getSystemWindowInsetBottom();
            }
            v.setPadding(left0 + l, top0 + (top ? t : 0), right0 + r, bottom0 + (bottom ? b : 0));
            return insets;
        });
        root.requestApplyInsets();
    }

    /**
     * Makes sure a tab's view is visible: a page transition cut short can leave it hidden,
     * transparent or moved away.
     */
    public static void ensureShown(final View view) {
        if (view == null) return;
        revealView(view);
        // Once more after the current frame, in case an animation still running moves it again.
        view.post(() -> revealView(view));
    }

    /** Puts the view back to fully visible, in place, at full size. */
    public static void revealView(View view) {
        if (view == null) return;
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
