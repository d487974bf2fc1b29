package bolo.codeplay.com.bolo.service.telephonic.CallManager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;
import android.telephony.SmsManager;

import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.service.audiomanager.BoloAudioManager;

/**
 * Answers or rejects the ringing call. With the in-call Call of the model (the app is the default
 * dialer) the Call itself is answered or rejected, a reject carrying the text message; otherwise
 * TelecomManager is used (ANSWER_PHONE_CALLS), and a decline message goes out as an SMS to the
 * model's number (SEND_SMS).
 */
public class AcceptDeclineCallManager {

    public static void acceptCall(boolean shouldPutOnSpeaker, Context context, CallModel model) {
        Call call = model != null ? model.getCall() : null;
        if (call != null) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && granted(context, Manifest.permission.ANSWER_PHONE_CALLS)) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                telecomManager.acceptRingingCall();
            }
        }
        if (shouldPutOnSpeaker) {
            BoloAudioManager.audioManager(context).setSpeakerphoneOn(true);
        }
    }

    public static void declineCall(Context context, CallModel model, String msg) {
        boolean withMessage = msg != null && !msg.trim().isEmpty();
        Call call = model != null ? model.getCall() : null;
        if (call != null) {
            call.reject(withMessage, withMessage ? msg : null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && granted(context, Manifest.permission.ANSWER_PHONE_CALLS)) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                telecomManager.endCall();
            }
        }
        String number = model != null ? model.getPhnNumber() : null;
        if (withMessage && number != null && !number.isEmpty() && granted(context, Manifest.permission.SEND_SMS)) {
            SmsManager.getDefault().sendTextMessage(number, null, msg, null, null);
        }
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
