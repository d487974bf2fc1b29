package bolo.codeplay.com.bolo.utils;

import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for the AdMob interstitial: stores the ad and attaches its paid-event and content
 * callbacks.
 */
class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdMob adMob;

    public InterstitialLoadCallback(AdMob adMob) {
        this.adMob = adMob;
    }

    // Reports the paid event of a loaded interstitial.
    static void reportPaidEvent(InterstitialAd interstitialAd, AdValue adValue) {
        AdRevenueReporter.report("interstitial", "interstitial", interstitialAd.getAdUnitId(), adValue, interstitialAd.getResponseInfo());
    }

    /**
     * The ad is stored before listeners are attached, so the read-back below returns this same ad.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdMob.setInterstitialAd(this.adMob, interstitialAd);
        interstitialAd.setOnPaidEventListener(adValue -> reportPaidEvent(interstitialAd, adValue));
        InterstitialAd currentAd = AdMob.getInterstitialAd(this.adMob);
        InterstitialContentCallback contentCallback = new InterstitialContentCallback(this);
        // InterstitialContentCallback clears the field on show or show failure and reloads on dismiss.
        currentAd.setFullScreenContentCallback(contentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A null field lets showInterstitialAd retry the load on its next call.
        AdMob.setInterstitialAd(this.adMob, null);
    }
}
