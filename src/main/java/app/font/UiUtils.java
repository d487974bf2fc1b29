/*
 * Static helpers for Android UI code: checking a JSON primitive against a declared ValueType,
 * picking a corner style, building a FontResolver with a platform weight adjustment, and
 * formatting prices and percentages. Others push elevation into shape drawables and map position
 * enums onto layout alignments and text alignment codes. The methods share no state, and each enum
 * mapping throws for a constant it doesn't list.
 */
package app.font;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ei.ValueType;

import gi.ContentPosition;
import gi.HorizontalPosition;
import gi.VerticalPosition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.WeakHashMap;

import l4.AccessibilityHelper;

public abstract class UiUtils {
    /**
     * Strings only satisfy STRING, so a quoted "3" fails INTEGER. INTEGER accepts a long or a
     * double with no fraction, so 3.0 passes and 3.5 fails; UNKNOWN always fails.
     */
    public static final boolean isValidValue(final km.JsonValue primitive, final ValueType type) {
        switch (type) {
            default: {
                throw new androidx.fragment.app.d0_2(19);
            }
            case UNKNOWN: {
                return false;
            }
            case STRING: {
                return primitive.isString();
            }
            case DOUBLE: {
                return !primitive.isString() && km.JsonValues.toDoubleOrNull(primitive) != null;
            }
            case INTEGER: {
                if (!primitive.isString()) {
                    if (km.JsonValues.toLongOrNull(primitive) != null) {
                        return true;
                    }
                    final Double number = km.JsonValues.toDoubleOrNull(primitive);
                    return number != null && number % 1.0 == 0.0;
                }
                else {
                    return false;
                }
            }
            case BOOLEAN: {
                return !primitive.isString() && km.JsonValues.toBooleanOrNull(primitive) != null;
            }
        }
    }

