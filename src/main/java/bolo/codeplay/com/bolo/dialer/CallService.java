package bolo.codeplay.com.bolo.dialer;

import android.telecom.InCallService;

/**
 * The app's in-call service while it is the default dialer. The running instance is kept in
 * callService so screens shown during a call can read and change the call's audio (mute and
 * route through getCallAudioState, setMuted and setCallAudioRoute). It is null when no call is
 * bound.
 */
public class CallService extends InCallService {

    public static CallService callService;

    @Override
    public void onCreate() {
        super.onCreate();
        callService = this;
    }

    @Override
    public void onDestroy() {
        if (callService == this) {
            callService = null;
        }
        super.onDestroy();
    }
}
