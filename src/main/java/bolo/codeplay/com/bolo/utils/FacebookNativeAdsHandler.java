/*
 * Holds one instance with ad-cache limits, counters and timing state; the private constructor
 * leaves getInstance as the only way to reach it.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;

public class FacebookNativeAdsHandler {
    /**
     * Created when the class initializes, so every getInstance call returns this same object.
     */
    private static final FacebookNativeAdsHandler ourInstance = new FacebookNativeAdsHandler();
    private Context context;
    private boolean isAdCacheInProcess = false;
    private NativeAdsHandler.NativeAdsCallBack nativeAdsCallBack;
    private long lastAdProcessInTime = 0L;
    private int maxBannerAdsCache = 5;
    private int maxBannerBackupAdsCache = 3;
    private int maxFullScreenAdsCache = 0;
    private int errorCount = 0;
    private int maxErrorCountAllowed = 2;

    private FacebookNativeAdsHandler() {
    }

    public static FacebookNativeAdsHandler getInstance() {
        return ourInstance;
    }
}
