package bolo.codeplay.com.bolo.utils;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Listener shared by the ad callbacks (selected by {@code kind}) and the
 * update check failure callback.
 */
public final class TaskCallback implements OnPaidEventListener, OnFailureListener {

    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPaidEvent(AdValue res) {
        // Kind 0 casts target to InterstitialAd; every other kind casts it to RewardedAd.
        switch (kind) {
            case 0:
                InterstitialLoadCallback.reportPaidEvent((InterstitialAd) target, res);
                break;
            default:
                RewardedLoadCallback.reportPaidEvent((RewardedAd) target, res);
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // This ignores kind, so target must be an InAppUpdater.CheckResult or the cast throws.
        InAppUpdater.onManualCheckFailed((InAppUpdater.CheckResult) target, e);
    }
}
