// Plain stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served
// here). Every load in the stand-in ends with one of these: code ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The no-fill answer every stand-in load reports. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
