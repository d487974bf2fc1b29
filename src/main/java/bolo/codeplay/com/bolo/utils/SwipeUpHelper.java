/*
 * Runs the swipe-up arrow. start() begins an endless bob animation and installs a touch listener.
 * A press stops the bob, and a move drags the arrow upward only. A release either completes the
 * swipe, passes a near-still touch on as a click, or does neither, then springs the arrow back and
 * restarts bobbing. An attach-state listener pauses the bob while the arrow is off the window. The
 * single animator field bob records whether bobbing is on.
 */
package bolo.codeplay.com.bolo.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The swipe-up hint of the call screen preview: the arrow bobs up and down, and dragging it up
 * far enough counts as a completed swipe. A touch that barely moves is passed on as a click.
 */
public class SwipeUpHelper {

    /** Drag distance, in dp, that completes a swipe. */
    private static final float SWIPE_DISTANCE_DP = 80f;
    /**
     * Height of each bob above rest, scaled by density; 12 dp at density 2 gives 24 px.
     */
    private static final float BOB_DISTANCE_DP = 12f;
    /**
     * Largest drag, up or down, that still counts as a tap.
     */
    private static final float TAP_SLOP_DP = 8f;

    public interface SwipeCompeleteListner {
        void onSwipeUpComplete();
    }

    private final ImageView arrow;
    private final float density;
    private ObjectAnimator bob;
    private float downY;

    public SwipeUpHelper(Context context, ImageView arrow) {
        this.arrow = arrow;
        this.density = context.getResources().getDisplayMetrics().density;
        arrow.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Remembers whether a bob ran at detach, so reattaching never starts one that start()
            // did not begin.
            private boolean wasBobbing;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (wasBobbing) {
                    wasBobbing = false;
                    startBobbing();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Read before stopBobbing clears the field.
                wasBobbing = bob != null;
                stopBobbing();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void start(final SwipeCompeleteListner listener) {
        startBobbing();
        arrow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        stopBobbing();
                        // Raw screen Y, so the arrow's own translation does not skew later
                        // distances.
                        downY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The min with 0 ignores downward drags; a finger 30 px below downY leaves
                        // the arrow at rest.
                        arrow.setTranslationY(Math.min(0f, event.getRawY() - downY));
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Positive for an upward drag. At density 2 a swipe needs 160 px, and
                        // under 16 px either way is a click; anything between only springs back.
                        float dragged = downY - event.getRawY();
                        if (dragged >= SWIPE_DISTANCE_DP * density) {
                            listener.onSwipeUpComplete();
                        } else if (Math.abs(dragged) < TAP_SLOP_DP * density) {
                            v.performClick();
                        }
                        // The 200 ms return overlaps the new bob's 200 ms start delay.
                        arrow.animate().translationY(0f).setDuration(200).start();
                        startBobbing();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        arrow.animate().translationY(0f).setDuration(200).start();
                        startBobbing();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private void startBobbing() {
        // Cancels any running bob first, so repeated calls never leave two animators on the arrow.
        stopBobbing();
        bob = ObjectAnimator.ofFloat(arrow, View.TRANSLATION_Y, 0f, -BOB_DISTANCE_DP * density);
        bob.setDuration(600);
        bob.setStartDelay(200);
        bob.setRepeatMode(ValueAnimator.REVERSE);
        // With REVERSE the arrow rises and falls until cancelled.
        bob.setRepeatCount(ValueAnimator.INFINITE);
        bob.start();
    }

    private void stopBobbing() {
        if (bob != null) {
            bob.cancel();
            bob = null;
        }
    }
}
