// Plain stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads SDK, not
// served here). The stand-in never serves an ad, so it never calls this.
package com.google.android.gms.ads;

public interface OnPaidEventListener {

    void onPaidEvent(AdValue adValue);
}
