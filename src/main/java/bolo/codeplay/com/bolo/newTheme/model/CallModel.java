package bolo.codeplay.com.bolo.newTheme.model;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;
import android.text.TextUtils;

import bolo.codeplay.com.bolo.service.telephonic.ContactsHandler;

/**
 * The call in progress as the older in-call screens see it: the telecom Call, the other party's
 * number and name (the contact's name, else the name the network sends), when it connected (as a
 * Chronometer base) and the own number on the line the call uses, once it is known.
 */
public class CallModel {

    private final Call call;
    private final String phnNumber;
    private final String name;
    /** elapsedRealtime when the model was made; the base until the call reports a connect time. */
    private final long createdAt;
    private String myPhnNumber;

    public CallModel(Call call, Context context) {
        this.call = call;
        Call.Details details = call != null ? call.getDetails() : null;
        Uri handle = details != null ? details.getHandle() : null;
        phnNumber = handle != null ? handle.getSchemeSpecificPart() : null;
        String contactName = ContactsHandler.contactNameFromNumber(phnNumber, context);
        if (TextUtils.isEmpty(contactName) && details != null) {
            contactName = details.getCallerDisplayName();
        }
        name = contactName;
        createdAt = SystemClock.elapsedRealtime();
    }

    public Call getCall() {
        return call;
    }

    /** The other party's number; null for a hidden number. */
    public String getPhnNumber() {
        return phnNumber;
    }

    /** The other party's name; null when neither the contacts nor the network know it. */
    public String getName() {
        return name;
    }

    /**
     * The Chronometer base (SystemClock.elapsedRealtime clock) of the call's duration: from the
     * moment the call connected, or from when this model was made while it has not connected.
     */
    public long getBaseTime() {
        Call.Details details = call != null ? call.getDetails() : null;
        long connectTime = details != null ? details.getConnectTimeMillis() : 0;
        if (connectTime > 0) {
            return SystemClock.elapsedRealtime() - Math.max(0, System.currentTimeMillis() - connectTime);
        }
        return createdAt;
    }

    /** The SIM account the call goes through; null when the call names none. */
    public PhoneAccountHandle getAccountHandle() {
        Call.Details details = call != null ? call.getDetails() : null;
        return details != null ? details.getAccountHandle() : null;
    }

    /** The own number on this call's line, once learned; null before. */
    public String getMyPhnNumber() {
        return myPhnNumber;
    }

    public void setMyPhnNumber(String myPhnNumber) {
        this.myPhnNumber = myPhnNumber;
    }
}
