/*
 * Builds a table from each OfferType constant's ordinal to a fixed case number from 1 to 4, so a
 * switch over offer types can branch on plain integers. A constant missing at run time is skipped
 * through NoSuchFieldError, and its slot keeps 0.
 */
package app.compose.image;

import offer.OfferType;

public abstract class OfferTypeMap {
    public static final int[] $SwitchMap$offer$OfferType;

    static {
        int[] ordinals = new int[OfferType.values().length];
        try {
            ordinals[OfferType.TRIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OfferType.INTRO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OfferType.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OfferType.PREPAID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$offer$OfferType = ordinals;
    }
}
