/*
 * Three shared float sizes: large 25, medium 18, small 8.
 */
package app.compose.ui;

public abstract class Dimens {
    public static final float largeSize = 25;
    public static final float mediumSize = 18;
    public static final float smallSize = 8;
}
