/*
 * Draws growing, fading circles behind a RelativeLayout's own children. init() works out the size,
 * colour and timing from defaults in dp, overridden by rb_* layout attributes when present. It
 * then adds rippleAmount circle views at index 0 and builds one AnimatorSet that scales and fades
 * each of them, offset in time. startRippleAnimation() and stopRippleAnimation() show or hide
 * those views and run or end the set, with animationRunning guarding against repeated calls.
 */
package bolo.codeplay.com.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import bolo.codeplay.com.bolo.R;

import java.util.ArrayList;

/**
 * Circles that grow from the centre and fade out, one after another, behind the view's children
 * (the listening mic). Attributes rb_color, rb_strokeWidth, rb_radius, rb_duration,
 * rb_rippleAmount, rb_scale and rb_type (0 fill, 1 stroke) tune it.
 */
public class CircleRippleView extends RelativeLayout {

    private int rippleColor;
    private float rippleStrokeWidth;
    private float rippleRadius;
    private int rippleDuration;
    private int rippleAmount;
    private float rippleScale;
    private int rippleType;
    private Paint paint;
    private boolean animationRunning = false;
    private AnimatorSet animatorSet;
    private final ArrayList<RippleView> rippleViews = new ArrayList<>();

    public CircleRippleView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is built: paint and animatorSet stay null, which
        // startRippleAnimation() checks.
        if (isInEditMode()) {
            return;
        }
        // Defaults are in dp and turned into pixels. At density 3, for example, the radius is 144
        // px and the stroke 6 px.
        float density = getResources().getDisplayMetrics().density;
        rippleColor = Color.parseColor("#5C6BC0");
        rippleStrokeWidth = 2 * density;
        rippleRadius = 48 * density;
        rippleDuration = 3000;
        rippleAmount = 6;
        rippleScale = 3.0f;
        rippleType = 0;
        // The rb_* values are read only when the layout sets one, so theme values can never
        // stand in for them.
        if (hasRippleAttrs(attrs)) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
            rippleColor = a.getColor(R.styleable.RippleBackground_rb_color, rippleColor);
            rippleStrokeWidth = a.getDimension(R.styleable.RippleBackground_rb_strokeWidth, rippleStrokeWidth);
            rippleRadius = a.getDimension(R.styleable.RippleBackground_rb_radius, rippleRadius);
            // The duration is at least 1 ms, and the count is held to 1..12. This keeps the count
            // non-zero for the delay division below.
            rippleDuration = Math.max(1, a.getInt(R.styleable.RippleBackground_rb_duration, rippleDuration));
            rippleAmount = Math.max(1, Math.min(12, a.getInt(R.styleable.RippleBackground_rb_rippleAmount, rippleAmount)));
            rippleScale = a.getFloat(R.styleable.RippleBackground_rb_scale, rippleScale);
            rippleType = a.getInt(R.styleable.RippleBackground_rb_type, rippleType);
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        // Filled circles get a stroke width of 0, so they reach the full radius and the view size
        // ignores the stroke.
        if (rippleType == 0) {
            rippleStrokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);

        // Each circle view is a square. With radius 48 dp at density 2 (96 px) and a 2 dp stroke
        // (4 px) in stroke mode, the side is 2 × (96 + 4) = 200 px; in fill mode it is 192 px.
        int size = (int) (2 * (rippleRadius + rippleStrokeWidth));
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT, TRUE);

        // Spreads the start times over one cycle. For 3000 ms and 6 ripples the delay is 500, so
        // ripple i starts at 0, 500, ... 2500 ms.
        int delay = rippleDuration / rippleAmount;
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = new RippleView(getContext());
            // Behind any child the layout declares.
            addView(rippleView, 0, params);
            rippleViews.add(rippleView);
            // Each circle's scale X, scale Y and alpha animators share one delay and duration, so
            // the circle grows from its own size to rippleScale times it while fading from opaque
            // to clear.
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale), i * delay));
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale), i * delay));
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f), i * delay));
        }
        animatorSet = new AnimatorSet();
        // The interpolator set on the AnimatorSet applies to every animator in it.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    private static boolean hasRippleAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return false;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            // Only the attribute name is tested, not its namespace.
            if (name != null && name.startsWith("rb_")) {
                return true;
            }
        }
        return false;
    }

    private ObjectAnimator repeat(ObjectAnimator animator, long delay) {
        // The start delay applies only before the first run. Each ripple therefore keeps its
        // offset as the animators restart forever.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(rippleDuration);
        return animator;
    }

    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
            // Hidden until the animation starts, so idle circles are not drawn at rest.
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle is centred in its square view. Subtracting the stroke width keeps a
            // stroked circle inside the bounds.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(radius, radius, radius - rippleStrokeWidth, paint);
        }
    }

    public void startRippleAnimation() {
        // The set is started only once while running, and never in the layout editor where it is
        // null.
        if (!isRippleAnimationRunning() && animatorSet != null) {
            for (RippleView rippleView : rippleViews) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            // The circles are hidden again after the set ends, so none is left drawn on screen.
            animatorSet.end();
            for (RippleView rippleView : rippleViews) {
                rippleView.setVisibility(INVISIBLE);
            }
            animationRunning = false;
        }
    }

    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }
}
