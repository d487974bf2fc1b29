package app.premium.ui;

/**
 * Layout sizes for app.premium.ui. MAX_CONTENT_WIDTH caps the action column.
 */
public abstract class Dimens
{
    // maximum width of the purchase action column
    public static final float MAX_CONTENT_WIDTH = (float)630;
}
