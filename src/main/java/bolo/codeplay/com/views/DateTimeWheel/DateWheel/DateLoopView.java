/*
 * Draws a three-row wheel of strings and moves it by touch. The float scrollY is the only
 * position: onDraw places every row relative to it, and getSelectedIndex rounds it to a row. A
 * drag changes scrollY directly through the GestureDetector. A fling hands it to the OverScroller,
 * which computeScroll follows. When a drag or fling ends, snap() eases onto the nearest row, and
 * settle() then folds the position back into one lap and reports the index. The state field says
 * which of these motions is under way. In loop mode indices wrap modulo the list size; otherwise
 * scrollY is clamped between the first and last rows.
 */
package bolo.codeplay.com.views.DateTimeWheel.DateWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scrolling wheel that shows a list of strings with the selected one in the middle.
 * The user drags or flings it; when it comes to rest on an item the listener gets that item's
 * index. By default the list repeats endlessly; setNotLoop stops it at both ends.
 */
public class DateLoopView extends View {

    /**
     * The measured height holds this many rows.
     */
    private static final int VISIBLE_ITEMS = 3;
    /**
     * Row height is the centre text's height times this factor.
     */
    private static final float LINE_SPACING = 1.6f;
    private static final int SNAP_DURATION = 200;

    /**
     * computeScroll only advances in FLINGING and SNAPPING. DRAGGING marks a drag that must snap
     * on release.
     */
    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int FLINGING = 2;
    private static final int SNAPPING = 3;

    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    /** Scroll position in pixels; the item at index scrollY / itemHeight sits in the middle. */
    private float scrollY;
    /**
     * Set only in setTextSize, which the constructor calls with 20 sp. It is never below 1 px.
     */
    private float itemHeight;
    private int state = IDLE;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private DateLoopListener listener;

    public DateLoopView(Context context) {
        this(context, null);
    }

