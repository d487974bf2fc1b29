/*
 * Builds a free-week upgrade card in code, for an activity to place where it likes. build returns
 * null when there is nothing to promote. Otherwise it stacks a header, seven day pips, title,
 * body, optional feature lines and a white button inside a rounded gradient LinearLayout. When
 * system animators are on, three endless animators run: a palette blend on the background, a fade
 * on one pip and a scale pulse on the button. Each is bound to its view through stopWhenGone,
 * which cancels it on detach and restarts it on reattach; SetupUi supplies dp sizes, text views,
 * fills, fonts and the button.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;

/** Free-week promo card: an animated gradient banner, a days badge and count, a week of pips, title and body, optional feature points and an upgrade button with a gentle pulse. Nothing is shown for paid users or once no free days are left. */
final class FreeWeekPromo {

    private FreeWeekPromo() {
    }

    /** True unless the system has animators switched off. */
    private static boolean animationsOn() {
        try {
            // Before Android O, areAnimatorsEnabled is unavailable, so motion is assumed on; any
            // failure also falls back to on.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || ValueAnimator.areAnimatorsEnabled();
        } catch (Throwable ignored) {
            return true;
        }
    }

    /** The promo box, or null when no free days are left or the user is paid. */
    public static View build(Activity activity, View.OnClickListener upgrade) {
        // Passes compact false, so the three feature lines are included.
        return build(activity, false, upgrade);
    }

