/*
 * Base activity shared by the game and screen-sharing screens that run alongside a call held in
 * GameHandler. onCreate inflates one layout and wires, in order, the audio-route picker, the
 * footer (name, timer, hang-up, mute, speaker), the return-to-call button, the picture-in-picture
 * labels and a default-network callback that toasts on loss and return. Stopping the screen shows
 * a floating CallHead; resuming or entering picture-in-picture finishes it, and finish/onDestroy
 * drop it entirely. Subclasses supply the resume hook and return-to-call actions and may change
 * the analytics prefix and reconnect message; fragments reach the invite methods through
 * OnInviteGameCallBack.
 */
package bolo.codeplay.com.bolo.game;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.CallAudioState;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.ImageViewCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.dialer.CallService;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingActivity;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.newTheme.CallHead;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

public abstract class BaseGameScreenSharingActivity extends BaseActivity {
    /**
     * Rows and circle buttons of the audio-route picker; they are bound in
     * handleSpeakerBluetoothOpt, which must run before setUpSpeakerBluetoothView reads them.
     */
    private LinearLayout speaker_opt, bluetooth_opt, headset_opt, speaker_circle_opt, bluetooth_circle_opt, headsetcircle_opt;
    private View speakerOptView;
    /**
     * Built lazily by getCallHead and set back to null only by cleanCallHead, so a non-null value
     * means a head window may exist.
     */
    private CallHead callHead;
    protected ImageView shareBtn;
    private Chronometer pip_chronometer;
    private TextView pipNameTxt;
    /**
     * Cleared before leaving for the call or opening an invite, so onUserLeaveHint does not shrink
     * the screen into picture-in-picture; onResume sets it again.
     */
    public boolean canEnterPip  = true;
    /**
     * Read by onStop; finish, onDestroy and finishAndExitToCall clear it so a closing screen does
     * not put a floating head up.
     */
    public boolean shouldShowCallHead = true;
    /**
     * Public flag set in finish; it is separate from the framework's isFinishing() method, which
     * onStop and showCallHead call instead.
     */
    public boolean isFinishing = false;
    private ImageView speakerImg;
    /**
     * Armed by onLost/onUnavailable so onAvailable shows the reconnect toast only after a drop,
     * not for the network already present when the callback is registered.
     */
    private boolean isInternetGone = false;

