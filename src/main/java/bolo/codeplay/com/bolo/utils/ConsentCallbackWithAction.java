package bolo.codeplay.com.bolo.utils;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent callback that forwards the result, together with the consent
 * information and a completion action, to {@link AdsConsent#gatherFinishedBody}.
 */
public final class ConsentCallbackWithAction
        implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentInformation consentInfo;
    public final Activity activity;
    public final Runnable onDone;

    /**
     * The parameter order (activity first) differs from the field order, so take care at call
     * sites.
     */
    public ConsentCallbackWithAction(Activity activity, ConsentInformation consentInfo, Runnable onDone) {
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onConsentFormDismissed(FormError info) {
        // All three stored values are forwarded together with the received info.
        AdsConsent.gatherFinishedBody(consentInfo, activity, onDone, info);
    }
}
