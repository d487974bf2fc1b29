/*
 * A text view that applies the app's bold font from Utility in all three constructors, after the
 * superclass has processed the XML attributes.
 */
package bolo.codeplay.com.views;

import android.content.Context;
import android.util.AttributeSet;

import bolo.codeplay.com.bolo.utils.Utility;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This replaces any typeface or text style set in XML.
     */
    private void init(Context context) {
        setTypeface(Utility.getBoldAppFont(context));
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BoldTextView(Context context) {
        super(context, null);
        init(context);
    }

}
