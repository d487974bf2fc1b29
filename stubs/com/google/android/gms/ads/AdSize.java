// Plain stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served here):
// banner sizes in dp, with the adaptive sizes worked out from the width and the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    /** Mobile Marketing Association banner ad size (320x50 dp). */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;
    /** For inline adaptive sizes: the tallest the ad may be, in dp; 0 otherwise. */
    private int maxHeight;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** An inline adaptive banner: width fixed, height up to maxHeight dp, decided by the ad. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        AdSize size = new AdSize(width, 0);
        size.maxHeight = maxHeight;
        return size;
    }

    /** Inline adaptive, limited by the screen height in the current orientation. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return getInlineAdaptiveBannerAdSize(width, Math.round(m.heightPixels / m.density));
    }

    /**
     * Anchored adaptive: the height follows the width's standard banner ratio (320x50, 468x60,
     * 728x90), at least 50 dp and at most 90 dp or 15% of the screen height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(m.heightPixels / m.density);
        int h;
        if (width >= 728) h = Math.round(width * 90f / 728f);
        else if (width >= 468) h = Math.round(width * 60f / 468f);
        else h = Math.round(width * 50f / 320f);
        h = Math.min(h, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        return new AdSize(width, Math.max(50, h));
    }
}
