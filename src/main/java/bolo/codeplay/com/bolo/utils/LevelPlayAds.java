/*
 * Every method returns a fixed answer with no side effects: ready and show checks give false,
 * createBanner gives null, lifecycle calls do nothing, and only admobAllowed gives true.
 * NativeAdsHandler depends on these answers: admobAllowed keeps its AdMob banner path, isBanner
 * never matches a slot's child, and loadListFallback adds nothing because no view comes back.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Blocking stub for LevelPlay (IronSource/Unity): nothing is ever loaded or shown. */
public final class LevelPlayAds {

    public static boolean ironSourceAllowed() { return false; }

    public static boolean admobAllowed() { return true; }

    public static void init(Context context) {}

    public static boolean isReady() { return false; }

    public static void loadInterstitial() {}
    public static boolean isInterstitialReady() { return false; }
    public static boolean showInterstitial(Activity activity, Runnable onDismissed) {
        return false;
    }

    public static void loadRewarded() {}
    public static boolean isRewardedReady() { return false; }
    /**
     * Both show methods return false without running their callbacks, so onDismissed and
     * onRewarded are never invoked.
     */
    public static boolean showRewarded(Activity activity, Runnable onRewarded) { return false; }

    /** Blocked banner: always {@code null}. */
    public static View createBanner(Context context, boolean compact, String placement,
                                    Runnable onLoaded, Runnable onFailed) {
        return null;
    }

    public static boolean isBanner(View view) { return false; }

    public static void pauseBanner(View banner) {}

    public static void resumeBanner(View banner) {}

    public static void destroyBanner(View banner) {}
    private LevelPlayAds() {}
}
