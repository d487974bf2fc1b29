/*
 * Shared constants for context-menu layout. They include width bounds, item height, divider
 * height, padding, a line limit and icon metrics as floats, and text sizes built with UiKit.sp. A
 * default horizontal alignment and font weight are also assigned in the static block.
 */
package contextmenu;

import app.font.FontWeight;

import layout.Alignments;
import layout.HorizontalAlignment;

import offer.screen.UiKit;

public abstract class ContextMenuDefaults {
    public static final HorizontalAlignment textStyle;
    public static final FontWeight fontWeight;
    public static final float minWidth = 112;
    public static final float maxWidth = 280;
    public static final float itemHeight = 48;
    public static final float dividerHeight = 3;
    public static final float itemPadding = 4;
    public static final int maxLines = 5;
    public static final float iconSize = 12;
    public static final float iconSpacing = 8;
    public static final long textSize = UiKit.sp(14);
    public static final long iconPadding = UiKit.sp(20);
    public static final long disabledAlpha = UiKit.textUnit(4294967296L, 0.1f);

    static {
        textStyle = Alignments.defaultHorizontal;
        fontWeight = FontWeight.defaultWeight;
    }
}
