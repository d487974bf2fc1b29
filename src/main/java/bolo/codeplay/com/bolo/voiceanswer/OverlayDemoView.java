/*
 * Draws a looping, animated walkthrough of a settings screen inside a phone frame, with a hand
 * cursor tapping through it and a row of numbered step pills underneath. The notif flag picks one
 * of two stories for the life of the view. A repeating linear ValueAnimator, started on attach and
 * cancelled on detach, writes the progress value; onDraw derives every phase from it through
 * smoothstep windows: scroll, tap, page slide, popup, toggle, tick and hand fade. Strings, the app
 * icon and the hand path are loaded once in the constructor, and the drawing code shares one
 * Paint, RectF, Path and Matrix.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import bolo.codeplay.com.bolo.R;
import androidx.core.graphics.PathParser;

/**
 * Animated mock of the system permission screen, drawn in the app's theme, with a hand
 * that taps through the steps. With {@link #notif} it shows the notification-access flow,
 * otherwise the overlay flow (scroll the app list, tap Vani, switch its toggle on).
 */
public class OverlayDemoView extends View {

    /**
     * Pixels per dp, read once; every size in the drawing code is a dp value multiplied by this.
     */
    private final float density;
    /**
     * True gives the notification story (popup, two steps); false gives the overlay story (scroll,
     * row tap, page slide, three steps).
     */
    private final boolean notif;
    private ValueAnimator anim;
    /**
     * Position within one loop, from 0 to 1. Starting at 1 means a frame drawn before the animator
     * runs shows the finished state: toggle on, tick shown, hand faded out.
     */
    private float progress = 1f;

    private static final int VANI_ROW = 7; // index of Vani's row in the mock app list
    /**
     * Must equal the length of ICONS (11), because each non-Vani row i reads ICONS[i].
     */
    private static final int ROWS = 11;
    /**
     * How many row heights the list travels at full scroll. With 5, row 7 ends in slot 2, which is
     * the row the hand then taps (rowY = listTop + 2.5 row heights).
     */
    private static final int SCROLL_ROWS = 5;

    /**
     * Null when loading fails; appIcon then draws a plain circle in the same box.
     */
    private final Drawable icon;

    public OverlayDemoView(Context c) {
        this(c, false);
    }

    public OverlayDemoView(Context c, boolean forNotif) {
        super(c);
        notif = forNotif;
        density = c.getResources().getDisplayMetrics().density;
        Drawable d;
        try {
            d = c.getDrawable(c.getApplicationInfo().icon);
        } catch (Throwable t) {
            d = null;
        }
        icon = d;
        Path handPath;
        try {
            // If parsing fails, hand stays null and the cursor is drawn as a dot.
            handPath = PathParser.createPathFromPathData(HAND);
        } catch (Throwable t) {
            handPath = null;
        }
        hand = handPath;
        title = c.getString(forNotif ? R.string.st_notif_demo_title : R.string.st_overlay_demo_title);
        allow = c.getString(forNotif ? R.string.st_notif_demo_allow : R.string.st_overlay_demo_allow);
        allowBtn = c.getString(R.string.st_allow);
        // The step count must match the range of active in onDraw: 0..1 for the notification
        // story, 0..2 for the overlay story.
        steps = forNotif
                ? new String[]{c.getString(R.string.st_overlay_demo_s3), c.getString(R.string.st_notif_demo_s2)}
                : new String[]{c.getString(R.string.st_overlay_demo_s1), c.getString(R.string.st_overlay_demo_s2),
                c.getString(R.string.st_overlay_demo_s3)};
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO); // decorative
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When system animations are turned off (checked only on API 26+), no animator is built.
        // The view freezes at 0.9; in both stories that frame shows the toggle on, the tick in and
        // the hand gone.
        if (Build.VERSION.SDK_INT >= 26 && !ValueAnimator.areAnimatorsEnabled()) {
            progress = 0.9f;
            invalidate();
            return;
        }
        // One loop lasts 6 s (overlay) or 5.6 s (notification). The interpolator is linear so
        // progress tracks time, leaving all easing to the ss windows.
        anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(notif ? 5600 : 6000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        anim.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops further invalidate calls after detach. Nulling lets the next attach
        // build a fresh animator.
        if (anim != null) anim.cancel();
        anim = null;
        super.onDetachedFromWindow();
    }

