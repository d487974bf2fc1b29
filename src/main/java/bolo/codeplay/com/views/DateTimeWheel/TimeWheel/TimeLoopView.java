/*
 * A DateLoopView used for the time columns; its only addition is a setListener that takes a
 * TimeLoopListener and forwards both callbacks to it through a DateLoopListener adapter.
 */
package bolo.codeplay.com.views.DateTimeWheel.TimeWheel;

import android.content.Context;
import android.util.AttributeSet;

import bolo.codeplay.com.views.DateTimeWheel.DateWheel.DateLoopListener;
import bolo.codeplay.com.views.DateTimeWheel.DateWheel.DateLoopView;

/**
 * The same scrolling wheel as DateLoopView, used for the hour, minute, second and AM/PM columns.
 */
public class TimeLoopView extends DateLoopView {

    public TimeLoopView(Context context) {
        super(context);
    }

    public TimeLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(final TimeLoopListener listener) {
        // A null listener is passed on as null instead of being wrapped, so clearing the listener
        // still reaches DateLoopView.
        super.setListener(listener == null ? null : new DateLoopListener() {
            @Override
            public void onItemSelect(int item) {
                listener.onItemSelect(item);
            }

            @Override
            public void onScrolling() {
                listener.onScrolling();
            }
        });
    }
}
