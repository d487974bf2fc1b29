package bolo.codeplay.com.bolo.utils;

import android.app.Activity;

/**
 * Consent callback that forwards the result to
 * {@link AdsConsent#initMobileAdsIfAllowed}.
 */
public final class ConsentCallback
        implements ld.a_2 {

    public final Activity activity;

    public ConsentCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stored activity and the received info are passed on unchanged.
     */
    @Override
    public final void a(ld.e_2 info) {
        AdsConsent.initMobileAdsIfAllowed(activity, info);
    }
}
