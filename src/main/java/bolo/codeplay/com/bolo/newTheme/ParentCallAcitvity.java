package bolo.codeplay.com.bolo.newTheme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.PhoneCallActivity;
import bolo.codeplay.com.bolo.voiceanswer.PhoneCallService;

/**
 * The older in-call screen: the other party's name and number, the call's running time, mute,
 * speaker and end call, for the call PhoneCallService (the app's InCallService) holds. It is
 * opened to return to the call (Helper.startParentCallActivity, Helper.pendingIntentParentCall,
 * a tap on the call head), shows over the lock screen, and is CallHandler.sharedInstance's
 * onCallActivity while it exists; it finishes at once when there is no call, and CallHandler
 * finishes it when the call ends. Leaving it while the call goes on shows the call head, unless a
 * game or screen sharing is being opened (isEnteringToGameOrScreenSharing): those screens show
 * their own.
 */
public class ParentCallAcitvity extends AppCompatActivity implements PhoneCallService.Listener {

    /** Set by the game / screen-sharing screens while they take over from this one. */
    public boolean isEnteringToGameOrScreenSharing = false;
    /** Whether the call's audio can go to a Bluetooth device. */
    public boolean isBluetoothConnected = false;

    private CallHandler handler;
    private View muteBtn;
    private View speakerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneCallActivity.showOverLockScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        handler = CallHandler.forCurrentCall(this);
        if (handler == null) {
            finish();
            return;
        }
        if (handler.onCallActivity != null && handler.onCallActivity != this) {
            handler.onCallActivity.finish();
        }
        handler.onCallActivity = this;
        setContentView(R.layout.outgoing_call_frag);

        CallModel model = handler.callModel;
        TextView nameTxt = findViewById(R.id.name);
        TextView numberTxt = findViewById(R.id.number);
        nameTxt.setText(Utility.getOtherPartyNameForGame(model));
        // The number line is left empty when the name line already shows the number.
        String number = model.getPhnNumber();
        numberTxt.setText(TextUtils.isEmpty(model.getName()) || number == null ? "" : number);
        Chronometer chronometer = findViewById(R.id.chronometer);
        chronometer.setBase(model.getBaseTime());
        chronometer.start();

        muteBtn = findViewById(R.id.mute_circle);
        speakerBtn = findViewById(R.id.speaker_circle);
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneCallService.mute(!muteBtn.isSelected());
            }
        });
        speakerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneCallService.setSpeaker(!speakerBtn.isSelected());
            }
        });
        findViewById(R.id.endCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endCall();
            }
        });
        PhoneCallService.addListener(this);
        showAudioState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler == null) {
            return;
        }
        isEnteringToGameOrScreenSharing = false;
        // While this screen is visible no call head is needed.
        destroyCallHead(false);
        showAudioState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null && handler == CallHandler.sharedInstance && !isFinishing()
                && !isEnteringToGameOrScreenSharing && !Utility.isPhoneLocked(BoloApplication.getApplication())) {
            handler.showCallHead();
        }
    }

    @Override
    protected void onDestroy() {
        PhoneCallService.removeListener(this);
        if (handler != null && handler.onCallActivity == this) {
            handler.onCallActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCallsChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAudioState();
            }
        });
    }

    /**
     * Takes the call head off the screen. With isBackground it is done in a later pass of the
     * main thread, so a caller on another thread or in the middle of a transition need not wait.
     */
    public void destroyCallHead(boolean isBackground) {
        final CallHandler callHandler = handler;
        if (callHandler == null) {
            return;
        }
        if (isBackground) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callHandler.destoryCallHead();
                }
            });
        } else {
            callHandler.destoryCallHead();
        }
    }

    /** A ringing call is rejected, any other is hung up. */
    private void endCall() {
        Call call = handler.callModel.getCall();
        if (call == null) {
            finish();
            return;
        }
        if (PhoneCallService.stateOf(call) == Call.STATE_RINGING) {
            PhoneCallService.reject(call);
        } else {
            call.disconnect();
        }
    }

    /** Mirrors mute, speaker and the Bluetooth availability of the call's audio. */
    private void showAudioState() {
        if (muteBtn == null) {
            return;
        }
        CallAudioState state = PhoneCallService.audio();
        if (state == null) {
            return;
        }
        isBluetoothConnected = (state.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0;
        muteBtn.setSelected(state.isMuted());
        speakerBtn.setSelected(state.getRoute() == CallAudioState.ROUTE_SPEAKER);
    }
}
