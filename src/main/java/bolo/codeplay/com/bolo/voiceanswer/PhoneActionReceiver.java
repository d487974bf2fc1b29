package bolo.codeplay.com.bolo.voiceanswer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The Answer, Decline and Hang up buttons of the call notification {@link PhoneCallService} posts. */
public class PhoneActionReceiver extends BroadcastReceiver {

    static final String ANSWER = "bolo.codeplay.com.bolo.phone.ANSWER";
    static final String DECLINE = "bolo.codeplay.com.bolo.phone.DECLINE";
    static final String HANG_UP = "bolo.codeplay.com.bolo.phone.HANG_UP";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (ANSWER.equals(action)) {
            VaEvents.event("Ph_notif_answer");
            if (PhoneCallService.answerRinging()) {
                try {
                    context.startActivity(PhoneCallActivity.intent(context));
                } catch (Throwable ignored) {
                    // The service opens the screen itself once the call is active.
                }
            }
        } else if (DECLINE.equals(action)) {
            VaEvents.event("Ph_notif_decline");
            PhoneCallService.rejectRinging();
        } else if (HANG_UP.equals(action)) {
            VaEvents.event("Ph_notif_hang_up");
            PhoneCallService.hangUp();
        }
    }
}
