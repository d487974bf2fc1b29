package bolo.codeplay.com.bolo.newTheme;

import android.content.Context;
import android.content.Intent;
import android.telecom.Call;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.newTheme.AskPopup.AskPopupActivity;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.service.ringtonemanager.BoloRingtoneManager;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.voiceanswer.PhoneCallService;

/**
 * The older generation's state of the call in progress, shared by the in-call screen
 * (ParentCallAcitvity), the floating call head and the game / screen-sharing screens opened during
 * the call. sharedInstance exists from the moment the in-call screen opens for a call until that
 * call is gone from PhoneCallService (the app's InCallService). When the call ends it closes the
 * in-call screen, takes the call head off, puts the ringtone manager's changes back and sends the
 * local "CallDisconnected" broadcast that the call list refreshes on.
 */
public class CallHandler implements PhoneCallService.Listener {

    public static CallHandler sharedInstance;
    /** The unknown-caller popup while it is on screen (AskPopupActivity sets and clears it). */
    public static AskPopupActivity askPopupActivity;

    /** The in-call screen while it exists. */
    public ParentCallAcitvity onCallActivity;
    /**
     * Ringtone and ring-volume changes made while the call rang; undone before the call is
     * answered or declined (Helper.acceptCall / declineCall).
     */
    public BoloRingtoneManager callOpreationHandler;
    /** Set once this call's answer or decline has been counted. */
    public boolean isCallActionDoneForLog;
    public final CallModel callModel;

    private final Context context;
    private CallHead callHead;

    private CallHandler(Context context, CallModel callModel) {
        this.context = context.getApplicationContext();
        this.callModel = callModel;
        callOpreationHandler = BoloRingtoneManager.sharedInstance();
    }

    /**
     * The handler of PhoneCallService's current call (ringing first, then active or dialing),
     * made on first use; null when there is no call.
     */
    public static CallHandler forCurrentCall(Context context) {
        if (sharedInstance != null && PhoneCallService.calls().contains(sharedInstance.callModel.getCall())) {
            return sharedInstance;
        }
        if (sharedInstance != null) {
            sharedInstance.callEnded();
        }
        Call call = PhoneCallService.primary();
        if (call == null) {
            return null;
        }
        sharedInstance = new CallHandler(context, new CallModel(call, context));
        PhoneCallService.addListener(sharedInstance);
        return sharedInstance;
    }

    /**
     * Closes the unknown-caller popup. With finishActivity the popup Activity on screen is
     * finished; in any case the reference to it is dropped.
     */
    public static void cleanUpAskPop(boolean finishActivity) {
        AskPopupActivity popup = askPopupActivity;
        askPopupActivity = null;
        if (finishActivity && popup != null && !popup.isFinishing()) {
            popup.finish();
        }
    }

    @Override
    public void onCallsChanged() {
        Call call = callModel.getCall();
        if (!PhoneCallService.calls().contains(call) || PhoneCallService.stateOf(call) == Call.STATE_DISCONNECTED) {
            callEnded();
        }
    }

    /**
     * Shows the floating head that leads back to the in-call screen, with the call's running time.
     * Nothing appears without the overlay permission.
     */
    public void showCallHead() {
        if (callHead == null) {
            callHead = new CallHead(context);
            callHead.setTapListener(new CallHead.OnTapListener() {
                @Override
                public void onReturnToCall() {
                    Helper.startParentCallActivity(context, false);
                }
            });
        }
        callHead.setAsWindow();
        if (callHead.getView() != null) {
            callHead.updateShowTimer(callModel.getBaseTime());
        }
    }

    /** Takes the call head off the screen; the next showCallHead brings it back. */
    public void destoryCallHead() {
        if (callHead != null) {
            callHead.finishWindow();
        }
    }

    private void callEnded() {
        PhoneCallService.removeListener(this);
        if (callHead != null) {
            callHead.cleanUp();
            callHead = null;
        }
        if (onCallActivity != null) {
            onCallActivity.finish();
            onCallActivity = null;
        }
        if (callOpreationHandler != null) {
            callOpreationHandler.cleanUpEverything();
            callOpreationHandler = null;
        }
        if (sharedInstance == this) {
            sharedInstance = null;
            // the cached intent back to the call belongs to this call
            Helper.cleanUpHelper();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("CallDisconnected"));
    }
}
