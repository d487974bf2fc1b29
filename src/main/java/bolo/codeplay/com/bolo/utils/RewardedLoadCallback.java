package bolo.codeplay.com.bolo.utils;

import android.os.RemoteException;

import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;

import ca.v2_2;

import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.xr;

import ga.j_2;

import v9.h_2;
import v9.m_2;

/**
 * Load callback for the AdMob rewarded ad: stores the ad and attaches its paid-event and content
 * callbacks.
 */
class RewardedLoadCallback extends ha.b_2 {
    final AdMob adMob;

    public RewardedLoadCallback(AdMob adMob) {
        this.adMob = adMob;
    }

    /**
     * Revenue values come straight from the loaded ad on every event, with no caching.
     */
    static void reportPaidEvent(qa.c_2 rewardedAd, h_2 adValue) {
        AdRevenueReporter.report("rewarded", "rewarded", rewardedAd.a(), adValue, rewardedAd.b());
    }

    public void AdLoadCallback() {
    }

    @Override
    public void onAdLoaded(Object ad) {
        onAdLoaded((qa.c_2) ad);
    }

    /**
     * Stores the ad, then registers the paid listener (a RemoteException is logged and skipped).
     * The content callback is set by direct field assignment, with no remote call.
     */
    public void onAdLoaded(qa.c_2 rewardedAd) {
        AdMob.setRewardedAd(this.adMob, rewardedAd);
        xr loadedAd = (xr) rewardedAd;
        try {
            or remoteAd = loadedAd.b;
            if (remoteAd != null) {
                remoteAd.w1(new v2_2(adValue -> reportPaidEvent(rewardedAd, adValue)));
            }
        } catch (RemoteException e) {
            j_2.h("#007 Could not call remote method.", e);
        }
        qa.c_2 currentAd = AdMob.getRewardedAd(this.adMob);
        RewardedContentCallback contentCallback = new RewardedContentCallback(this);
        ((xr) currentAd).d.a = contentCallback;
    }

    @Override
    public void onAdFailedToLoad(m_2 adError) {
    }
}
