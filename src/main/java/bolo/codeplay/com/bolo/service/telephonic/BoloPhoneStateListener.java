/*
 * Listens for Android call-state changes and passes each one unchanged to the platform's
 * PhoneStateListener.
 */
package bolo.codeplay.com.bolo.service.telephonic;

import android.telephony.PhoneStateListener;

public class BoloPhoneStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
    }
}
