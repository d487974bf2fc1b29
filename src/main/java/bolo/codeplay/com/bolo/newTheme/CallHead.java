/*
 * Shows a small floating overlay during a call that sits at the right edge, can be dragged up and
 * down, and reports a single tap through OnTapListener. setAsWindow calls showCallHead, which
 * checks overlay permission, finishes any earlier window, builds layout params, has the base class
 * set up the view if needed, attaches the touch handler and adds the view to the WindowManager.
 * One params instance is shared by the drag handler, moveWithReveal and getParams, and each change
 * is pushed with updateViewLayout. updateShowTimer depends on findViews having already assigned
 * the chronometer.
 */
package bolo.codeplay.com.bolo.newTheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bolo.codeplay.WindowViewer;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;
import bolo.codeplay.com.bolo.utils.A11yLabeler;

public class CallHead extends WindowViewer {

    // UI elements
    private Chronometer chronometer;
    private LinearLayout revealEffectLayout;
    private ImageView circle;

    // required to make UI
    private WindowManager.LayoutParams params;
    /**
     * Kept for showCallHead and for the colour lookup in the reveal animation.
     */
    private Context context;
    /**
     * May stay null; the tap handler checks it before calling.
     */
    private OnTapListener listener;

    public CallHead(Context context) {
        super(context);

        this.context = context;
    }

    public interface OnTapListener{
        void onReturnToCall();
    }

    public void setTapListener( OnTapListener listener ){
        this.listener = listener;
    }

    @Override
    public View initView(LayoutInflater mInflater) {
        // Inflated with no parent because the view becomes the root of its own overlay window.
        return mInflater.inflate(R.layout.head, null);
    }

    @Override
    public void onWindowCreated() {

    }

    @Override
    public void findViews(View windowView) {
        circle = windowView.findViewById(R.id.logo);

        revealEffectLayout =  windowView.findViewById(R.id.revealEffectLayout);
        chronometer = windowView.findViewById(R.id.chronometer);
        // The timer stays hidden until updateShowTimer supplies a start time.
        chronometer.setVisibility(View.GONE);
    }

    @Override
    public void setAsWindow() {
        showCallHead(context);
    }

    public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Returning true here makes GestureDetector.onTouchEvent return true on the up event
            // of a tap. The touch handler treats that as a tap, while drags get false and fall
            // through to the switch.
            return true;
        }
    }

    private void showCallHead(final Context context) {
        // Without overlay permission nothing is shown, and the method returns before any state
        // changes.
        if(!PermissionCenter.isOverlayPermissionEnabled(context))
            return;

        // An existing window is finished first, so repeated calls replace the head rather than
        // stacking copies.
        if(windowManager != null || getView() != null) {

            finishWindow();
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int LAYOUT_FLAG;
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays, and older releases
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // FLAG_NOT_FOCUSABLE leaves key input and focus with the windows underneath the head.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        //Specify the view position
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        //Initially view will be added to the right edge, vertically centered
        params.x = 0;
        // With CENTER_VERTICAL gravity, y is an offset from the vertical centre, so 100 places the
        // head 100 px below centre.
        params.y = 100;

        final GestureDetector gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        // init ui elements
        if(getView() == null) setUpView();
        //Drag the view vertically, tap returns to the call
        if(getView() != null)
            getView().setOnTouchListener(new View.OnTouchListener() {

                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                private int lastAction;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The detector sees every event first, and on a tap's up event the listener
                    // fires before the switch can run.
                    if (gestureDetector.onTouchEvent(event)) {
                        // single tap
                        if(listener != null) listener.onReturnToCall();
                        return true;
                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            //remember the initial position.
                            initialX = params.x;
                            // The position at touch-down is saved, and each move is applied
                            // relative to it.
                            initialY = params.y;

                            //get the touch location
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();

                            lastAction = event.getAction();
                            return true;

                        case MotionEvent.ACTION_UP:

                            if (windowManager != null && getView() != null) {
                                lastAction = event.getAction();
                            }
                            return true;


                        // The new y is the start y plus the finger's vertical travel. Starting at
                        // y 100 with the finger pressed at rawY 800 and moved to 950, y becomes
                        // 250, and x is left unchanged.
                        case MotionEvent.ACTION_MOVE:
                            //Calculate the new Y coordinate of the view.

                            if (windowManager != null && getView() != null) {
                                //Update the layout with new Y coordinate
                                params.y = initialY + (int) (event.getRawY() - initialTouchY);
                                windowManager.updateViewLayout(getView(), params);

                                lastAction = event.getAction();
                            }
                            return true;
                    }

                    // Other actions, such as ACTION_CANCEL, are not consumed.
                    return false;
                }
            });

        // Any exception from addView is swallowed, which leaves the head not shown.
        try {
            if(params != null){
                windowManager.addView(getView(), params);

                A11yLabeler.watch(getView());
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Grows the window to full screen and plays a circular reveal, and the caller's adapter
     * receives the animator callbacks.
     */
    private void moveWithReveal(AnimatorListenerAdapter listenerAdapter){
        try{
            if(revealEffectLayout != null && params != null){
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Resizing happens before the post below, so the reveal measures the enlarged
                // layout.
                windowManager.updateViewLayout(view, params);

                final View viewRoot = revealEffectLayout;
                // The post runs after the full-screen layout pass, so the size read here is the
                // expanded one. A 1080x1920 root at left 0 gives centre (540, 0) on the top edge
                // and a radius long enough to reach the bottom corners.
                viewRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        // The logo circle is hidden so that only the expanding reveal is visible.
                        getCircle(CallHead.this).setVisibility(View.GONE);
                        int centerX =  (viewRoot.getLeft()+viewRoot.getRight())/2;
                        int centerY =  viewRoot.getTop();
                        int maxRadius = (int) Math.ceil(Math.hypot(viewRoot.getWidth(), viewRoot.getHeight()));

                        Animator anim = ViewAnimationUtils.createCircularReveal(viewRoot, centerX,
                                centerY , 0, maxRadius);
                        anim.addListener(listenerAdapter);
                        // The background colour is set before start, so the growing circle shows
                        // reveal_color.
                        viewRoot.setBackgroundColor(getHeadContext(CallHead.this).getResources().getColor(R.color.reveal_color));
                        anim.start();
                    }
                });
            }
        }catch (Exception ignored){

        }

    }

    /**
     * The startTime value is passed to Chronometer.setBase, which counts from the
     * SystemClock.elapsedRealtime timebase. Calling this before findViews throws because
     * chronometer is still null.
     */
    public void updateShowTimer(long startTime){
        chronometer.setVisibility(View.VISIBLE);
        chronometer.setBase(startTime);
        chronometer.start();
    }

    public void cleanUp(){
        // Both references are cleared after finishing, so the next showCallHead builds a fresh
        // manager and view.
        this.finishWindow();
        windowManager = null;
        view = null;
    }

    /**
     * The anonymous Runnable in moveWithReveal reaches the outer instance's fields through these
     * static accessors.
     */
    public static ImageView getCircle(CallHead head) {
        return head.circle;
    }

    public static Context getHeadContext(CallHead head) {
        return head.context;
    }

    public static OnTapListener getListener(CallHead head) {
        return head.listener;
    }


    /**
     * Returns the same params object that drags and moveWithReveal modify, and it is null until
     * showCallHead has run.
     */
    public static WindowManager.LayoutParams getParams(CallHead head) {
        return head.params;
    }
}
