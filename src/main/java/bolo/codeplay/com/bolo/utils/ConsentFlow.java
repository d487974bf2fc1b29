/*
 * Routes the result of a consent information update. Success moves on to loading the consent form,
 * and failure goes straight to the finishing step with the error. The activity, consent
 * information and completion action are captured once and passed unchanged down either path.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent info update listener: on success loads the consent form, on
 * failure reports the error to {@link AdsConsent#gatherFinishedBody}.
 */
public final class ConsentFlow
        implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentInformation consentInfo;
    public final Activity activity;
    public final Runnable onDone;

    public ConsentFlow(Activity activity, ConsentInformation consentInformation, Runnable onDone) {
        this.activity = activity;
        this.consentInfo = consentInformation;
        this.onDone = onDone;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError info) {
        AdsConsent.gatherFinishedBody(consentInfo, activity, onDone, info);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdsConsent.loadConsentForm(activity, consentInfo, onDone);
    }

    /**
     * Sets the same three fields as the other constructor, with the first two arguments in the
     * opposite order.
     */
    public ConsentFlow(ConsentInformation consentInformation, Activity activity, Runnable onDone) {
        this.consentInfo = consentInformation;
        this.activity = activity;
        this.onDone = onDone;
    }
}