    /**
     * Family 1 gives a cut corner; 0 and every other value give a rounded one.
     */
    public static CornerStyle createCornerTreatment(int cornerFamily) {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new yc.RoundedCornerStyle();
            }
            return new yc.CutCornerStyle();
        }
        return new yc.RoundedCornerStyle();
    }

    public static final FontResolver createFontResolver(Context context) {
        fh.ContextHolder contextHolder = new fh.ContextHolder(context, 7);
        // Below API 31 the adjustment is 0, which FontResolver.resolve treats as leaving weights
        // unchanged.
        int adjustment = Build.VERSION.SDK_INT >= 31 ? FontWeightAdjuster.INSTANCE.getAdjustment(context) : 0;
        FontOptions options = new FontOptions(adjustment);
        return new FontResolver(contextHolder, options);
    }

    // True when the amount, rounded to two decimals, has no fractional part
    public static final boolean hasWholeAmount(app.parcel.Price price) {
        // For example, 5,000,000 micros is 5.0, giving 500 % 100 = 0 and true, while 2,990,000
        // leaves about 99 and gives false. 4,999,000 rounds to 5.00 and counts as whole.
        double amount = price.amountMicros / 1E06;
        double scale = 100;
        return Math.round(amount * scale) / 100.0 * scale % scale == 0.0;
    }

    /**
     * Uses the currency's own fraction digits, with negative counts treated as 0, and truncates
     * rather than rounds: 1,999,990 USD micros print as 1.99, not 2.00. An unknown currency code
     * makes Currency.getInstance throw.
     */
    public static final String formatPrice(app.parcel.Price price, Locale locale) {
        Currency currency = Currency.getInstance(price.currencyCode);
        int fractionDigits = currency.getDefaultFractionDigits();
        if (fractionDigits < 0) {
            fractionDigits = 0;
        }
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        numberFormat.setCurrency(currency);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        numberFormat.setMinimumFractionDigits(fractionDigits);
        return numberFormat.format(BigDecimal.valueOf(price.amountMicros)
                .divide(BigDecimal.valueOf(1000000L), fractionDigits, RoundingMode.DOWN));
    }

    /**
     * Unlike formatPrice, this goes through a double and NumberFormat's default half-even
     * rounding, so 2.5 prints as 2 and 3.5 as 4.
     */
    public static final String formatPriceWithoutFraction(app.parcel.Price price, Locale locale) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        numberFormat.setCurrency(Currency.getInstance(price.currencyCode));
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(price.amountMicros / 1E06);
    }

    /**
     * A null fraction yields null. Otherwise the fraction times 100, passed through roundToInt, is
     * the single format argument of the string resource, e.g. 0.25 becomes 25.
     */
    public static final String formatPercent(ck.StringProvider strings, Double fraction) {
        if (fraction != null) {
            Object[] args = {ll.MathUtils.roundToInt(fraction * 100.0)};
            return ((kb.ResourceStrings) strings).getString(2131952422, args);
        }
        return null;
    }

    /**
     * Backgrounds that aren't ElevatedShapeDrawable are left alone.
     */
    public static void setElevation(ViewGroup group, float elevation) {
        Drawable background = group.getBackground();
        if (background instanceof yc.ElevatedShapeDrawable) {
            ((yc.ElevatedShapeDrawable) background).setElevation(elevation);
        }
    }

    // Sums the elevation of all parent views into the drawable's parent elevation
    public static void setParentAbsoluteElevation(View view, yc.ElevatedShapeDrawable drawable) {
        // Does nothing unless the drawable has an enabled overlay.
        oc.ElevationOverlay overlay = drawable.state.overlay;
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            // Climbs parents while they are Views, so the walk stops at the view root; e.g.
            // parents at elevations 2 and 4 give 6.
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap viewMap = AccessibilityHelper.viewMap;
                elevation += l4.ElevationCompat.getElevation(parentView);
            }
            yc.ShapeState state = drawable.state;
            // Refreshes only on change, so repeated calls with the same hierarchy skip
            // refreshElevation.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                drawable.refreshElevation();
            }
        }
    }

    /**
     * Convenience for a group whose own background carries the drawable; other backgrounds are
     * ignored.
     */
    public static void setParentAbsoluteElevation(ViewGroup group) {
        Drawable background = group.getBackground();
        if (background instanceof yc.ElevatedShapeDrawable) {
            setParentAbsoluteElevation(group, (yc.ElevatedShapeDrawable) background);
        }
    }

    /**
     * LEADING and TRAILING map to START and END, matching the cases toTextAlignment handles.
     */
    public static final j1.HorizontalAlignment toHorizontalAlignment(HorizontalPosition position) {
        switch (position) {
            case LEADING:
                return j1.Alignments.START;
            case CENTER:
                return j1.Alignments.CENTER_HORIZONTALLY;
            case TRAILING:
                return j1.Alignments.END;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }

    public static final j1.VerticalAlignment toVerticalAlignment(VerticalPosition position) {
        switch (position) {
            case TOP:
                return j1.Alignments.TOP;
            case CENTER:
                return j1.Alignments.CENTER_VERTICALLY;
            case BOTTOM:
                return j1.Alignments.BOTTOM;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }

    /**
     * Side positions stay centered on the other axis, e.g. LEADING is CENTER_START and TOP is
     * TOP_CENTER.
     */
    public static final j1.BoxAlignment toAlignment(ContentPosition position) {
        switch (position) {
            case CENTER:
                return j1.Alignments.CENTER;
            case LEADING:
                return j1.Alignments.CENTER_START;
            case TRAILING:
                return j1.Alignments.CENTER_END;
            case TOP:
                return j1.Alignments.TOP_CENTER;
            case BOTTOM:
                return j1.Alignments.BOTTOM_CENTER;
            case TOP_LEADING:
                return j1.Alignments.TOP_START;
            case TOP_TRAILING:
                return j1.Alignments.TOP_END;
            case BOTTOM_LEADING:
                return j1.Alignments.BOTTOM_START;
            case BOTTOM_TRAILING:
                return j1.Alignments.BOTTOM_END;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }

    // Maps the position to a numeric text alignment value
    public static final int toTextAlignment(HorizontalPosition position) {
        switch (position) {
            case LEADING:
                return 5;
            case CENTER:
                return 3;
            case TRAILING:
                return 6;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }
}