    private ConnectivityManager connectivityManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the app process before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_game_selection);

        // Orientation and lock-screen setup are each wrapped so an exception on a device does not
        // abort onCreate; the view wiring below still runs.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (Exception e){}
        try {
            // API 27 and later also use the activity methods; the window flags are added on every
            // version so the screen can show over the keyguard, turn it on and keep it on.
            if (Build.VERSION.SDK_INT >= 27) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (Exception e){}

        shareBtn = findViewById(R.id.shareBtn);
        // Order matters: the picker views must be bound before handleFooterCallingView calls
        // setUpSpeakerBluetoothView, which dereferences them.
        handleSpeakerBluetoothOpt();

        handleFooterCallingView();
        handleReturnToCall();
        handlePIPView();
        handleInternetConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CallHandler.sharedInstance != null && CallHandler.sharedInstance.onCallActivity != null){
            CallHandler.sharedInstance.onCallActivity.isEnteringToGameOrScreenSharing = true;
        }

        // While this screen is visible no floating head is wanted: this activity's head and the
        // in-call activity's head are finished on a background thread, and the shared CallHandler
        // head is destroyed on the main thread after doOnResume.
        new Thread(new Runnable() {
            @Override
            public void run() {
                destroyCallHead(true);
                if (CallHandler.sharedInstance != null && CallHandler.sharedInstance.onCallActivity != null) {
                    CallHandler.sharedInstance.onCallActivity.destroyCallHead(true);
                }
            }
        }).start();

        doOnResume();
        // Re-enables picture-in-picture after an invite or exit path had cleared it.
        canEnterPip = true;

        if (CallHandler.sharedInstance != null){
            CallHandler.sharedInstance.destoryCallHead();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A head is shown only when the phone is unlocked, the activity is not finishing and no
        // exit path has cleared shouldShowCallHead; any exception while creating the window is
        // ignored.
        if (!Utility.isPhoneLocked(BoloApplication.getApplication())) {
            try {
                if (!isFinishing() && shouldShowCallHead) {
                    showCallHead(this);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns early once finishing; otherwise builds or reuses the head through getCallHead and
     * attaches it as a window.
     */
    public void showCallHead(Context context){
        if (isFinishing()) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                getCallHead().setAsWindow();
            }
        }).run();
    }

    /**
     * With isBackground the finish happens on a new thread that re-reads callHead into a local and
     * skips it if it was cleared meanwhile; otherwise it finishes on the calling thread. Either
     * way the field stays set, so the same head can be shown again; only cleanCallHead drops it.
     */
    public void destroyCallHead(boolean isBackground){
        if (isBackground && callHead != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CallHead head = callHead;
                    if (head != null) {
                        head.finishWindow();
                    }
                }
            }).start();
        }else if (callHead != null) {
            callHead.finishWindow();
        }
    }

    /**
     * Creates the head once and then reuses it. Its tap listener may be called off the main
     * thread, so returnToCall, which runs subclass UI code, is posted to the main looper when
     * needed.
     */
    public CallHead getCallHead(){
        if (callHead == null){
            callHead = new CallHead(this);
            callHead.setTapListener(new CallHead.OnTapListener() {
                @Override
                public void onReturnToCall() {
                    if (Looper.myLooper() == Looper.getMainLooper()){
                        returnToCall();
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                returnToCall();
                            }
                        });
                    }
                }
            });
        }

        return callHead;
    }

    /**
     * Finishes the window on the calling thread (isBackground false) before cleanUp and dropping
     * the reference; a second call does nothing because the field is then null.
     */
    protected void cleanCallHead(){
        if (callHead != null){
            destroyCallHead(false);
            callHead.cleanUp();
            callHead = null;
        }
    }

    protected void returnToCall(){
        openActivity();
    }

    private void handleSpeakerBluetoothOpt() {
        speaker_opt = findViewById(R.id.speaker_opt);
        bluetooth_opt = findViewById(R.id.bluetooth_opt);
        headset_opt = findViewById(R.id.headset_opt);
        speakerOptView = findViewById(R.id.speakerOptView);
        speaker_circle_opt = findViewById(R.id.speaker_circle_opt);
        bluetooth_circle_opt = findViewById(R.id.bluetooth_circle_opt);
        headsetcircle_opt = findViewById(R.id.headset_circle_opt);
        speakerImg = findViewById(R.id.speakerImg);
    }

    private void handleFooterCallingView() {

        // Without a GameHandler call model the whole footer is left unwired, including the mute
        // and speaker buttons.
        if (GameHandler.gameHandler == null || GameHandler.gameHandler.callModel == null) return;
        TextView nameTxt = findViewById(R.id.name);
        nameTxt.setText(Utility.getOtherPartyNameForGame(GameHandler.getInstance().callModel));
        Chronometer chronometer = findViewById(R.id.chronometer);
        // The timer counts from the call model's base time instead of from the moment this screen
        // opened.
        chronometer.setBase(GameHandler.getInstance().callModel.getBaseTime());
        chronometer.start();

        findViewById(R.id.decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disconnecting and logging happen only when a Call object is present; the screen
                // finishes either way.
                if (GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null && GameHandler.gameHandler.callModel.getCall() != null) {
                    GameHandler.getInstance().callModel.getCall().disconnect();
                    Utility.logEventNew(getGACategory(), prefixGA() + "_disconnect");
                }
                finish();
            }
        });

        LinearLayout muteLL = findViewById(R.id.mute_circle);
        muteLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout muteLL = (LinearLayout) v;
                // The view's selected flag is the toggle state: a tap inverts it and
                // selectUnSelectMuteButton applies the new state to CallService.
                selectUnSelectMuteButton(muteLL, !muteLL.isSelected());

            }
        });
        // Initial mute state comes from CallService. The sync also logs a mute event.
        selectUnSelectMuteButton(muteLL, CallService.callService != null && CallService.callService.getCallAudioState().isMuted());


        final LinearLayout speakerIcon = findViewById(R.id.speaker_circle);
        speakerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout speakerIcon = (LinearLayout) v;
                setUpSpeakerBluetoothView(speakerIcon, true);
            }
        });

        // Initial render with isTapped false, so the picker stays closed and no route changes;
        // taps pass true, which opens the picker or toggles the speaker.
        setUpSpeakerBluetoothView(speakerIcon, false);
    }


    private void showSpeakerOption(boolean isShow) {
        if (isShow) {
            speakerOptView.setVisibility(View.VISIBLE);
        } else {
            speakerOptView.setVisibility(View.GONE);
        }
    }

    /**
     * Two modes. When the in-call activity reports Bluetooth, the three-way picker is drawn: every
     * circle is reset to a white outline, the current CallService route gets the red outline and
     * its icon, the speaker button is shown selected, and a tap opens the picker. Without
     * Bluetooth, a tap toggles speaker against wired/earpiece and a plain refresh mirrors whether
     * the route is speaker. Example: route SPEAKER, no Bluetooth, tapped gives route
     * WIRED_OR_EARPIECE and an unselected button.
     */
    private void setUpSpeakerBluetoothView(final LinearLayout speakerIcon, final boolean isTapped) {
        if (CallHandler.sharedInstance.onCallActivity != null && CallHandler.sharedInstance.onCallActivity.isBluetoothConnected) {
            speaker_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);
            headsetcircle_opt.setBackgroundResource(R.drawable.white_outline_circle);
            bluetooth_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);

            if (CallService.callService != null && CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER) {
                speaker_circle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                speakerImg.setImageResource(R.drawable.speaker_ic_new);
            } else if (CallService.callService != null && CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_BLUETOOTH) {
                bluetooth_circle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                speakerImg.setImageResource(R.drawable.ic_bluetooth);
            } else {
                // Any route other than speaker or Bluetooth, such as wired headset or earpiece, is
                // shown on the headset option.
                headsetcircle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                speakerImg.setImageResource(R.drawable.ic_call_new);
            }

            selectUnSelectSpeakerButton(speakerIcon, true);

            if (isTapped) {
                showSpeakerOption(true);
            }

            // Each option sets the route, closes the picker and redraws after 150 ms, so the route
            // is read back after the change rather than at once; every redraw assigns these
            // listeners again.
            speaker_circle_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallService.callService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUpSpeakerBluetoothView(speakerIcon, false);
                        }
                    }, 150);
                    showSpeakerOption(false);
                }
            });

            bluetooth_circle_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallService.callService.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUpSpeakerBluetoothView(speakerIcon, false);
                        }
                    }, 150);
                    showSpeakerOption(false);
                }
            });

            headsetcircle_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallService.callService.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUpSpeakerBluetoothView(speakerIcon, false);
                        }
                    }, 150);

                    showSpeakerOption(false);
                }
            });
        } else if (isTapped) {
            if (CallService.callService != null && CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER) {
                CallService.callService.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                selectUnSelectSpeakerButton(speakerIcon, false);
            } else if (CallService.callService != null) {
                CallService.callService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                selectUnSelectSpeakerButton(speakerIcon, true);
            }
        } else {
            // Refresh only: the button mirrors the current route and nothing is changed on
            // CallService.
            selectUnSelectSpeakerButton(speakerIcon, CallService.callService != null && CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER);
        }

    }

    /**
     * Applies the mute to CallService when it exists, styles the circle, tints the icon black when
     * off or white on the selected background when on, stores the state in the view's selected
     * flag that the tap handler reads, and logs an event with the subclass prefix.
     */
    private void selectUnSelectMuteButton(LinearLayout muteIcon, boolean isSelected) {
        if (!isSelected) {

            if (CallService.callService != null) CallService.callService.setMuted(false);
            muteIcon.setBackgroundResource(R.drawable.gray_outline_circle);
            muteIcon.setSelected(false);
            Utility.logEventNew(getGACategory(),prefixGA() + "_Mute_off");
            ImageView muteImage = findViewById(R.id.muteImg);
            ImageViewCompat.setImageTintList(muteImage, ColorStateList.valueOf(Color.BLACK));

        } else {
            muteIcon.setBackgroundResource(R.drawable.gray_sel_outline_circle);
            ImageView muteImage = findViewById(R.id.muteImg);
            ImageViewCompat.setImageTintList(muteImage, ColorStateList.valueOf(Color.WHITE));
            if (CallService.callService != null) CallService.callService.setMuted(true);
            muteIcon.setSelected(true);
            Utility.logEventNew(getGACategory(), prefixGA() + "_Mute_on");
        }
    }

    /**
     * Only restyles the button and logs; unlike the mute variant it never changes audio, so
     * callers set the route on CallService themselves.
     */
    private void selectUnSelectSpeakerButton(LinearLayout speakerIcon, boolean isSelected) {
        if (!isSelected) {

            speakerIcon.setBackgroundResource(R.drawable.gray_outline_circle);
            ImageView speakerImage = findViewById(R.id.speakerImg);
            ImageViewCompat.setImageTintList(speakerImage, ColorStateList.valueOf(Color.BLACK));
            speakerIcon.setSelected(false);
            Utility.logEventNew(getGACategory(),prefixGA() + "_Spk_off");
        } else {
            speakerIcon.setBackgroundResource(R.drawable.gray_sel_outline_circle);
            ImageView speakerImage = findViewById(R.id.speakerImg);
            ImageViewCompat.setImageTintList(speakerImage, ColorStateList.valueOf(Color.WHITE));
            speakerIcon.setSelected(true);
            Utility.logEventNew(getGACategory(),prefixGA() + "_Spk_on");
        }
    }

    /**
     * The category is the game one even in screen-sharing subclasses; only the event prefix from
     * prefixGA varies.
     */
    private String getGACategory(){
        return Constants.GameCategory;
    }

    /**
     * The on-screen button goes to onReturnToCallTapped, while a tap on the floating head goes
     * through returnToCall to openActivity, so subclasses handle the two paths separately.
     */
    private void handleReturnToCall(){
        findViewById(R.id.returnToCallBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnToCallTapped();
            }
        });
    }

    /**
     * Subclass hooks: doOnResume runs in every onResume before picture-in-picture is re-enabled,
     * and openActivity is what returnToCall runs.
     */
    protected abstract void onReturnToCallTapped();
    protected abstract void doOnResume();
    protected abstract void openActivity();
    /**
     * Prefix of footer analytics events; the default gives names such as G_Mute_on and
     * G_disconnect.
     */
    protected String prefixGA(){
        return "G";
    }


    /**
     * Fills the compact labels shown in picture-in-picture with the same name and base time as the
     * footer; with no call model they are left as inflated.
     */
    private void handlePIPView() {
        if (GameHandler.gameHandler == null || GameHandler.gameHandler.callModel == null) return;

        pip_chronometer = findViewById(R.id.pip_chronometer);
        pipNameTxt = findViewById(R.id.pip_name);
        pip_chronometer.setBase(GameHandler.getInstance().callModel.getBaseTime());
        pip_chronometer.start();
        pipNameTxt.setText(Utility.getOtherPartyNameForGame(GameHandler.gameHandler.callModel));
    }


    /**
     * Registered for the default network in handleInternetConnection and unregistered in
     * onDestroy. Loss and unavailability show the same toast and arm isInternetGone; availability
     * shows internetCameMsg only when armed, then disarms.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback(){

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            if (isInternetGone){
                Toast.makeText(BaseGameScreenSharingActivity.this, internetCameMsg(), Toast.LENGTH_LONG).show();
                isInternetGone = false;
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);

            Toast.makeText(BaseGameScreenSharingActivity.this, R.string.internet_gone, Toast.LENGTH_LONG).show();
            isInternetGone = true;
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();

            Toast.makeText(BaseGameScreenSharingActivity.this, R.string.internet_gone, Toast.LENGTH_LONG).show();
            isInternetGone = true;
        }
    };

    /**
     * Subclasses may return another string resource for the reconnect toast.
     */
    protected int internetCameMsg(){
        return R.string.internet_came;
    }


    /**
     * The null check registers the callback at most once per manager; onDestroy nulls the manager
     * after unregistering.
     */
    private void handleInternetConnection(){

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }

    }

    /**
     * Returns the shorter decor side over the longer, so the ratio never exceeds 1. Example: a
     * 1080x2280 decor view gives 1080/2280, and a 2280x1080 one gives the same.
     */
    public Rational getPipRatio() {
        int width = getWindow().getDecorView().getWidth();
        int height = getWindow().getDecorView().getHeight();
        if (height > width) {
            Rational rational = new Rational(width, height);
            return rational;
        } else {
            Rational rational = new Rational(height, width);
            return rational;
        }
    }

    /**
     * Entering picture-in-picture removes the floating head and swaps the game area, footer and
     * return button for the compact name and timer view; leaving it restores them.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (isInPictureInPictureMode) {
            destroyCallHead(true);
            findViewById(R.id.pip_liner_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.fragment_view).setVisibility(View.GONE);
            findViewById(R.id.bottomCallView).setVisibility(View.GONE);
            findViewById(R.id.returnToCallBtn).setVisibility(View.GONE);

        } else {
            findViewById(R.id.fragment_view).setVisibility(View.VISIBLE);
            findViewById(R.id.pip_liner_layout).setVisibility(View.GONE);
            findViewById(R.id.returnToCallBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomCallView).setVisibility(View.VISIBLE);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }

    /**
     * When the user leaves the screen, it shrinks into picture-in-picture only if canEnterPip is
     * set, the API level is 26 or higher and the device has the feature; any exception is ignored
     * and the activity is simply left.
     */
    @Override
    public void onUserLeaveHint() {
        try {
            PackageManager pm = getPackageManager();
            if (canEnterPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                this.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(getPipRatio()).build());
            }
        }catch (Exception e){}
        super.onUserLeaveHint();
    }

    /**
     * Clears both flags first so leaving neither enters picture-in-picture nor shows a head, sends
     * the pending intent back to the call with a shrink animation, and finishes 100 ms later;
     * finish runs even if the intent was canceled.
     */
    protected void finishAndExitToCall(){
        canEnterPip = false;
        shouldShowCallHead = false;
        try {
            Helper.pendingIntentParentCall(true, false).send();
            Animatoo.animateShrink(this);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    /**
     * Disables picture-in-picture first. On a locked phone nothing is shared here: an alert is
     * shown and either button starts DummyActivityForGameInvite in a fresh task, with
     * isForScreenSharing taken from the subclass type and no invite text passed. Unlocked, it logs
     * an event and hands the text to Helper's share call.
     */
    public void onInviteRequsted(String inviteText){
        canEnterPip = false;
        if (Utility.isPhoneLocked(this)){
            if (this instanceof ScreenSharingActivity){
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_invite_tapped_locked");
            }else {
                Utility.logEventNew(Constants.GameCategory, "G_invite_tapped_locked");
            }
            GameAlertView view = new GameAlertView(this).
                    setGradientText(getString(R.string.invite_lock_screen_msg))
                    .setPostiveButtonText(getString(R.string.ok))
                    .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                        @Override
                        public void onPositiveButtonTapped(Button positvieButton) {
                            Intent intent = new Intent(BaseGameScreenSharingActivity.this, DummyActivityForGameInvite.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            if (BaseGameScreenSharingActivity.this instanceof ScreenSharingActivity){
                                intent.putExtra("isForScreenSharing", true);
                            }else {
                                intent.putExtra("isForScreenSharing", false);
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelButtonTapped(Button cancelButton) {
                            Intent intent = new Intent(BaseGameScreenSharingActivity.this, DummyActivityForGameInvite.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            if (BaseGameScreenSharingActivity.this instanceof ScreenSharingActivity){
                                intent.putExtra("isForScreenSharing", true);
                            }else {
                                intent.putExtra("isForScreenSharing", false);
                            }
                            startActivity(intent);
                        }
                    });

            view.create().show();


        }else {

            if (this instanceof ScreenSharingActivity){
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_invite_tapped");
                Helper.shareAppForGameInvite(this, inviteText, true);
            }else {
                Utility.logEventNew(Constants.GameCategory, "G_invite_tapped");
                Helper.shareAppForGameInvite(this, inviteText,false);
            }
        }
    }

    /**
     * Same flow as onInviteRequsted but for a numeric code: the locked path passes isForCode and
     * code extras to DummyActivityForGameInvite, and the unlocked path shares the code through
     * Helper.
     */
    public void onInviteRequstedForCode(int gameCode){
        canEnterPip = false;
        if (Utility.isPhoneLocked(this)){

            boolean isScreenSharing = this instanceof ScreenSharingActivity;

            if (isScreenSharing) {
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_invite_code_tapped_locked");
            }else {
                Utility.logEventNew(Constants.GameCategory, "G_invite_code_tapped_locked");
            }

            GameAlertView alertView =  new GameAlertView(this).
                            setGradientText(getString(R.string.invite_lock_screen_msg))
                    .setPostiveButtonText(getString(R.string.ok))
                    .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                        @Override
                        public void onPositiveButtonTapped(Button positvieButton) {
                            Intent intent = new Intent(BaseGameScreenSharingActivity.this, DummyActivityForGameInvite.class);
                            intent.putExtra("isForCode", true);
                            intent.putExtra("code", gameCode);

                            if (BaseGameScreenSharingActivity.this instanceof ScreenSharingActivity) {
                                intent.putExtra("isForScreenSharing", true);
                            }else {
                                intent.putExtra("isForScreenSharing", false);
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelButtonTapped(Button cancelButton) {
                            Intent intent = new Intent(BaseGameScreenSharingActivity.this, DummyActivityForGameInvite.class);
                            intent.putExtra("code", gameCode);
                            intent.putExtra("isForCode", true);

                            if (BaseGameScreenSharingActivity.this instanceof ScreenSharingActivity) {
                                intent.putExtra("isForScreenSharing", true);
                            }else {
                                intent.putExtra("isForScreenSharing", false);
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                        }
                    });

            // Applied after the builder chain, so for screen sharing it replaces the generic
            // lock-screen text and adds a header image.
            if (isScreenSharing){
                alertView.setGradientText(getString(R.string.invite_lock_screen_msg_screen))
                        .setHeaderImage(R.drawable.screen_sharing_alert_icon);
            }

            alertView.create().show();


        }else {

            if (this instanceof ScreenSharingActivity){
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_invite_code_tapped");
                Helper.shareAppForGameInviteWitCode(this, gameCode, true);
            }else {
                Utility.logEventNew(Constants.GameCategory, "G_invite_code_tapped");
                Helper.shareAppForGameInviteWitCode(this, gameCode, false);
            }

        }
    }

    /**
     * Matches this activity's two invite methods; fragments hold an instance as inviteCallBack
     * through BaseGameFragment.setInviteCallBack.
     */
    public interface OnInviteGameCallBack{
        public void onInviteRequsted(String inviteText);
        public void onInviteRequstedForCode(int gameCode);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Marks finishing and drops the head before the framework finish, so the onStop that follows
     * does not recreate it.
     */
    @Override
    public void finish() {
        isFinishing = true;
        shouldShowCallHead = false;
        cleanCallHead();
        super.finish();


    }


    /**
     * Unregisters the network callback and nulls both references so a repeat pass skips it,
     * detaches the share button listener, and clears the head again for the case where finish was
     * never called.
     */
    @Override
    protected void onDestroy() {
        shouldShowCallHead = false;
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
            networkCallback = null;
        }
        try {
            if (shareBtn != null) {
                shareBtn.setOnClickListener(null);
            }
        } catch (Exception e) {
        }

        cleanCallHead();


        super.onDestroy();

    }
}