    // icon colours of the mock app rows; Vani's row draws the app icon instead
    private static final int[] ICONS = {
            0xFFFDE68A, 0xFFBFDBFE, 0xFFFBCFE8, 0xFFBBF7D0, 0xFFDDD6FE, 0xFFFED7AA, 0xFFA5F3FC,
            0, 0xFFFECACA, 0xFFC7D2FE, 0xFFD9F99D};

    /**
     * Colour, alpha, style, text size, bold and text align carry over between draw calls, so code
     * that changes style or alpha sets it back to FILL and 255 afterwards.
     */
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle, path and matrix, reused on every frame so onDraw does not allocate them.
     */
    private final RectF rr = new RectF();
    private final Path pth = new Path();
    private final Matrix mx = new Matrix();
    // hand cursor outline in 24x24 path units
    private static final String HAND = "M9,11.24V7.5C9,6.12 10.12,5 11.5,5S14,6.12 14,7.5v3.74c1.21,-0.81 2,-2.18 2,-3.74C16,5.01 13.99,3 11.5,3S7,5.01 7,7.5c0,1.56 0.79,2.93 2,3.74zM18.84,15.87l-4.54,-2.26c-0.17,-0.07 -0.35,-0.11 -0.54,-0.11H13v-6c0,-0.83 -0.67,-1.5 -1.5,-1.5S10,6.67 10,7.5v10.74l-3.43,-0.72c-0.08,-0.01 -0.15,-0.03 -0.24,-0.03 -0.31,0 -0.59,0.13 -0.79,0.33l-0.79,0.8 4.94,4.94c0.27,0.27 0.65,0.44 1.06,0.44h6.79c0.75,0 1.33,-0.55 1.44,-1.28l0.75,-5.27c0.01,-0.07 0.02,-0.14 0.02,-0.2 0,-0.62 -0.38,-1.16 -0.91,-1.38z";
    /**
     * The hand outline in path units, or null; each frame transforms it into pth.
     */
    private final Path hand;

    // --- texts shown in the mock ---
    private final String title, allow, allowBtn;
    private final String[] steps;

    /**
     * Draws a square of side 2*rad whose left edge is at x, centred on cy. The fallback circle is
     * centred at x+rad, so it fills the same box. Example: rad 10.8 gives s = 21 after truncation.
     */
    private void appIcon(Canvas c, float x, float cy, float rad) {
        if (icon != null) {
            int s = (int) (rad * 2);
            icon.setBounds((int) x, (int) (cy - rad), (int) x + s, (int) (cy - rad) + s);
            icon.draw(c);
        } else {
            p.setColor(SetupUi.BLUE);
            c.drawCircle(x + rad, cy, rad, p);
        }
    }

    /**
     * A pill whose left edge is at x, centred on cy; a corner radius of h/2 makes both ends fully
     * round.
     */
    private void bar(Canvas c, float x, float cy, float w, float h, int color) {
        p.setColor(color);
        rr.set(x, cy - h / 2, x + w, cy + h / 2);
        c.drawRoundRect(rr, h / 2, h / 2, p);
    }

    // smoothstep of x between a and b
    private static float ss(float x, float a, float b) {
        // Values outside the window clamp to 0 or 1. Example: x = 0.12 in 0.07..0.27 gives t =
        // 0.25 and a result of 0.0625 * 2.5 = 0.15625; x = 0.17 gives exactly 0.5.
        if (x <= a) return 0f;
        if (x >= b) return 1f;
        float t = (x - a) / (b - a);
        return t * t * (3 - 2 * t);
    }

