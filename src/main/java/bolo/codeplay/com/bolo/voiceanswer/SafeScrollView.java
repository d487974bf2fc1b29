package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that swallows the IllegalArgumentException a focus change can
 * throw from requestChildFocus/onSizeChanged, clearing the focus that
 * provoked it in the size-change case.
 */
public class SafeScrollView extends ScrollView {

    /**
     * These constructors cover creation from code and XML inflation, with and without a default
     * style.
     */
    public SafeScrollView(Context context) { super(context); }
    public SafeScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SafeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overridden so that an IllegalArgumentException from a focus change does not propagate.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (IllegalArgumentException e) {
            // The exception is not rethrown, so the remaining size-change handling is skipped for
            // this call.
            View focused = findFocus();
            if (focused != null) focused.clearFocus();
        }
    }

    @Override
    public void requestChildFocus(android.view.View child, android.view.View focused) {
        try {
            super.requestChildFocus(child, focused);
        } catch (IllegalArgumentException e) {
            // Losing the scroll is preferable to crashing.
        }
    }
}
