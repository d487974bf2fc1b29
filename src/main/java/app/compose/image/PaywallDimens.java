/*
 * Holds shared sizes for the paywall screens as plain floats named by their value, plus three
 * rounded-corner shapes with radii 4, 24 and ShapeDimens.cornerRadius, all built once when the
 * class loads.
 */
package app.compose.image;

import m0.RoundedCornerShape;
import m0.RoundedCornerShapeKt;

import nj.ShapeDimens;

public abstract class PaywallDimens {
    public static final RoundedCornerShape shapeSmall = RoundedCornerShapeKt.a(4);
    public static final float dp180;
    public static final float dp20;
    public static final float dp220;
    public static final float dp16;
    public static final float dp100;
    public static final float dp48;
    public static final RoundedCornerShape shapeLarge;
    public static final float dp60;
    public static final float dp22;
    public static final RoundedCornerShape shapeDefault;

    static {
        dp180 = 180;
        dp20 = 20;
        dp220 = 220;
        dp16 = 16;
        dp100 = 100;
        dp48 = 48;
        shapeLarge = RoundedCornerShapeKt.a(24);
        dp60 = 60;
        dp22 = 22;
        // Reads ShapeDimens.cornerRadius once during class initialisation; later changes to it are
        // not reflected here.
        shapeDefault = RoundedCornerShapeKt.a(ShapeDimens.cornerRadius);
    }
}
