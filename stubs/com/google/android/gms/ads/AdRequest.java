// Plain stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here):
// an empty request; no ad is ever served for it.
package com.google.android.gms.ads;

public class AdRequest {

    /** The ad request was successful, but no ad was returned due to lack of ad inventory. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