    /**
     * Blends each channel linearly from a (t = 0) to b (t = 1). The result is always opaque.
     * Example: mixing white with black at 0.45 gives 255 - 255 * 0.45 = 140.25, truncated to 140
     * per channel.
     */
    private static int mix(int a, int b, float t) {
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    private void text(Canvas c, String s, float x, float baseline, float sizePx, int color, boolean bold, float maxW) {
        p.setColor(color);
        p.setTextSize(sizePx);
        p.setFakeBoldText(bold);
        // Shortens the string with a trailing ellipsis to fit maxW, using a TextPaint copy so the
        // measurement uses the same size and bold setting. Text alignment is left to the caller.
        CharSequence shown = TextUtils.ellipsize(s, new TextPaint(p), Math.max(1, maxW), TextUtils.TruncateAt.END);
        c.drawText(shown.toString(), x, baseline, p);
        p.setFakeBoldText(false);
    }

    /**
     * golden (0..1) fades the halo in up to alpha 60, then the disc and white check up to 255.
     * Style and alpha are restored, but stroke width and cap stay changed.
     */
    private void tick(Canvas c, float cx, float cy, float r, float golden) {
        p.setColor(SetupUi.GREEN);
        p.setAlpha((int) (60 * golden));
        c.drawCircle(cx, cy, r * 1.35f, p);
        p.setColor(SetupUi.GREEN);
        p.setAlpha((int) (255 * golden));
        c.drawCircle(cx, cy, r, p);
        p.setColor(0xFFFFFFFF);
        p.setAlpha((int) (255 * golden));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(3 * density);
        p.setStrokeCap(Paint.Cap.ROUND);
        c.drawLine(cx - r * .45f, cy, cx - r * .1f, cy + r * .35f, p);
        c.drawLine(cx - r * .1f, cy + r * .35f, cx + r * .48f, cy - r * .35f, p);
        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);
    }

    @Override
    public void onMeasure(int wSpec, int hSpec) {
        int w = MeasureSpec.getSize(wSpec);
        // Only the width spec is read. Height is 1.05 × width, capped at 330 dp. Example: w = 300
        // px at density 2 gives min(315, 660) = 315.
        setMeasuredDimension(w, (int) Math.min(w * 1.05f, 330 * density));
    }

