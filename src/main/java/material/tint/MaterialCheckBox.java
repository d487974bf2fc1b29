/*
 * Extends q.e0_2 with an option to tint its button with four colors taken from theme attributes,
 * one for each mix of enabled and checked. setUseMaterialThemeColors records the choice and
 * installs or clears the tint list, which is built lazily once and then cached. onAttachedToWindow
 * reapplies the theme tint when the choice is on and no tint is present. TINT_STATES and the color
 * array share one order, so the two must change together.
 */
package material.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.karumi.dexter.R;

import app.utils.i_2;

import q.e0_2;

public final class MaterialCheckBox extends e0_2 {
    // Enabled/disabled combined with checked/unchecked, in the order of the tint colors.
    public static final int[][] TINT_STATES;
    /**
     * Cached tint list; it is built only while null, so once set every later enabling reuses it.
     */
    public ColorStateList tintList;
    /**
     * Remembers whether theme colors were requested, so attaching to a window can apply them
     * again.
     */
    public boolean useMaterialColors;


    /**
     * Builds four colors in TINT_STATES order: the colorControlActivated attribute at weight 1.0
     * for enabled checked, a second attribute at 0.54 for enabled unchecked, and that same
     * attribute at 0.38 for both disabled states, each passed to i_2.K with a third attribute.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            final int[] colors = new int[4];
            int defaultControlActivatedColor = i_2.A(R.attr.colorControlActivated, this);
            int defaultControlNormalColor = i_2.A(2130968857, this);
            int defaultOnSurfaceColor = i_2.A(2130968880, this);

            colors[0] = i_2.K(defaultOnSurfaceColor, (float) 1.0, defaultControlActivatedColor);
            colors[1] = i_2.K(defaultOnSurfaceColor, (float) 0.54, defaultControlNormalColor);
            colors[2] = i_2.K(defaultOnSurfaceColor, (float) 0.38, defaultControlNormalColor);
            colors[3] = i_2.K(defaultOnSurfaceColor, (float) 0.38, defaultControlNormalColor);
            this.tintList = new ColorStateList(TINT_STATES, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when the flag is on and the button has no tint list, so a tint set in
        // another way is kept.
        if (useMaterialColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }

    }

    /**
     * True installs the cached theme tint list; false clears the button tint with null but keeps
     * the cached list for a later true.
     */
    public void setUseMaterialThemeColors(boolean useMaterialColors) {
        this.useMaterialColors = useMaterialColors;

        if (useMaterialColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }

    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static {
        TINT_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }
}
