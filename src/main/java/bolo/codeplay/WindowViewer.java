package bolo.codeplay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A view shown in its own overlay window (on top of other apps) instead of inside an activity.
 * Subclasses inflate the content in initView, look up their views in findViews and finish the
 * setup in onWindowCreated, which runs once the window is on screen. setAsWindow shows it,
 * finishWindow takes it off again; the inflated view is kept and reused by the next setAsWindow.
 * Showing needs the "display over other apps" permission; without it nothing appears.
 */
public abstract class WindowViewer {

    protected WindowManager windowManager;
    protected View view;

    private final Context windowContext;
    private WindowManager.LayoutParams windowParams;

    public WindowViewer(Context context) {
        this.windowContext = context;
    }

    /** Inflates the window content; called once per view by setUpView. */
    public abstract View initView(LayoutInflater inflater);

    /** Looks up the views of the freshly inflated content. */
    public abstract void findViews(View view);

    /** Called after the window has been added to the screen. */
    public abstract void onWindowCreated();

    /** Where the window sits on the screen; centred unless a subclass says otherwise. */
    public int getWindowGravity() {
        return Gravity.CENTER;
    }

    /** Window animation style resource, or 0 for the default animation. */
    public int animationStyle() {
        return 0;
    }

    /** Whether the window can be moved by dragging it. */
    public boolean dragEnable() {
        return false;
    }

    /** A tap on a draggable window that did not move it. */
    public void onWindowClick() {
    }

    public View getView() {
        return view;
    }

    /**
     * Inflates the content and lets the subclass find its views.
     */
    public void setUpView() {
        view = initView(LayoutInflater.from(windowContext));
        if (view != null) {
            findViews(view);
        }
    }

    /**
     * Adds the view to the screen as an overlay window, full width, sized to its content, at
     * getWindowGravity. A window that cannot be added (no overlay permission, already showing)
     * is left off the screen.
     */
    public void setAsWindow() {
        windowManager = (WindowManager) windowContext.getSystemService(Context.WINDOW_SERVICE);
        if (view == null) {
            setUpView();
        }
        if (windowManager == null || view == null) {
            return;
        }

        int type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Touches outside the window go to whatever is behind it; the window itself can take
        // focus so text fields in it can be typed into.
        windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        windowParams.gravity = getWindowGravity();
        if (animationStyle() != 0) {
            windowParams.windowAnimations = animationStyle();
        }

        if (dragEnable()) {
            view.setOnTouchListener(new DragListener());
        }

        try {
            windowManager.addView(view, windowParams);
        } catch (Exception e) {
            return;
        }
        onWindowCreated();
    }

    /**
     * Takes the window off the screen. The view is kept, so setAsWindow can show it again.
     */
    public void finishWindow() {
        if (windowManager != null && view != null && view.getParent() != null) {
            try {
                windowManager.removeView(view);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Moves the window with the finger; a touch that stays within the touch slop is a click.
     */
    private class DragListener implements View.OnTouchListener {

        private int initialX;
        private int initialY;
        private float initialTouchX;
        private float initialTouchY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (windowParams == null || windowManager == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = windowParams.x;
                    initialY = windowParams.y;
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - initialTouchX;
                    float dy = event.getRawY() - initialTouchY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        windowParams.x = initialX + (int) dx;
                        // With bottom gravity y counts upwards from the bottom edge.
                        int vertical = getWindowGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                        windowParams.y = initialY + (vertical == Gravity.BOTTOM ? -(int) dy : (int) dy);
                        try {
                            windowManager.updateViewLayout(view, windowParams);
                        } catch (Exception ignored) {
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        onWindowClick();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
