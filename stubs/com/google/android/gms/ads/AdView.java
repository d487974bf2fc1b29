// Plain stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served here):
// a banner that never fills. loadAd checks its set-up like the SDK does, then reports a no-fill
// error to the AdListener on the main thread; the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never called: no ad is served, so nothing is paid for. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** Null until an ad has loaded, which here never happens. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void loadAd(AdRequest adRequest) {
        if (destroyed) return;
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException(
                    "The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    /** Nothing is refreshing, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** A destroyed view drops its listener and ignores later loads. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