    @Override
    public void onDraw(Canvas c) {
        float W = getWidth(), H = getHeight();
        // Dark colours are chosen only when the configuration's night mode is set to yes.
        boolean dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        int sheet = dark ? Color.parseColor("#1F2937") : 0xFFFFFFFF;
        int track = dark ? Color.parseColor("#4B5563") : Color.parseColor("#E5E7EB");
        int track2 = Color.parseColor("#9CA3AF");
        int navy = dark ? Color.parseColor("#F9FAFB") : Color.parseColor("#111827");

        // animation phases of the current story, all derived from progress
        float scroll, handTap, toggleGold, tickIn, slide, popIn, handIn;
        boolean rowPressed;
        int active; // index of the current step pill
        // The notification story starts on the app's page (slide = 1), with no scrolling and no
        // row tap.
        if (notif) {
            // the popup comes up at 0.30-0.35 and leaves at 0.55-0.59; the toggle turns on at 0.56-0.62
            scroll = 0f;
            handTap = 0f;
            rowPressed = false;
            slide = 1f;
            // Fade-in times fade-out. Example: at 0.45 both factors are 1, so the popup is fully
            // shown; at 0.57 it is fading out while the toggle starts turning on.
            popIn = ss(progress, 0.30f, 0.35f) * (1f - ss(progress, 0.55f, 0.59f));
            toggleGold = ss(progress, 0.56f, 0.62f);
            tickIn = ss(progress, 0.65f, 0.71f);
            handIn = ss(progress, 0.0f, 0.05f) * (1f - ss(progress, 0.58f, 0.64f));
            active = progress < 0.32f ? 0 : 1;
        } else {
            // 0.07-0.27 scroll to the Vani row; 0.27-0.45 tap it; 0.45-0.53 slide to its page;
            // 0.67-0.73 the toggle turns on
            scroll = ss(progress, 0.07f, 0.27f);
            // Half a sine wave over 0.27..0.37: 0 at the start, 1 at 0.32, back to 0 at 0.37. It
            // fades the row highlight in.
            handTap = (progress > 0.27f && progress < 0.37f)
                    ? (float) Math.sin(((progress - 0.27f) / 0.10f) * Math.PI) : 0f;
            // Holds the full highlight from 0.36 to 0.45, overlapping the end of handTap so the
            // highlight never drops out.
            rowPressed = progress > 0.36f && progress < 0.45f;
            slide = ss(progress, 0.45f, 0.53f);
            toggleGold = ss(progress, 0.67f, 0.73f);
            tickIn = ss(progress, 0.75f, 0.81f);
            // The hand fades in over 0..0.04 and out over 0.71..0.77.
            handIn = (1f - ss(progress, 0.71f, 0.77f)) * ss(progress, 0.0f, 0.04f);
            popIn = 0f;
            active = progress < 0.28f ? 0 : (progress < 0.53f ? 1 : 2);
        }

        // --- the phone frame ---
        float sh = H - 40 * density - 6 * density;
        // The frame is the smaller of 70% of the view width and 0.56 of the frame height.
        float sw = Math.min(W * 0.7f, sh * 0.56f);
        float sx = (W - sw) / 2f, sy = 2 * density;

        p.setStyle(Paint.Style.FILL);
        // Translucent shadow, offset 2 dp right and 4 dp down.
        p.setColor(0x22000000);
        rr.set(sx + 2 * density, sy + 4 * density, sx + sw + 2 * density, sy + sh + 4 * density);
        c.drawRoundRect(rr, 20 * density, 20 * density, p);

        p.setColor(Color.parseColor("#111827"));
        rr.set(sx, sy, sx + sw, sy + sh);
        c.drawRoundRect(rr, 20 * density, 20 * density, p);
        // A 5 dp bezel; i-prefixed values describe the inner screen.
        float bp = 5 * density, ix = sx + bp, iy = sy + bp, iw = sw - 2 * bp, ih = sh - 2 * bp;
        // Everything up to the matching restore is clipped to the rounded screen. The hand and the
        // pills are drawn after it, so they can reach past the frame.
        c.save();
        rr.set(ix, iy, ix + iw, iy + ih);
        Path clip = new Path();
        clip.addRoundRect(rr, 15 * density, 15 * density, Path.Direction.CW);
        c.clipPath(clip);
        p.setColor(sheet);
        c.drawRect(rr, p);

        // Row height is 10.5% of the screen height; the list starts 20% down.
        float headH = ih * 0.105f;
        float listTop = iy + ih * 0.20f;
        // Scroll offset in pixels: at scroll = 1 the list has moved up 5 row heights.
        float smooth = scroll * SCROLL_ROWS * headH;
        // At slide = 1 the list has moved a full screen width left and the page's left edge sits
        // at ix.
        float slideDx = -slide * iw;
        float pad = iw * 0.07f;

        // --- the app list ---
        if (slide < 1f) {
            c.save();
            // Keeps rows from drawing above listTop.
            c.clipRect(ix, listTop, ix + iw, iy + ih);
            for (int i = 0; i < ROWS; i++) {
                float ry = listTop + i * headH - smooth;
                // Skips rows entirely below the screen or above listTop.
                if (ry > iy + ih || ry + headH < listTop) continue;
                float sxr = ix + slideDx;
                boolean vani = i == VANI_ROW;
                if (vani && (rowPressed || handTap > 0f)) { // pressed highlight on Vani's row
                    int grey = dark ? Color.parseColor("#312E81") : Color.parseColor("#E0E7FF");
                    // While the tap is in progress the highlight blends from the sheet colour
                    // toward grey by up to 80% of handTap; once rowPressed holds, it is full grey.
                    p.setColor(rowPressed ? grey : mix(sheet, grey, handTap * 0.8f));
                    rr.set(sxr + 3 * density, ry + 1 * density, sxr + iw - 3 * density, ry + headH - 1 * density);
                    c.drawRoundRect(rr, 8 * density, 8 * density, p);
                }
                float acy = ry + headH / 2;
                float ar = headH * 0.3f;
                float tx = sxr + pad;
                float textX = tx + 2 * ar + 8 * density;
                if (vani) {
                    appIcon(c, tx, acy, ar);
                    text(c, "Vani", textX, acy - 1 * density, headH * 0.32f, navy, true, iw * 0.6f);
                    bar(c, textX, acy + headH * 0.2f, iw * 0.3f, 3.5f * density, track);
                } else {
                    // In dark mode each pastel is pulled 45% toward black.
                    p.setColor(dark ? mix(ICONS[i], 0xFF000000, 0.45f) : ICONS[i]);
                    c.drawCircle(tx + ar, acy, ar, p);
                    // Title bar widths cycle through four lengths, from 25% to 43% of the screen
                    // width.
                    bar(c, textX, acy - headH * 0.1f, iw * (0.25f + (i % 4) * 0.06f), 5 * density, track2);
                    bar(c, textX, acy + headH * 0.2f, iw * 0.3f, 3.5f * density, track);
                }
            }
            // scrollbar thumb while the list scrolls
            if (progress > 0.05f && progress < 0.3f) {
                float trackH = ih - (listTop - iy) - 8 * density;
                float thumbH = trackH * 0.35f;
                // The thumb centre starts 4 dp plus half a thumb below listTop and moves 55% of
                // the free track at full scroll.
                bar(c, ix + iw - 5 * density + slideDx,
                        thumbH / 2 + (0.55f * scroll * (trackH - thumbH) + (4 * density + listTop)),
                        3 * density, thumbH, Color.argb(90, 107, 114, 128));
            }
            c.restore();
        }

        // --- header with back arrow and title ---
        p.setColor(sheet);
        rr.set(ix, iy, ix + iw, listTop);
        c.drawRect(rr, p);
        float tx0 = ix + pad, ty0 = iy + ih * 0.045f;
        bar(c, tx0, ty0, iw * 0.16f, 3.5f * density, track); // search
        bar(c, ix + iw * 0.72f, ty0, iw * 0.2f, 3.5f * density, track); // more
        p.setColor(navy);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2 * density);
        p.setStrokeCap(Paint.Cap.ROUND);
        float hx = tx0, hy = iy + ih * 0.125f;
        c.drawLine(hx + 6 * density, hy - 5 * density, hx, hy, p);
        c.drawLine(hx, hy, hx + 6 * density, hy + 5 * density, p);
        p.setStyle(Paint.Style.FILL);
        text(c, title, tx0 + 14 * density, hy + headH * 0.12f, headH * 0.30f, navy, true, iw - pad - 22 * density);

