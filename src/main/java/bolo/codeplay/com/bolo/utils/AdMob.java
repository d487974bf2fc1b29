/*
 * Coordinates full-screen ads and one banner slot, choosing between AdMob and the LevelPlayAds
 * fallback each time an ad is requested or shown. A single shared instance holds the cached AdMob
 * interstitial and rewarded ads, which the load callbacks in this package store through the static
 * setters and the content callbacks clear again. showInterstitialAd first tops up every cache,
 * then tries rewarded ads (when the level is unfinished) before interstitials, AdMob before
 * LevelPlay. Close events from either network come back through notifyAdClosed, which reports them
 * on the main thread to the handler from the latest showInterstitialAd call.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMob {

    public static final String HOME_BANNER_AD_UNIT = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Created on the first call to get() and shared by every caller afterwards.
     */
    private static AdMob get;
    private final AdMobBanner bannerPlacement = new AdMobBanner();
    private String TAG = "admob";
    /**
     * Handler from the most recent showInterstitialAd call, so a newer call redirects the close
     * event of an ad still on screen.
     */
    private InterstitialAdEventHandler interstitialAdEventHandler;
    private Context context;
    /**
     * Becomes true only in the AdMob rewarded show listener and is reset on every
     * showInterstitialAd call; RewardedContentCallback reports a close only while it is true.
     */
    private boolean isRewardEarned = false;
    /**
     * Null means nothing is cached, which makes showInterstitialAd start a new load; the load
     * callbacks fill it and the content callbacks clear it.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd rewardedAd;

    // Accessors used by the ad load callbacks.
    public static boolean isRewardEarned(AdMob mob) {
        return mob.isRewardEarned;
    }

    public static InterstitialAd getInterstitialAd(AdMob mob) {
        return mob.mInterstitialAd;
    }

    public static RewardedAd getRewardedAd(AdMob mob) {
        return mob.rewardedAd;
    }

    public static void setRewardEarned(AdMob mob, boolean isRewardEarned) {
        mob.isRewardEarned = isRewardEarned;
    }

    public static void setInterstitialAd(AdMob mob, InterstitialAd mInterstitialAd) {
        mob.mInterstitialAd = mInterstitialAd;
    }

    public static void setRewardedAd(AdMob mob, RewardedAd rewardedAd) {
        mob.rewardedAd = rewardedAd;
    }

    /**
     * Callbacks and the LevelPlay close lambdas go through here because informForAdClose is
     * private.
     */
    public static void notifyAdClosed(AdMob mob) {
        mob.informForAdClose();
    }

    public static AdMob get() {
        if (get == null) get = new AdMob();
        return get;
    }

    /**
     * The AdMob loads use the application context rather than the given one; the stored context is
     * not read again here.
     */
    public void cacheAdsIfRequired(Context context) {
        this.context = context;
        createAndLoadRewardedAd();
        createAdMobInterstitialAd();
        LevelPlayAds.init(context);
    }

    public void cacheAdsIfRequiredWithActivity(Activity activity) {
        cacheIrcSrcIfRequired();
        cacheIrnSrcRewards();
    }

    public void cacheIrcSrcIfRequired() {
        LevelPlayAds.loadInterstitial();
    }

    public void cacheIrnSrcRewards() {
        LevelPlayAds.loadRewarded();
    }

    public void createAdMobInterstitialAd() {
        // Loads only when both checks allow AdMob; otherwise the field is left as it is and
        // LevelPlay serves instead. The result arrives later through InterstitialLoadCallback.
        if (Utility.canShowAdmobAds(BoloApplication.getApplication()) && LevelPlayAds.admobAllowed()) {

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(BoloApplication.getApplication(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadCallback(this));
        }
    }

    public void createAndLoadRewardedAd() {
        if (Utility.canShowAdmobAds(BoloApplication.getApplication()) && LevelPlayAds.admobAllowed()) {
            RewardedAd.load(BoloApplication.getApplication(), "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new RewardedLoadCallback(this));
        }
    }

    public AdMobBanner getAatBannerPlacementId() {
        return bannerPlacement;
    }

    /**
     * Returns true once an ad has started showing. The accessibility path and the final fallback
     * tell the handler through onAdFailedToLoad, but an ad-free purchase returns false without
     * notifying it.
     */
    public boolean showInterstitialAd(InterstitialAdEventHandler handler, Activity activity, boolean skipBillingCheck, boolean useGoogle, boolean currentLevelNotCompleted) {
        interstitialAdEventHandler = handler;
        // Cleared first so a reward earned during an earlier ad cannot trigger a close report for
        // this one.
        isRewardEarned = false;

        /*No Ads for Users In Accessibility Mode */
        if (AccessibilityMode.isOn()) {
            if (handler != null) {
                handler.onAdFailedToLoad();
            }
            return false;
        }
        if (!skipBillingCheck && NewBillingSingleton.getInstance(activity).isAdsPurchased()) {
            return false;
        }
        LevelPlayAds.init(activity);

        // All four top-up loads are asynchronous, so a cache found empty here is still empty below
        // and this call falls through to the next source.
        if (!LevelPlayAds.isInterstitialReady()) {
            LevelPlayAds.loadInterstitial();
        }

        if (!LevelPlayAds.isRewardedReady()) {
            LevelPlayAds.loadRewarded();
        }

        if (mInterstitialAd == null) {
            createAdMobInterstitialAd();
        }
        if (rewardedAd == null) {
            createAndLoadRewardedAd();
        }

        // Example: level unfinished, no AdMob rewarded ad, LevelPlay rewarded not ready, so the
        // interstitial branches below are tried next.
        if (currentLevelNotCompleted) {
            if (rewardedAd != null && LevelPlayAds.admobAllowed()) {
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        isRewardEarned = true;
                    }
                });
                return true;
            }
            if (LevelPlayAds.showRewarded(activity, () -> notifyAdClosed(AdMob.this))) {
                return true;
            }
        }
        if (mInterstitialAd != null && LevelPlayAds.admobAllowed()) {
            mInterstitialAd.show(activity);
            return true;
        }
        if (LevelPlayAds.showInterstitial(activity, () -> notifyAdClosed(AdMob.this))) {
            return true;
        }
        if (handler != null) {
            handler.onAdFailedToLoad();
        }
        return false;
    }

    private void informForAdClose() {

        // Posting to the main looper runs onAdClosed on the UI thread whichever thread the
        // callback came from; any exception from the handler is swallowed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAdEventHandler != null) {
                        interstitialAdEventHandler.onAdClosed();
                    }
                } catch (Exception e) {
                }

            }
        });

    }

    public void configureAATAds() {

    }

    /**
     * Banner slot that wraps either an AdMob AdView or a LevelPlay banner in one FrameLayout, so
     * callers keep a single view while the source changes.
     */
    public static class AdMobBanner {

        private static final String BANNER_AD_UNIT = "YOUR_BANNER_AD_UNIT_ID";
        private AdView adView;
        private FrameLayout container;
        /**
         * Set by the AdMob load listener or the LevelPlay fill callback; request() clears it, and
         * startAutoReload uses it to decide on a new request.
         */
        private boolean filled = false;
        private long lastRequestAt = 0L;
        private View fallbackView;

        void markFilled() {
            filled = true;
        }

        /**
         * Leaves the container empty when there is no container or LevelPlay returns no view.
         */
        private void loadFallback() {
            if (container == null) return;
            View lp = LevelPlayAds.createBanner(
                BoloApplication.getApplication(),
                true,
                "call_popup_banner",
                () -> markFilled(),
                null);
            if (lp == null) return;
            container.removeAllViews();
            container.addView(lp);
            fallbackView = lp;
        }

        /**
         * Needs a non-null container, which getPlacementView creates before the first call. Old
         * content is removed and the previous fallback destroyed before a source is chosen.
         */
        private void request() {
            lastRequestAt = System.currentTimeMillis();
            filled = false;
            container.removeAllViews();
            LevelPlayAds.destroyBanner(fallbackView);
            fallbackView = null;
            if (!LevelPlayAds.admobAllowed()) {
                loadFallback();
                return;
            }
            // The AdView and its listener are made once and reused by later requests.
            if (adView == null) {
                adView = new AdView(BoloApplication.getApplication());
                adView.setAdUnitId(BANNER_AD_UNIT);
                adView.setAdSize(AdSize.BANNER);
                AdRevenueReporter.attach(adView,"call_popup_banner");
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failed AdMob load swaps the AdView in the container for the LevelPlay
                        // banner.
                        loadFallback();
                    }

                    @Override
                    public void onAdLoaded() {
                        filled = true;
                    }
                });
            }
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        /**
         * Returns null while AdMob ads are disallowed. Only the first allowed call creates the
         * container and requests; later calls return the same container.
         */
        public View getPlacementView() {
            if (!Utility.canShowAdmobAds(BoloApplication.getApplication())) {
                return null;
            }
            if (container == null) {
                container = new FrameLayout(BoloApplication.getApplication());
                request();
            }
            return container;
        }

        public void startAutoReload() {
            if (container == null) return;
            // Example: unfilled, last request at t; at t+61000 the gap exceeds 60000 so it
            // re-requests, at t+30000 both banners are resumed instead.
            if (!filled && System.currentTimeMillis() - lastRequestAt > 60000L) {
                request();
            } else {
                if (adView != null) adView.resume();
                LevelPlayAds.resumeBanner(fallbackView);
            }
        }

        public void stopAutoReload() {
            if (adView != null) adView.pause();
            LevelPlayAds.pauseBanner(fallbackView);
        }
    }

    /**
     * Within these files only onAdFailedToLoad and onAdClosed are invoked.
     */
    public interface InterstitialAdEventHandler {

        void onAATAdShown();

        void onAdShown();

        void onAdFailedToLoad();

        void onAdClosed();
    }
}
