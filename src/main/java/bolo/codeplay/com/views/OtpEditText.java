/*
 * An input field for a five-digit code. init restricts input to five digits, removes the
 * background, cursor and selection menus, and then sets ready. After that, onSelectionChanged
 * keeps the caret at the end of the text. onDraw paints one underlined slot per digit, and while
 * the field has focus it underlines the slot after the last typed digit in the accent colour.
 */
package bolo.codeplay.com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for the five-digit pairing code. It takes digits only, at most five, and draws each
 * digit in its own slot over an underline; the slot for the next digit is underlined in the
 * accent colour.
 */
public class OtpEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float slotSpace;
    private float lineSpace;
    /**
     * Stays false while the superclass constructor runs, so any onSelectionChanged call made
     * before init goes straight to the superclass.
     */
    private boolean ready;

    public OtpEditText(Context context) {
        super(context);
        init();
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        slotSpace = 12 * density;
        lineSpace = 8 * density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.GRAY);
        activeLinePaint.setStrokeWidth(2 * density);
        activeLinePaint.setColor(0xFF1565C0);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setBackgroundResource(0);
        setCursorVisible(false);
        setLongClickable(false);
        // The slots only make sense for typed digits, so text selection and paste are turned off.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // getTextSize is in pixels, so 20sp is converted before the comparison; a larger size from
        // the layout is kept.
        if (getTextSize() < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ready = true;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        CharSequence text = ready ? getText() : null;
        // A caret or selection anywhere but the end is snapped back to text.length(). The return
        // skips the superclass, because setSelection triggers a second onSelectionChanged that is
        // already at the end.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Five slots share the width left after four gaps; for example, 300 px available at
        // density 2 (24 px gaps) gives (300 - 96) / 5 = 40.8 px per slot.
        float slotWidth = (available - slotSpace * (CODE_LENGTH - 1)) / CODE_LENGTH;
        CharSequence text = getText() == null ? "" : getText();
        int length = text.length();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        float[] widths = new float[1];
        float startX = getPaddingLeft();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // With three digits typed, slot index 3 gets the accent line; with all five typed no
            // index matches, so every line is grey.
            Paint line = i == length && isFocused() ? activeLinePaint : linePaint;
            canvas.drawLine(startX, bottom, startX + slotWidth, bottom, line);
            if (i < length) {
                textPaint.getTextWidths(text, i, i + 1, widths);
                // The digit is centred in its slot by its measured width and drawn lineSpace above
                // the underline.
                canvas.drawText(text, i, i + 1, startX + slotWidth / 2 - widths[0] / 2, bottom - lineSpace, textPaint);
            }
            startX += slotWidth + slotSpace;
        }
    }
}
