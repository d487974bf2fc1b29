/*
 * A text view that chooses one of seven bundled font files from an integer styleable attribute
 * read during construction. Each constructor runs the superclass constructor first and then init,
 * so the font chosen here replaces any typeface the superclass applied from the XML attributes.
 * When the attribute value matches no known code, the shared normal font from Utility is used
 * instead.
 */
package bolo.codeplay.com.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Utility;

import androidx.appcompat.widget.AppCompatTextView;

public class AppTextView extends AppCompatTextView {

    /**
     * Raw attribute value read in init; it is APP_FONT (0) when the attribute is absent.
     */
    private int typeFace;

    /**
     * init compares typeFace against these codes in order, so a value of 3 selects ui_bold.otf.
     */
    private int APP_FONT = 0;
    private int ARIAL_REGULAR = 1;
    private int ARIAL_ROUND = 2;
    private int UI_BOLD = 3;
    private int UI_LOW = 4;
    private int UI_MEDIUM = 5;
    private int UI_NORMAL = 6;



    private Typeface typeface;

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Index 0 is the first attribute declared for AppTextView; with null attrs getInt returns
        // the APP_FONT default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppTextView);
        typeFace = ta.getInt(0, APP_FONT);
        // The value is copied out before recycle, which returns the array to the pool.
        ta.recycle();

        if (typeFace == APP_FONT) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/app_font.ttf");
        }else if (typeFace == ARIAL_REGULAR) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/arial_regular.ttf");
        }else if (typeFace == ARIAL_ROUND) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/arial_round.ttf");
        }else if (typeFace == UI_BOLD) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/ui_bold.otf");
        }else if (typeFace == UI_LOW) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/ui_low.otf");
        }else if (typeFace == UI_MEDIUM) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/ui_medium.otf");
        }else if (typeFace == UI_NORMAL) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/ui_normal.otf");
        }
        // A value outside 0 to 6, for example 9, matches no branch and leaves typeface null, so
        // the Utility fallback applies.
        if (typeface != null)
            setTypeface(typeface);
        else
            setTypeface(Utility.getNormalAppFont(context));

    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AppTextView(Context context) {
        super(context, null);
        init(context, null);
    }

}