    public DateLoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setFakeBoldText(true);
        outerPaint.setColor(0xFF90A4AE);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFF78909C);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector go on to report scrolls and
                // flings.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The first scroll event of a drag switches the state and tells the listener once.
                if (state != DRAGGING) {
                    state = DRAGGING;
                    if (listener != null)
                        listener.onScrolling();
                }
                // distanceY is positive when the finger moves up, which raises scrollY and brings
                // later items to the middle.
                scrollY = clamp(scrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (items.isEmpty())
                    return false;
                state = FLINGING;
                // In loop mode the bounds are half the int range, so the fling is in effect
                // unbounded with room left before overflow. The velocity is negated because a
                // downward fling should lower scrollY.
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                scroller.fling(0, Math.round(scrollY), 0, Math.round(-velocityY), 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
        setTextSize(20);
    }

    public void setListener(DateLoopListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the list from repeating: the first and last items become the ends of the wheel.
     */
    public void setNotLoop() {
        loop = false;
        // Brings a position from a looped lap back into the first-to-last range.
        scrollY = clamp(scrollY);
        invalidate();
    }

    /**
     * Text size in sp. The row height follows it.
     */
    public void setTextSize(int size) {
        // The index is taken before the row height changes, and the position is rebuilt from it.
        // For example, index 3 with a new height of 50 px gives scrollY 150.
        int index = getSelectedIndex();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.85f);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // The minimum of 1 keeps the divisions by itemHeight from dividing by zero.
        itemHeight = Math.max(1f, (fm.descent - fm.ascent) * LINE_SPACING);
        scrollY = index * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Replaces the items shown. The wheel keeps its index, moved to the last item if the new list
     * is shorter.
     */
    public void setArrayList(List<String> list) {
        // An index of 7 with a new 5-item list becomes 4; with an empty list it becomes 0. Motion
        // is stopped so an old fling doesn't carry on over the new items.
        int index = getSelectedIndex();
        items = new ArrayList<>(list);
        if (index >= items.size())
            index = Math.max(0, items.size() - 1);
        stopMotion();
        scrollY = index * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel to the item at position and reports it through onItemSelect. A position
     * outside the list wraps around it, so -1 is the last item.
     */
    public void setInitPosition(int position) {
        if (items.isEmpty())
            return;
        int n = items.size();
        // With n = 12, -1 becomes 11 and 25 becomes 1. The listener is told even if the wheel was
        // already there.
        position = ((position % n) + n) % n;
        stopMotion();
        scrollY = position * itemHeight;
        invalidate();
        if (listener != null)
            listener.onItemSelect(position);
    }

    private void stopMotion() {
        scroller.forceFinished(true);
        state = IDLE;
    }

    private float maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    private float clamp(float y) {
        if (loop)
            return y;
        return Math.max(0, Math.min(maxScroll(), y));
    }

    private int getSelectedIndex() {
        if (items.isEmpty() || itemHeight <= 0)
            return 0;
        int n = items.size();
        // Rounds to the nearest row. In loop mode, with n = 5 and scrollY = -2 rows, raw is -2 and
        // the index is 3. Without looping, raw is clamped to 0..n-1.
        int raw = Math.round(scrollY / itemHeight);
        if (loop)
            return ((raw % n) + n) % n;
        return Math.max(0, Math.min(n - 1, raw));
    }

    /** Eases the wheel onto the nearest item, or settles at once if it is already there. */
    private void snap() {
        // For example, with a row height of 50 and scrollY 130, 130 / 50 rounds to 3, giving a
        // target of 150 and dy of 20.
        float target = clamp(Math.round(scrollY / itemHeight) * itemHeight);
        int dy = Math.round(target - scrollY);
        if (dy == 0) {
            settle();
            return;
        }
        state = SNAPPING;
        // computeScroll moves scrollY along this 200 ms scroll and calls settle() once it ends.
        scroller.startScroll(0, Math.round(scrollY), 0, dy, SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    private void settle() {
        state = IDLE;
        int index = getSelectedIndex();
        // In loop mode the position is brought back into the first lap so it cannot grow without
        // bound.
        scrollY = index * itemHeight;
        invalidate();
        if (listener != null && !items.isEmpty())
            listener.onItemSelect(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty())
            return false;
        // A new touch stops any fling or snap. It also asks the parent not to intercept, so a
        // scrolling container does not take vertical drags.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            state = IDLE;
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release during a fling is left alone, since computeScroll snaps when the fling ends. A
        // release with the state still IDLE is a tap.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state != FLINGING) {
            if (state == DRAGGING) {
                snap();
            } else if (action == MotionEvent.ACTION_UP) {
                // A tap moves the tapped row to the middle.
                float rows = (event.getY() - getHeight() / 2f) / itemHeight;
                scrollY = clamp(scrollY + Math.round(rows) * itemHeight);
                snap();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (state != FLINGING && state != SNAPPING)
            return;
        // While the scroller runs, the position follows it. The end of a fling leads to a snap,
        // and the end of a snap leads to settle().
        if (scroller.computeScrollOffset()) {
            scrollY = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (state == FLINGING) {
            snap();
        } else {
            settle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = centerPaint.measureText("0000");
        for (String item : items)
            textWidth = Math.max(textWidth, centerPaint.measureText(item));
        // Width is at least the width of "0000", plus one row height of side room and the padding.
        int width = (int) (textWidth + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines frame the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty())
            return;
        int n = items.size();
        int first = (int) Math.floor(scrollY / itemHeight);
        // Enough rows on each side to fill half the height, plus one so partly visible rows at the
        // edges are drawn.
        int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
        for (int i = first - half; i <= first + half; i++) {
            int index = i;
            if (loop)
                index = ((i % n) + n) % n;
            else if (i < 0 || i >= n)
                continue;
            // Row i is drawn offset from the centre by its distance from scrollY. With scrollY 100
            // and a row height of 50, row 2 sits at the centre and row 3 is 50 px below.
            float y = centerY + (i * itemHeight - scrollY);
            // Only the row within half a row of the centre uses the bold white paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline so the text is centred vertically on y.
            canvas.drawText(items.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