        // ---- Vani's page, sliding in from the right ----
        float ttx = ix + iw + slideDx;
        float swt = iw * 0.17f, sht = swt * 0.56f;
        // The toggle's left edge and the vertical centre of the toggle row.
        float ttx2 = ttx + iw - pad - swt, tty = listTop + 2.25f * headH;
        if (slide > 0f) {
            p.setColor(sheet);
            rr.set(ttx, listTop, ttx + iw, iy + ih);
            c.drawRect(rr, p);
            float prRcy = listTop + 0.75f * headH, prR = headH * 0.36f;
            float abx = ttx + pad;
            appIcon(c, abx, prRcy, prR);
            text(c, "Vani", abx + 2 * prR + 10 * density, prRcy + headH * 0.13f, headH * 0.38f, navy, true, iw * 0.6f);
            p.setColor(track);
            c.drawRect(abx, listTop + 1.55f * headH, ttx + iw - pad, listTop + 1.55f * headH + 1 * density, p);
            // Room for the description to the left of the toggle, less an 8 dp gap.
            float aw = ttx2 - abx - 8 * density;
            float allowSize = headH * 0.27f;
            p.setTextSize(allowSize);
            String line1 = allow, line2 = null;
            // wrap the description onto a second line at a space when it is too wide
            if (p.measureText(allow) > aw) {
                // breakText counts the characters that fit; the cut then moves back to the last
                // space at or before that count. With no space after index 0 the word is split. An
                // overlong second line is shortened by text().
                int cut = p.breakText(allow, true, aw, null);
                int space = allow.lastIndexOf(' ', cut);
                if (space > 0) cut = space;
                line1 = allow.substring(0, cut).trim();
                line2 = allow.substring(cut).trim();
            }
            // A single line sits slightly below the row centre; with two lines, the first moves up
            // and the second goes one text size lower.
            text(c, line1, abx, tty + (line2 == null ? headH * 0.10f : -headH * 0.05f), allowSize, navy, false, aw);
            if (line2 != null) text(c, line2, abx, tty + allowSize, allowSize, navy, false, aw);
            bar(c, abx, tty + headH * 0.62f, iw * 0.5f, 3.5f * density, track);
            bar(c, abx, tty + headH * 0.85f, iw * 0.38f, 3.5f * density, track);
            // the permission toggle
            float togX = ttx2, togY = tty - sht / 2 + headH * 0.05f;
            // The track blends from grey to blue as toggleGold goes from 0 to 1.
            p.setColor(mix(dark ? Color.parseColor("#6B7280") : Color.parseColor("#CBD5E1"), SetupUi.BLUE, toggleGold));
            rr.set(togX, togY, togX + swt, togY + sht);
            c.drawRoundRect(rr, sht / 2, sht / 2, p);
            p.setColor(0xFFFFFFFF);
            float kx0 = togX + sht / 2, kr = sht / 2 - 2.5f * density;
            // The knob slides (swt − sht) × toggleGold. Example: swt 40 px, sht 22.4 px gives 17.6
            // px of travel.
            c.drawCircle((swt - sht) * toggleGold + kx0, togY + sht / 2, kr, p);
            // success tick once the toggle is on
            if (tickIn > 0f) tick(c, ix + iw / 2, iy + ih * 0.75f, iw * 0.12f * (0.6f + 0.4f * tickIn), tickIn);
        }

