/*
 * Holds the activity given at construction so that a consent form dismissal, which reports only a
 * FormError, can be passed on together with that activity.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Consent callback that forwards the result to
 * {@link AdsConsent#initAfterPrivacyBody}.
 */
public final class ConsentCallback
        implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;

    public ConsentCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError info) {
        AdsConsent.initAfterPrivacyBody(activity, info);
    }
}
