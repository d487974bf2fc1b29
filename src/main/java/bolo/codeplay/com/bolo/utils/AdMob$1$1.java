package bolo.codeplay.com.bolo.utils;

import v9.l;

/**
 * Content callback for a loaded AdMob interstitial.
 */
class AdMob$1$1 extends l {
    final AdMob$1 owner;

    public AdMob$1$1(AdMob$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.adMob.createAdMobInterstitialAd();
        AdMob.notifyAdClosed(this.owner.adMob);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(v9.a_2 adError) {
        // Clearing the field makes the next showInterstitialAd start a fresh load instead of
        // reusing this ad.
        AdMob.setInterstitialAd(this.owner.adMob, null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdMob.setInterstitialAd(this.owner.adMob, null);
    }
}