        // ---- the permission popup (notifications only) ----
        float popW = iw * 0.84f, popH = ih * 0.30f;
        float dcx = ix + (iw - popW) / 2, dcy = iy + ih * 0.50f;
        float deskX = 0, deskY = 0;
        // Centre of the popup's Allow button, which the hand targets. In the overlay story it
        // stays 0 and is not read.
        if (notif) { // the popup's Allow button
            deskX = dcx + popW * 0.78f;
            deskY = dcy + popH * 0.80f;
        }
        if (popIn > 0f) {
            p.setColor(0xFF000000);
            // Dims the screen up to alpha 110 behind the popup.
            p.setAlpha((int) (110 * popIn));
            rr.set(ix, iy, ix + iw, iy + ih);
            c.drawRect(rr, p);
            p.setAlpha(255);
            // The popup rises 12 dp into place as it fades in.
            float atY = dcy + (1f - popIn) * 12 * density;
            p.setColor(dark ? Color.parseColor("#374151") : 0xFFFFFFFF);
            p.setAlpha((int) (255 * popIn));
            rr.set(dcx, atY, dcx + popW, atY + popH);
            c.drawRoundRect(rr, 12 * density, 12 * density, p);
            p.setAlpha(255);
            // Content appears only once the popup is more than 60% opaque.
            if (popIn > 0.6f) {
                float mx0 = dcx + popW * 0.1f;
                bar(c, mx0, atY + popH * 0.22f, popW * 0.7f, 5 * density, track2);
                bar(c, mx0, atY + popH * 0.4f, popW * 0.8f, 3.5f * density, track);
                bar(c, mx0, atY + popH * 0.52f, popW * 0.6f, 3.5f * density, track);
                float btnY = atY + popH * 0.80f;
                bar(c, dcx + popW * 0.38f, btnY, popW * 0.16f, 4 * density, track);
                // Highlight window 0.48..0.55, matching the hand's press at 0.48..0.54.
                if (progress > 0.48f && progress < 0.55f) {
                    p.setColor(dark ? Color.parseColor("#312E81") : Color.parseColor("#E0E7FF"));
                    rr.set(deskX - 0.15f * popW, atY + popH * 0.68f, deskX + 0.15f * popW, atY + popH * 0.92f);
                    c.drawRoundRect(rr, 8 * density, 8 * density, p);
                }
                // Centre alignment makes deskX the text centre; it is reset afterwards because
                // other text is drawn left-aligned.
                p.setTextAlign(Paint.Align.CENTER);
                text(c, allowBtn, deskX, btnY + headH * 0.10f, headH * 0.28f, SetupUi.BLUE, true, popW * 0.3f);
                p.setTextAlign(Paint.Align.LEFT);
            }
        }
        // Ends the screen clip started before the frame contents.
        c.restore();

