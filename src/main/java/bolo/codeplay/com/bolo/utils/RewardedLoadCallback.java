package bolo.codeplay.com.bolo.utils;

import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback for the AdMob rewarded ad: stores the ad and attaches its paid-event and content
 * callbacks.
 */
class RewardedLoadCallback extends RewardedAdLoadCallback {
    final AdMob adMob;

    public RewardedLoadCallback(AdMob adMob) {
        this.adMob = adMob;
    }

    /**
     * Revenue values come straight from the loaded ad on every event, with no caching.
     */
    static void reportPaidEvent(RewardedAd rewardedAd, AdValue adValue) {
        AdRevenueReporter.report("rewarded", "rewarded", rewardedAd.getAdUnitId(), adValue, rewardedAd.getResponseInfo());
    }

    public void AdLoadCallback() {
    }

    /**
     * Stores the ad, then registers the paid listener and the content callback.
     */
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AdMob.setRewardedAd(this.adMob, rewardedAd);
        rewardedAd.setOnPaidEventListener(adValue -> reportPaidEvent(rewardedAd, adValue));
        RewardedAd currentAd = AdMob.getRewardedAd(this.adMob);
        RewardedContentCallback contentCallback = new RewardedContentCallback(this);
        currentAd.setFullScreenContentCallback(contentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
