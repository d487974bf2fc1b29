/*
 * Three shared spacing values, from large 25 down to small 8.
 */
package app.compose.ui;

public abstract class SpacingConstants {
    public static final float largeSpacing = 25;
    public static final float mediumSpacing = 18;
    public static final float smallSpacing = 8;
}
