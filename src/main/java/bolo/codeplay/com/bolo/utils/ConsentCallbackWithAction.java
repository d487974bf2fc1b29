package bolo.codeplay.com.bolo.utils;

import android.app.Activity;

/**
 * Consent callback that forwards the result, together with the consent
 * information and a completion action, to {@link AdsConsent#onGatherFinished}.
 */
public final class ConsentCallbackWithAction
        implements ld.a_2 {

    public final ld.d_2 consentInfo;
    public final Activity activity;
    public final Runnable onDone;

    /**
     * The parameter order (activity first) differs from the field order, so take care at call
     * sites.
     */
    public ConsentCallbackWithAction(Activity activity, ld.d_2 consentInfo, Runnable onDone) {
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void a(ld.e_2 info) {
        // All three stored values are forwarded together with the received info.
        AdsConsent.onGatherFinished(consentInfo, activity, onDone, info);
    }
}
