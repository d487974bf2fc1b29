// Plain stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK, not served here):
// the native-ad loader. Nothing is ever served, so it is never loading.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdLoader {

    private AdLoader() {
    }

    public boolean isLoading() {
        return false;
    }

    /** No native ads are served; the request ends at once. */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
            if (context == null) throw new NullPointerException("context cannot be null");
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