    /** Cancels an animator when its view leaves the window and starts it again, if not already started, when the view is attached. */
    private static void stopWhenGone(View host, ValueAnimator animator) {
        host.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The caller starts the animator before the view is attached, so the first attach
                // finds it running and skips a second start. After a detach has cancelled it,
                // isStarted is false again and reattaching restarts it.
                if (!animator.isStarted()) animator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Without this, an endless animator would keep running after the card is removed
                // from the window.
                animator.cancel();
            }
        });
    }

    /** The promo box; compact skips the feature list. */
    public static View build(Activity activity, boolean compact,
                                    View.OnClickListener upgrade) {
        if (FreeWeek.isPaid(activity)) return null;
        int daysLeft = FreeWeek.daysLeft(activity);
        // Covers both an ended week and any negative count, so callers of either build overload
        // must handle null.
        if (daysLeft <= 0) return null;
        // Read once, so the banner, pip and button animations are all on or all off together.
        boolean motion = animationsOn();

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = SetupUi.dp(activity, 18);
        box.setPadding(pad, pad, pad, pad);
        int[] ramp = {Color.parseColor("#7C3AED"), Color.parseColor("#DB2777"),
                Color.parseColor("#F97316")};
        int[] alt = {Color.parseColor("#4F46E5"), Color.parseColor("#9333EA"),
                Color.parseColor("#E11D48")};
        final GradientDrawable banner = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, ramp.clone());
        banner.setCornerRadius(SetupUi.dp(activity, 22));
        box.setBackground(banner);
        // Blend the banner between the two palettes, reversing each cycle.
        if (motion) {
            ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
            shift.setDuration(3500);
            shift.setRepeatMode(ValueAnimator.REVERSE);
            shift.setRepeatCount(ValueAnimator.INFINITE);
            final ArgbEvaluator blend = new ArgbEvaluator();
            shift.addUpdateListener(a -> {
                // t runs 0 to 1 over 3.5 s and back; at t 0.5 each of the three stops sits halfway
                // between its ramp and alt color. A fresh array goes to setColors on each frame.
                float t = (float) a.getAnimatedValue();
                int[] frame = new int[3];
                for (int i = 0; i < 3; i++) {
                    frame[i] = (int) blend.evaluate(t, ramp[i], alt[i]);
                }
                banner.setColors(frame);
            });
            // Registered before start; see stopWhenGone for why the first attach doesn't start it
            // twice.
            stopWhenGone(box, shift);
            shift.start();
        }

        LinearLayout head = new LinearLayout(activity);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView badge = SetupUi.text(activity,
                activity.getString(daysLeft == 1 ? R.string.fwp_badge_last : R.string.fwp_badge),
                13, true);
        badge.setTextColor(Color.parseColor("#7C2D12"));
        badge.setBackground(SetupUi.fill(activity, Color.parseColor("#FDE047"), 14));
        badge.setPadding(SetupUi.dp(activity, 10), SetupUi.dp(activity, 4),
                SetupUi.dp(activity, 10), SetupUi.dp(activity, 4));
        head.addView(badge);
        View grow = new View(activity);
        // A zero-width, weight-1 spacer pushes the days count to the right edge of the header.
        head.addView(grow, new LinearLayout.LayoutParams(0, 1, 1f));
        TextView remaining = SetupUi.text(activity,
                activity.getResources().getQuantityString(
                        R.plurals.fwp_days, daysLeft, daysLeft), 22, true);
        remaining.setTextColor(Color.WHITE);
        head.addView(remaining);
        box.addView(head);

        // Week pips: a full week with the remaining days lit; the first remaining
        // day pulses.
        LinearLayout pips = new LinearLayout(activity);
        // Decorative, since the count already appears as text.
        pips.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Example: daysLeft 5 gives elapsed 2, so pips 0 and 1 are dimmed, pips 2 to 6 are white,
        // and pip 2 pulses. A daysLeft above 7 gives elapsed 0, with every pip lit. Since daysLeft
        // is at least 1 here, elapsed is at most 6, and with motion on exactly one pip pulses.
        int elapsed = Math.max(0, 7 - daysLeft);
        for (int d = 0; d < 7; d++) {
            View pip = new View(activity);
            pip.setBackground(SetupUi.fill(activity,
                    d < elapsed ? Color.parseColor("#55FFFFFF") : Color.WHITE, 4));
            LinearLayout.LayoutParams pipParams = new LinearLayout.LayoutParams(
                    0, SetupUi.dp(activity, 8), 1f);
            // Gaps go only between pips, so the seven equal-weight pips split the width evenly.
            if (d > 0) pipParams.leftMargin = SetupUi.dp(activity, 4);
            pips.addView(pip, pipParams);
            if (motion && d == elapsed) {
                ObjectAnimator pulse = ObjectAnimator.ofFloat(pip, "alpha", 1f, 0.35f);
                pulse.setDuration(700);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                stopWhenGone(pip, pulse);
                pulse.start();
            }
        }
        LinearLayout.LayoutParams pipsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pipsParams.topMargin = SetupUi.dp(activity, 12);
        box.addView(pips, pipsParams);

        TextView title = SetupUi.text(activity,
                activity.getString(R.string.fwp_title), 20, true);
        title.setTextColor(Color.WHITE);
        title.setPadding(0, SetupUi.dp(activity, 14), 0, SetupUi.dp(activity, 4));
        box.addView(title);
        TextView body = SetupUi.text(activity,
                activity.getResources().getQuantityString(
                        R.plurals.fwp_body, daysLeft, daysLeft), 15, false);
        body.setTextColor(Color.parseColor("#F5F3FF"));
        box.addView(body);

        // Compact yields an empty array, so the loop below adds no lines.
        int[] features = compact
                ? new int[0]
                : new int[]{R.string.fwp_point_1, R.string.fwp_point_2, R.string.fwp_point_3};
        for (int feature : features) {
            TextView point = SetupUi.text(activity,
                    "\u2713  " + activity.getString(feature), 15, true);
            point.setTextColor(Color.WHITE);
            point.setPadding(0, SetupUi.dp(activity, 6), 0, 0);
            box.addView(point);
        }

        Button cta = SetupUi.primary(activity, activity.getString(R.string.fwp_cta));
        cta.setTextColor(Color.parseColor("#4C1D95"));
        cta.setTypeface(SetupUi.font(activity, true), Typeface.BOLD);
        // Replaces whatever background SetupUi.primary gave the button with a white rounded fill,
        // so the dark text stays readable on the gradient.
        cta.setBackground(SetupUi.fill(activity, Color.WHITE, 28));
        cta.setOnClickListener(upgrade);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctaParams.topMargin = SetupUi.dp(activity, 16);
        box.addView(cta, ctaParams);
        if (motion) {
            // Grows the button by 4% on both axes and back, every 800 ms, around its default
            // centre pivot.
            ObjectAnimator breathe = ObjectAnimator.ofPropertyValuesHolder(cta,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.04f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.04f));
            breathe.setDuration(800);
            breathe.setRepeatMode(ValueAnimator.REVERSE);
            breathe.setRepeatCount(ValueAnimator.INFINITE);
            stopWhenGone(cta, breathe);
            breathe.start();
        }
        // The animators are already running though the box is not yet attached; detaching it later
        // cancels them.
        return box;
    }
}