        // ---- the hand's path through the story ----
        float homeX = ix + iw - pad - swt * 0.3f; // at the toggle on Vani's page
        // Vertically near the centre of the toggle row.
        float homeY = tty + headH * 0.05f;
        float hgX, hgY;
        boolean pressed;
        float ripple;
        if (notif) {
            float restX = ix + iw * 0.62f, restY = iy + ih * 0.88f;
            if (progress < 0.30f) { // from the rest spot to the toggle; tap
                float t = ss(progress, 0.06f, 0.20f);
                // Linear move with an eased t. Example: t = 0.5 puts the hand halfway between the
                // rest spot and the toggle.
                hgX = (homeX - restX) * t + restX;
                hgY = (homeY - restY) * t + restY;
                pressed = progress > 0.20f && progress < 0.27f;
            } else { // glide to the popup's Allow button; tap
                float t = ss(progress, 0.37f, 0.47f);
                // Aims 15% of the popup width right of the button centre and 4% of its height
                // lower.
                hgX = (popW * 0.15f + deskX - homeX) * t + homeX;
                hgY = (popH * 0.04f + deskY - homeY) * t + homeY;
                pressed = progress > 0.48f && progress < 0.54f;
            }
            // Each ripple runs from 0 to 1 over 0.11 after its press starts. Example: 0.255 gives
            // 0.5.
            ripple = progress > 0.20f && progress < 0.31f ? (progress - 0.20f) / 0.11f
                    : (progress > 0.48f && progress < 0.59f ? (progress - 0.48f) / 0.11f : 0f);
        } else {
            // x stays fixed while dragging.
            hgX = ix + iw * 0.6f;
            // upY is 5 rows above the start, the same distance the list scrolls, so the hand moves
            // with the list.
            float startY = iy + ih * 0.88f, upY = startY - headH * 5;
            // Centre of Vani's row after full scroll: row 7 minus 5 scrolled rows is slot 2,
            // centred at 2.5 row heights.
            float rowX = ix + iw * 0.66f, rowY = headH / 2 + (headH * 2 + listTop);
            if (progress < 0.27f) { // drag the list up
                hgY = (upY - startY) * ss(progress, 0.07f, 0.27f) + startY;
                // Held down for the whole drag, from 0.05 on.
                pressed = progress > 0.05f;
            } else if (progress < 0.53f) { // move onto Vani's row; tap
                float t = ss(progress, 0.29f, 0.36f);
                // The right-hand hgX is still the drag x (60% of the width) when this line runs.
                hgX = (rowX - hgX) * t + hgX;
                hgY = (rowY - upY) * t + upY;
                pressed = progress > 0.36f && progress < 0.42f;
            } else { // glide to the toggle; tap
                float t = ss(progress, 0.54f, 0.62f);
                hgX = (homeX - rowX) * t + rowX;
                hgY = (homeY - rowY) * t + rowY;
                pressed = progress > 0.62f && progress < 0.68f;
            }
            ripple = progress > 0.36f && progress < 0.47f ? (progress - 0.36f) / 0.11f
                    : (progress > 0.62f && progress < 0.73f ? (progress - 0.62f) / 0.11f : 0f);
        }
        // Below 0.01 the hand and ripple are not drawn at all.
        if (handIn > 0.01f) {
            if (ripple > 0f) { // expanding tap ripple under the cursor
                p.setColor(SetupUi.BLUE);
                // The ripple fades as its radius grows from 6 dp to 24 dp.
                p.setAlpha((int) (120 * (1f - ripple) * handIn));
                c.drawCircle(hgX, hgY, 6 * density + 18 * density * ripple, p);
                p.setAlpha(255);
            }
            if (hand != null) {
                // Maps 24 path units to 36 dp; a press shrinks the hand by 8%.
                float scale = 36f * density / 24f * (pressed ? 0.92f : 1f);
                mx.reset();
                // Translate, then scale, then position: path point (11.5, 6) lands exactly on
                // (hgX, hgY).
                mx.setTranslate(-11.5f, -6f);
                mx.postScale(scale, scale);
                mx.postTranslate(hgX, hgY);
                hand.transform(mx, pth);
                // Dark stroke first, then white fill over it, so only the outer half of the stroke
                // shows as a border.
                p.setColor(Color.parseColor("#111827"));
                p.setAlpha((int) (230 * handIn));
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeJoin(Paint.Join.ROUND);
                p.setStrokeWidth(3.5f * density);
                c.drawPath(pth, p);
                p.setStyle(Paint.Style.FILL);
                p.setColor(0xFFFFFFFF);
                p.setAlpha((int) (255 * handIn));
                c.drawPath(pth, p);
                p.setAlpha(255);
            } else {
                p.setColor(Color.parseColor("#111827"));
                p.setAlpha((int) (150 * handIn));
                c.drawCircle(hgX, hgY, (pressed ? 10 : 12) * density, p);
                p.setAlpha(255);
            }
        }

