/*
 * Shared constants: a size of 60 used by MultiSlotLambda kind 3, and an indicator style.
 */
package app.richtext;

public abstract class Defaults {

    public static final float defaultSizeDp = 60;
    public static final g2.i_2 defaultIndicatorStyle = g2.j_2.b;
}
