/*
 * Plain stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which cannot be had
 * here: the store has no products and nothing is purchased; customer info has no active
 * entitlements; offerings come back empty; a purchase or restore attempt ends in an error
 * (only a test may stock the store, through package-visible members).
 * Only the members the app calls.
 */
package com.revenuecat.purchases.ads.events.types;

/**
 * One paid ad impression. The mediator name, ad format and precision are plain strings here, as
 * their value classes are on the JVM.
 */
public final class AdRevenueData {
    private final String networkName;
    private final String mediatorName;
    private final String adFormat;
    private final String placement;
    private final String adUnitId;
    private final String impressionId;
    private final long revenueMicros;
    private final String currency;
    private final String precision;

    public AdRevenueData(String networkName, String mediatorName, String adFormat,
            String placement, String adUnitId, String impressionId, long revenueMicros,
            String currency, String precision) {
        this.networkName = networkName;
        this.mediatorName = mediatorName;
        this.adFormat = adFormat;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.impressionId = impressionId;
        this.revenueMicros = revenueMicros;
        this.currency = currency;
        this.precision = precision;
    }

    @Override
    public String toString() {
        return "AdRevenueData(networkName=" + networkName + ", mediatorName=" + mediatorName
                + ", adFormat=" + adFormat + ", placement=" + placement + ", adUnitId=" + adUnitId
                + ", impressionId=" + impressionId + ", revenueMicros=" + revenueMicros
                + ", currency=" + currency + ", precision=" + precision + ")";
    }
}