        // --- the story's steps, spanning the bottom of the canvas ---
        float cy = H - 40 * density / 2;
        float bh = 28 * density, gap = 6 * density, pad2 = 9 * density, sqs = 8 * density;
        float tsize = 12.5f * density;
        p.setTextSize(tsize);
        p.setFakeBoldText(true);
        int n = steps.length;
        // Starts with the n − 1 gaps; the loop adds each pill's width.
        float total = (n - 1) * gap;
        float[] pillW = new float[n];
        for (int i = 0; i < n; i++) {
            // Padding on both sides, the circle's diameter, a 5 dp gap and the label measured at
            // the bold size set above.
            pillW[i] = pad2 * 2 + sqs * 2 + 5 * density + p.measureText(steps[i]);
            total += pillW[i];
        }
        // shrink the whole row to fit when the screen is too narrow, so nothing is clipped
        float avail = W - 4 * density;
        // Scales the row about its centre when it is too wide. Example: total 500 px and avail 396
        // px gives 0.792.
        float fit = total > avail ? avail / total : 1f;
        c.save();
        c.scale(fit, fit, W / 2f, cy);
        // Positions are computed unscaled; scaling about (W/2, cy) keeps the row centred.
        float x = (W - total) / 2f;
        // Once the tick is more than half in, every pill shows as done and none as current.
        boolean allDone = tickIn > 0.5f;
        for (int i = 0; i < n; i++) {
            boolean done = i < active || allDone, cur = i == active && !allDone;
            p.setColor(cur ? SetupUi.BLUE : (dark ? Color.parseColor("#374151") : Color.parseColor("#F1F5F9")));
            rr.set(x, cy - bh / 2, x + pillW[i], cy + bh / 2);
            c.drawRoundRect(rr, bh / 2, bh / 2, p);
            float sqcx = x + pad2 + sqs;
            p.setColor(cur ? 0xFFFFFFFF : (done ? SetupUi.GREEN : (dark ? Color.parseColor("#6B7280") : Color.parseColor("#CBD5E1"))));
            c.drawCircle(sqcx, cy, sqs, p);
            if (done) {
                p.setColor(0xFFFFFFFF);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(2 * density);
                p.setStrokeCap(Paint.Cap.ROUND);
                c.drawLine(sqcx - sqs * 0.45f, cy, sqcx - sqs * 0.1f, cy + sqs * 0.35f, p);
                c.drawLine(sqcx - sqs * 0.1f, cy + sqs * 0.35f, sqcx + sqs * 0.48f, cy - sqs * 0.35f, p);
                p.setStyle(Paint.Style.FILL);
            } else {
                p.setColor(cur ? SetupUi.BLUE : 0xFFFFFFFF);
                // The digit uses 11 dp text, so the label size and left alignment are restored
                // afterwards.
                p.setTextSize(11 * density);
                p.setTextAlign(Paint.Align.CENTER);
                c.drawText(String.valueOf(i + 1), sqcx, cy + 4 * density, p);
                p.setTextAlign(Paint.Align.LEFT);
                p.setTextSize(tsize);
            }
            p.setColor(cur ? 0xFFFFFFFF : (dark ? Color.parseColor("#D1D5DB") : Color.parseColor("#475569")));
            c.drawText(steps[i], sqcx + sqs + 5 * density, cy + tsize * 0.35f, p);
            x += pillW[i] + gap;
        }
        // Bold was set for the whole pill row and is cleared here.
        p.setFakeBoldText(false);
        c.restore();
    }
}
