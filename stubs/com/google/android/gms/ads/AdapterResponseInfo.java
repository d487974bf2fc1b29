// Plain stand-in for com.google.android.gms.ads.AdapterResponseInfo (Google Mobile Ads SDK, not
// served here): the ad source that served an ad.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {

    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
