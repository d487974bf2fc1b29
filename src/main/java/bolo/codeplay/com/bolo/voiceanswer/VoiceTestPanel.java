/*
 * Builds a panel that starts hidden, holding a mic icon on a translucent oval halo, a prompt, a
 * hint and a hidden line for live recognition text. setListening shows or hides the panel and
 * starts or stops an endless halo pulse, and setHeard fills the preview line. The pulse animator
 * is the one piece of state that setListening and onDetachedFromWindow share.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;

/** The "say hello" voice test panel with a pulsing mic and a live preview of what was heard. */
final class VoiceTestPanel extends LinearLayout {

    private final View halo;
    private final TextView heard;
    private ObjectAnimator pulse;

    public VoiceTestPanel(Context context, boolean light) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = SetupUi.dp(context, 16);
        setPadding(pad, pad, pad, pad);
        setVisibility(GONE);

        // With light set, the disc and halo are white for a dark backdrop; otherwise they are
        // blue, and the icon tint is the opposite colour so it stays visible on the disc.
        int ink = light ? 0xFFFFFFFF : SetupUi.BLUE;
        // Pulsing mic halo behind the mic disc.
        FrameLayout mic = new FrameLayout(context);
        // The halo is as large as the mic frame, so at full scale it fills the frame exactly; the
        // pulse only shrinks it to 70%, never past the frame.
        int size = SetupUi.dp(context, 120);
        halo = new View(context);
        GradientDrawable glow = new GradientDrawable();
        glow.setShape(GradientDrawable.OVAL);
        // Keeps the ink's RGB and forces alpha to 0x33, so white ink 0xFFFFFFFF becomes the faint
        // 0x33FFFFFF glow.
        glow.setColor(0x33000000 | (ink & 0x00FFFFFF));
        halo.setBackground(glow);
        mic.addView(halo, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_mic_white_24dp);
        icon.setColorFilter(light ? SetupUi.BLUE : 0xFFFFFFFF);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ink);
        icon.setBackground(circle);
        int disc = SetupUi.dp(context, 80);
        // An 80dp disc with 22dp padding on each side leaves a 36dp area for the icon itself.
        int dpad = SetupUi.dp(context, 22);
        icon.setPadding(dpad, dpad, dpad, dpad);
        mic.addView(icon, new FrameLayout.LayoutParams(disc, disc, Gravity.CENTER));
        // One "Speak now" node for screen readers; the pulsing rings are decorative.
        mic.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        addView(mic, new LinearLayout.LayoutParams(size, size));

        TextView say = SetupUi.text(context, context.getString(R.string.vt_say_hello), 26, true);
        // The speak-now label replaces the spoken text only when TalkBackGuard.on returns true.
        if (TalkBackGuard.on(context)) say.setContentDescription(context.getString(R.string.a11y_speak_now));
        say.setGravity(Gravity.CENTER);
        say.setTextColor(light ? 0xFFFFFFFF : SetupUi.onSurface(context, SetupUi.BLUE));
        say.setPadding(0, SetupUi.dp(context, 8), 0, 0);
        addView(say);

        TextView hint = SetupUi.text(context, context.getString(R.string.vt_hint), 15, false);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(light ? 0xFFE0E7FF : SetupUi.secondaryTextColor(context));
        addView(hint);

        heard = SetupUi.text(context, "", 16, true);
        heard.setGravity(Gravity.CENTER);
        heard.setTextColor(light ? 0xFFFDE68A : SetupUi.onSurface(context, SetupUi.GREEN));
        heard.setPadding(0, SetupUi.dp(context, 6), 0, 0);
        // Stays hidden until setHeard receives non-empty text.
        heard.setVisibility(GONE);
        addView(heard);
    }

    /** Keep the pulsing animator from outliving the panel (a leaked infinite animator keeps
        invalidating a detached view and pins it). */
    @Override
    public void onDetachedFromWindow() {
        if (pulse != null) pulse.cancel();
        super.onDetachedFromWindow();
    }

    /** Show what the recognizer is hearing as a live preview. */
    public void setHeard(String text) {
        // Null or empty text leaves the previous preview as it was instead of blanking it.
        if (text == null || text.isEmpty()) return;
        heard.setText(getContext().getString(R.string.va_heard_live, text));
        heard.setVisibility(VISIBLE);
    }

    public void setListening(boolean listening) {
        setVisibility(listening ? VISIBLE : GONE);
        // Cancelling first keeps two animators from driving the halo at once when
        // setListening(true) is called again.
        if (pulse != null) pulse.cancel();
        if (listening) {
            heard.setVisibility(GONE); // fresh preview for this listening round
            // Each pass scales 0.7 to 1 while fading alpha 1 to 0.3 over 900ms; REVERSE plays it
            // back, so one full breath takes 1800ms.
            pulse = ObjectAnimator.ofPropertyValuesHolder(halo,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.7f, 1f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.3f));
            pulse.setDuration(900);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.start();
        }
    }

}
