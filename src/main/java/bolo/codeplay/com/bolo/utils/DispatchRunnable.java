/*
 * Carries an integer selector and an untyped target, so one Runnable class can stand for several
 * deferred actions: ad notifications, consent work, ads startup, an update check and showing ad
 * views. The target's runtime type must match the chosen kind, or the cast in run throws
 * ClassCastException.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;

/**
 * Runnable that runs one of several deferred actions, selected by
 * {@code kind}, on {@code target}.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdMob.notifyAdClosed((AdMob) target);
                break;
            case 1:
                ((AdMob.AdMobBanner) target).markFilled();
                break;
            case 2:
                AdsConsent.runSafely((Runnable) target);
                break;
            case 3:
                AdsConsent.startMobileAdsBody((Context) target);
                break;
            case 4:
                ((InAppUpdater) target).checkForUpdate();
                break;
            // Any kind outside 0 to 4, negatives included, lands here and treats target as an
            // AdViewHolder.
            default:
                NativeAdsHandler.showAdViews((AdViewHolder) target);
                break;
        }
    }
}
