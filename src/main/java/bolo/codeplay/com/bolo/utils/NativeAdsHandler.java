/*
 * Fills list ad slots described by an AdViewHolder through one shared instance. setAdForView
 * reuses a banner already in the slot. Otherwise it shows a premium placeholder and, when AdMob
 * ads are permitted, loads a new inline adaptive AdMob banner that swaps in on load or hands off
 * to LevelPlayAds on failure. Only the latest banner is tracked in adView, so each new load
 * destroys the previous slot's banner. cacheAdMbAds separately requests a batch of native ads,
 * skipping while a batch is loading. Placeholder clicks open the paywall through openPremium.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAdsHandler {
    /**
     * Created eagerly, so every caller shares the same banner and loader state.
     */
    private static final NativeAdsHandler ourInstance = new NativeAdsHandler();
    private AdLoader admobNativeAdLoader;
    /**
     * Most recently created list banner; setAdForView detaches and destroys it before creating the
     * next one.
     */
    private AdView adView;
    private List<Object> mAdmobNativeAds = new ArrayList<>();
    private boolean isMintCacheInProcess = false;

    public static NativeAdsHandler getInstance() {
        return ourInstance;
    }

    /**
     * Batch size passed to loadAds; caching also stops once the list holds more than 6 (8 − 2).
     */
    private int numberOfNativeAdsRequiredForAdmob = 8;

    public void cacheAdMbAds() {
        checkAndCacheAdmobNativeAd();
    }

    public void preCacheNativeAds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                preCacheAATAds();
            }
        }).start();
    }

    public void preCacheAATAds() {
    }

    private void checkAndCacheMintrealAd() {
    }

    private void checkAndCacheAdmobNativeAd() {
        boolean isLoading = false;
        // A null loader means no batch has started yet; a loader still loading blocks a second
        // request.
        if (admobNativeAdLoader != null) {
            isLoading = admobNativeAdLoader.isLoading();
        }
        if (isLoading) {
            return;
        }
        // Example: with 7 entries, 7 > 6 returns early; with 6 or fewer another batch of 8 is
        // requested.
        if (mAdmobNativeAds.size() > numberOfNativeAdsRequiredForAdmob - 2) {
            return;
        }
        Context context = BoloApplication.getApplication();
        String adUnitId = BoloApplication.getApplication().getString(R.string.admob_native_ad_id);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
        // Request marked for the test device below
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Replaces the process-wide MobileAds request configuration on every call.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
        AdRequest request = requestBuilder.build();
        admobNativeAdLoader = loaderBuilder.build();
        admobNativeAdLoader.loadAds(request, numberOfNativeAdsRequiredForAdmob);
    }

    /**
     * Called from the LevelPlay onLoaded callback in loadListFallback to reveal the ad container
     * and hide the placeholder.
     */
    static void showAdViews(AdViewHolder holder) {
        holder.getAdRootLayout().setVisibility(View.VISIBLE);
        holder.getPlaceHolderView().setVisibility(View.GONE);
    }

    /**
     * Returns true only when the holder already has an ad or its existing AdMob banner has a
     * response. Every other path returns false, even when a banner load has started and will show
     * itself later through its listener.
     */
    public boolean setAdForView(final AdViewHolder itemView, final NativeAdsCallBack nativeAdsCallBack) {
        if (itemView.isAlreadyAdPresent()) return true;
        try {
            RelativeLayout adRoot = itemView.getAdRootLayout();
            // Reuse case for a slot whose first child is a LevelPlay banner: the child is kept and
            // only the shimmer is hidden.
            if (adRoot != null && adRoot.getChildCount() > 0
                    && LevelPlayAds.isBanner(adRoot.getChildAt(0))
                    && Utility.canShowAdmobAds(BoloApplication.getApplication())) {
                itemView.getShimmerContainer().stopShimmer();
                itemView.getShimmerContainer().setVisibility(View.GONE);
                return false;
            }
            // Reuse case for a recycled slot that already holds an AdMob banner: a non-null
            // getResponseInfo means it has loaded, so it is shown; otherwise the placeholder is.
            // No new request is made.
            if (adRoot != null && adRoot.getChildCount() > 0
                    && adRoot.getChildAt(0) instanceof AdView
                    && Utility.canShowAdmobAds(BoloApplication.getApplication())) {
                itemView.getShimmerContainer().stopShimmer();
                itemView.getShimmerContainer().setVisibility(View.GONE);
                boolean adLoaded = ((AdView) adRoot.getChildAt(0)).getResponseInfo() != null;
                adRoot.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
                itemView.getPlaceHolderView().setVisibility(adLoaded ? View.GONE : View.VISIBLE);
                return adLoaded;
            }
        } catch (Exception ignored) {
        }
        // From here the slot starts as the premium placeholder, so something is visible if no
        // banner arrives.
        itemView.getPlaceHolderView().setBackground(null);
        this.nativeAdsCallBack = nativeAdsCallBack; 
        try {
            itemView.getShimmerContainer().stopShimmer();
            itemView.getShimmerContainer().setVisibility(View.GONE);
            itemView.getAdRootLayout().setVisibility(View.GONE);
            itemView.getPlaceHolderView().setVisibility(View.VISIBLE);
            itemView.getPlaceHolderTitle().setText(BoloApplication.getApplication().getText(R.string.go_premium));
            String descriptionText = BoloApplication.getApplication().getText(R.string.ad_free) + ", " + BoloApplication.getApplication().getText(R.string.unlimited_themes) + ", " + BoloApplication.getApplication().getText(R.string.unlimited_commands);
            itemView.getPlaceHolderDescription().setText(descriptionText);
            itemView.getPlaceHolderImageView().setImageResource(R.drawable.crown_ad);
            itemView.getPlaceHolderButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPremium();
                }
            });
            itemView.getPlaceHolderView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPremium();
                }
            });
            // No banner for accessibility users or when AdMob ads can't be shown.
            if (AccessibilityMode.isOn() || !Utility.canShowAdmobAds(BoloApplication.getApplication())) {
                return false;
            }
            // Use the LevelPlay list banner when AdMob isn't allowed.
            if (!LevelPlayAds.admobAllowed()) {
                return loadListFallback(itemView);
            }
            // Release the previous banner before loading a new one.
            if (adView != null) {
                // Detached from its old parent before destroy so the previous slot no longer holds
                // the destroyed view.
                try {
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adView.destroy();
                } catch (Throwable ignored) {
                }
            }
            adView = new AdView(BoloApplication.getApplication());
            adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");

            // Width 320, inline adaptive with a maximum height of 0x50 dp.
            AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(320, 0x50);
            adView.setAdSize(adSize);
            // Uses the same "list_banner" placement name that loadListFallback passes to
            // LevelPlayAds.
            AdRevenueReporter.attach(adView, "list_banner");
            itemView.getAdRootLayout().removeAllViews();
            itemView.getAdRootLayout().addView(adView);
            itemView.getAdRootLayout().setVisibility(View.VISIBLE);
            // Show the ad container once loaded; fall back to LevelPlay on failure
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Hide the placeholder view and show the ad container
                    itemView.getAdRootLayout().setVisibility(View.VISIBLE);
                    itemView.getPlaceHolderView().setVisibility(View.GONE);
                }


                // AdMob failed to load this banner, so the slot is handed to loadListFallback.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // AdMob missed: try the LevelPlay list banner.
                    loadListFallback(itemView);
                }
            });

            // Create an ad request and load the banner ad
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            // After an exception, control falls through to the placeholder setup below.
            e.printStackTrace();
        }
        // Also reached after a successful load request, not only after an exception. The container
        // is hidden and the placeholder shown until onAdLoaded swaps them.
        itemView.getShimmerContainer().stopShimmer();
        itemView.getShimmerContainer().setVisibility(View.GONE);
        itemView.getAdRootLayout().setVisibility(View.GONE);
        itemView.getPlaceHolderView().setVisibility(View.VISIBLE);
        itemView.getPlaceHolderTitle().setText(BoloApplication.getApplication().getText(R.string.go_premium));
        String descriptionText = BoloApplication.getApplication().getText(R.string.ad_free) + ", " + BoloApplication.getApplication().getText(R.string.unlimited_themes) + ", " + BoloApplication.getApplication().getText(R.string.unlimited_commands);
        itemView.getPlaceHolderDescription().setText(descriptionText);
        itemView.getPlaceHolderImageView().setImageResource(R.drawable.crown_ad);
        itemView.getPlaceHolderButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremium();
            }
        });
        itemView.getPlaceHolderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremium();
            }
        });
        return false;
    }

    private NativeAdsCallBack nativeAdsCallBack;

    private boolean setAATAdForView(AdViewHolder itemView, int aatCount) {
        return false;
    }


    private boolean setMintAdForView(AdViewHolder itemView) {
        itemView.getAdViewLayout().setVisibility(View.GONE);
        return false;
    }

    private void openPremium() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the paywall is started from the application
        // context, not from an Activity.
        Intent premiumIntent = PaywallTrigger.intent(BoloApplication.getApplication(), "remove_ads");
        premiumIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BoloApplication.getApplication().startActivity(premiumIntent);
    }

    /**
     * Always returns false; a LevelPlay banner signals success only through its onLoaded callback,
     * which calls showAdViews. With LevelPlayAds returning null here, nothing is added and the
     * slot keeps its current content.
     */
    private boolean loadListFallback(AdViewHolder itemView) {
        try {
            View banner = LevelPlayAds.createBanner(BoloApplication.getApplication(), false, "list_banner",
                    () -> showAdViews(itemView), null);
            if (banner != null) {
                itemView.getAdRootLayout().removeAllViews();
                itemView.getAdRootLayout().addView(banner);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public interface NativeAdsCallBack {
        void onAdClicked();

        void onAdClosed();
    }

}
