// Plain stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served
// here). With the stand-in AdView only onAdFailedToLoad (no fill) is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
