/*
 * Handles full-screen events of an AdMob interstitial for the AdMob of its load callback: showing
 * or failing to show clears the cached interstitial so it is not shown twice, and dismissal starts
 * a new load before reporting the close.
 */
package bolo.codeplay.com.bolo.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback owner;

    public InterstitialContentCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.adMob.createAdMobInterstitialAd();
        AdMob.notifyAdClosed(this.owner.adMob);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdMob.setInterstitialAd(this.owner.adMob, null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdMob.setInterstitialAd(this.owner.adMob, null);
    }
}
