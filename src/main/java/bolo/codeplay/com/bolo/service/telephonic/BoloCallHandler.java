package bolo.codeplay.com.bolo.service.telephonic;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.service.audiomanager.BoloAudioManager;
import bolo.codeplay.com.bolo.utils.Constants;

/**
 * Follows the phone's call state and runs the "call hook" tasks queued for the moment a call
 * goes off-hook (Constants.PUT_CALL_ON_SPEAKER_TASK, PUT_CALL_ON_UMUTE_TASK). Queued tasks are
 * dropped when the phone is idle again. Listening needs READ_PHONE_STATE; without it the service
 * is simply not started and a later call tries again.
 */
public class BoloCallHandler {

    private static BoloCallHandler instance;

    private final List<Integer> callHookTasks = new ArrayList<>();
    private Context appContext;
    private CallStateListener listener;

    public static synchronized BoloCallHandler getInstance() {
        if (instance == null) {
            instance = new BoloCallHandler();
        }
        return instance;
    }

    /** Registers the call-state listener once per process, on the main thread. */
    public void startPhoneStateService(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> startPhoneStateService(appContext));
            return;
        }
        if (listener != null) {
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        CallStateListener stateListener = new CallStateListener();
        try {
            telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
            listener = stateListener;
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted yet
        }
    }

    /** Queues a task to run when the current or next call goes off-hook. */
    public void addCallHookTasks(int task) {
        synchronized (callHookTasks) {
            if (!callHookTasks.contains(task)) {
                callHookTasks.add(task);
            }
        }
    }

    private void runCallHookTasks() {
        List<Integer> tasks;
        synchronized (callHookTasks) {
            tasks = new ArrayList<>(callHookTasks);
            callHookTasks.clear();
        }
        if (appContext == null) {
            return;
        }
        AudioManager audioManager = BoloAudioManager.audioManager(appContext);
        for (int task : tasks) {
            if (task == Constants.PUT_CALL_ON_SPEAKER_TASK) {
                audioManager.setSpeakerphoneOn(true);
            } else if (task == Constants.PUT_CALL_ON_UMUTE_TASK) {
                audioManager.setMicrophoneMute(false);
            }
        }
    }

    private class CallStateListener extends BoloPhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                runCallHookTasks();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                synchronized (callHookTasks) {
                    callHookTasks.clear();
                }
            }
        }
    }
}
