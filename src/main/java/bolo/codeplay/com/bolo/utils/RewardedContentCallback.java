/*
 * Handles dismissal of an AdMob rewarded ad: it clears the cached ad, starts loading the next one,
 * and reports the close only when the user earned the reward. Show and show-failure events do
 * nothing here.
 */
package bolo.codeplay.com.bolo.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedContentCallback extends FullScreenContentCallback {
    final RewardedLoadCallback owner;

    public RewardedContentCallback(RewardedLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdMob.setRewardedAd(this.owner.adMob, null);
        this.owner.adMob.createAndLoadRewardedAd();
        if (AdMob.isRewardEarned(this.owner.adMob)) {
            AdMob.notifyAdClosed(this.owner.adMob);
            // Reset after notifying so the next rewarded ad cannot reuse this reward.
            AdMob.setRewardEarned(this.owner.adMob, false);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
