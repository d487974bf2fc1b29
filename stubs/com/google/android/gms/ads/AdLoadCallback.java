// Plain stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK, not served
// here). Stand-in loads always end in onAdFailedToLoad with a no-fill error.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
