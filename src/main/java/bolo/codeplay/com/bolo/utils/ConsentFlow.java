package bolo.codeplay.com.bolo.utils;

import android.app.Activity;

import bolo.codeplay.com.bolo.ConsentCompletion;
import app.tagged.n0_2;

/**
 * Consent info update listener: on success loads the consent form, on
 * failure reports the error to {@link AdsConsent#onRefreshDone}.
 */
public final class ConsentFlow
        implements ld.c_2, ld.b_2 {

    public final ld.d_2 consentInfo;
    public final Activity activity;
    public final Runnable onDone;

    /**
     * This overload and the one below differ only in parameter order; both fill the same three
     * fields.
     */
    public ConsentFlow(Activity activity, n0_2 consentInformation, ConsentCompletion onDone) {
        this.activity = activity;
        this.consentInfo = consentInformation;
        this.onDone = onDone;
    }

    /**
     * Per the class contract this is the failure path, and it reports the error rather than
     * loading the form.
     */
    @Override
    public void b(ld.e_2 info) {
        AdsConsent.onRefreshDone(consentInfo, activity, onDone, info);
    }

    @Override
    public void d() {
        // This is the success path, and it loads the consent form with the stored values.
        AdsConsent.loadConsentForm(activity, consentInfo, onDone);
    }

    public ConsentFlow(n0_2 consentInformation, Activity activity, ConsentCompletion onDone) {
        this.consentInfo = consentInformation;
        this.activity = activity;
        this.onDone = onDone;
    }
}
