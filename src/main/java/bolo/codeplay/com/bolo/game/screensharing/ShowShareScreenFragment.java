/*
 * Runs one side of a WebRTC screen-sharing session, chosen from the shared ScreenSharingHandler
 * singleton: this device either streams its own display or shows the peer's stream.
 * updateViewOnResult registers the fragment as the handler's media callback and picks a branch. On
 * the presenting side, startScreenCapture gets media-projection consent (reusing data stored in
 * the handler when present), and onActivityResult hands it to initScreenCapture, which builds the
 * capturer and peer connection and starts the stream. On the viewing side, performSeeScreen
 * prepares a peer connection and waits for a local "ready to show" broadcast;
 * onUserReadyToShowHisScreen then sends "init", and onAddRemoteStream attaches the incoming video
 * to the renderer. cleanUp undoes the receiver, callback and renderer registrations.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.BaseGameFragment;
import bolo.codeplay.com.bolo.game.GameHandler;
import bolo.codeplay.com.bolo.game.webrtc.PeerConnectionClient;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.MyService;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.concurrent.TimeUnit;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

/**
 * Receives remote-stream events from ScreenSharingHandler through RemoteMediaCallHandler; it is
 * registered as that callback in updateViewOnResult and unregistered in cleanUp.
 */
public class ShowShareScreenFragment extends BaseGameFragment implements ScreenSharingHandler.RemoteMediaCallHandler {
    /**
     * Matched in onActivityResult; results carrying any other request code are passed to super and
     * otherwise ignored.
     */
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 100;
    Button button;
    TextView infoTextView;
    ProgressBar progressBar;
    /**
     * Guard that lets onUserReadyToShowHisScreen do its setup once; it is reset only when the
     * socket turns out to be disconnected, so later ready broadcasts are dropped while it is set.
     */
    boolean readyToShowScreenViewInitCalled = false;
    RelativeLayout baseRelativeLayout;
    SurfaceViewRenderer surfaceViewRenderer;
    LinearLayout baseLinearLayout;
    ImageButton stopSeeingButton;
    /**
     * Local copy of the mode read from the handler in updateViewOnResult; true means this device
     * presents its screen, false means it watches the peer's.
     */
    public boolean isForPresntScreen = false;
    /**
     * Remote id that last received an "init" message; starting empty lets the first real id
     * through, and a repeated ready signal for the same id is dropped instead of resending "init".
     */
    String lastScreenSeeRequestSentForRemoteId = "";
    /**
     * Projection consent for this fragment; the same Intent is also stored on the handler, where
     * startScreenCapture looks first so consent is not asked for again.
     */
    private Intent mMediaProjectionPermissionResultData;
    /**
     * Cached capturer, built once per consent by createScreenCapturer and reused on reconnect.
     */
    private ScreenCapturerAndroid screenCapturerAndroid;
    /**
     * EGL context for surfaceViewRenderer, created together with it and released after it in
     * cleanUp.
     */
    private EglBase eglBase;
    Button shareUrl;
    TextView shareLinkInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and binds views; listeners and visibility are set later by
        // updateViewOnResult, once both view and context exist.
        view = inflater.inflate(R.layout.show_share_screen_fragment, container, false);
        button = view.findViewById(R.id.button);
        infoTextView = view.findViewById(R.id.infoTxt);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        baseRelativeLayout = view.findViewById(R.id.mainView);
        baseLinearLayout = view.findViewById(R.id.baseLinearLayout);
        stopSeeingButton = view.findViewById(R.id.stopSeeing);
        shareUrl = view.findViewById(R.id.shareUrl);
        shareLinkInfo = view.findViewById(R.id.shareLinkInfo);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Together with onAttach this covers either order of attach and view creation; when both
        // conditions hold in both callbacks, updateViewOnResult runs twice.
        super.onActivityCreated(savedInstanceState);
        if (context != null) {
            updateViewOnResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept in the inherited field, which updateViewOnResult and
        // askCapturePermission rely on.
        this.context = context;
        if (view != null) {
            updateViewOnResult();
        }
    }

    /**
     * Resets the screen to a neutral state (white background, stop buttons hidden), then starts
     * either the presenting or the viewing flow according to the handler's mode.
     */
    private void updateViewOnResult() {
        if (context == null) return;
        // From here on the handler forwards onAddRemoteStream, onReconnect and the other callbacks
        // to this fragment.
        ScreenSharingHandler.instance.remoteMediaCallHandler = this;
        button.setVisibility(View.GONE);
        baseRelativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        stopSeeingButton.setVisibility(View.GONE);
        isForPresntScreen = ScreenSharingHandler.getInstance().isForPresntScreen();
        if (isForPresntScreen) {
            performToPresntScreen();

            progressBar.setVisibility(View.GONE);
            infoTextView.setVisibility(View.GONE);
        } else {
            // setPadding takes raw pixels, so these offsets are not scaled by screen density.
            baseLinearLayout.setPadding(0, 44, 0, 60);
            progressBar.setVisibility(View.VISIBLE);
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(R.string.waiting_other_partner_to_give_permission);
            progressBar.animate();
            performSeeScreen();

        }

    }

    /**
     * Switches the presenting UI to its "showing" state: blue background, stop button, partner
     * text, an optional share-link button and the session start time. Everything sits in one try
     * block, so an exception at any step silently skips the remaining steps.
     */
    private void doOnReadyToSeeScreenSetting() {
        try {


            ScreenSharingHandler.instance.addWindomForScreenShare(getActivity());
            // The button now reads "stop showing"; its click handler is set just below.
            button.setText(R.string.stop_showing);


            if(GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null)
            {
                // Only filled when a call model exists; otherwise the text set earlier stays in
                // place.
                infoTextView.setText(Utility.replacePersonNameWithName(R.string.can_see_screen,GameHandler.gameHandler.callModel,true));
            }
            PushDownAnim.setPushDownAnimTo(button)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ScreenSharingHandler.instance != null) {
                                // Ends the WebRTC session through the handler; the fragment takes
                                // no further action itself.
                                ScreenSharingHandler.instance.discountWebrtcCall();

                            }
                        }
                    });

            // URL-type sessions also show a share-link button so the peer can be invited by a
            // link.
            if(ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingModel != null && ScreenSharingHandler.instance.screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeUrl))
            {
                shareUrl.setVisibility(View.VISIBLE);
                shareLinkInfo.setVisibility(View.VISIBLE);

                shareLinkInfo.setText(Utility.replacePersonNameWithName(R.string.share_link_info,GameHandler.gameHandler.callModel,true));

                PushDownAnim.setPushDownAnimTo(shareUrl)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ScreenSharingHandler.instance != null && ScreenSharingHandler.getInstance().screenSharingActivity != null) {
                                    // Stays empty when there is no call model, so the share text
                                    // then holds no partner name.
                                    String mediaContentString = "";
                                    if(GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null)
                                    {
                                         mediaContentString = Utility.replacePersonNameWithName(R.string.share_screen_info,GameHandler.gameHandler.callModel,true);
                                    }



                                    String url = "";

                                    // The URL is left empty unless the client, its connected host
                                    // and the remote id are all present; otherwise it is the host
                                    // with the remote id appended, with "http" rewritten to
                                    // "https".
                                    if(ScreenSharingHandler.instance.mWebRtcClient != null && ScreenSharingHandler.instance.mWebRtcClient.conectedHost != null &&  ScreenSharingHandler.instance.remoteId != null)
                                    {
                                        url = ScreenSharingHandler.instance.mWebRtcClient.conectedHost + ScreenSharingHandler.instance.remoteId;
                                        url = url.replace("http","https");
                                    }



                                    // Before the share sheet opens, picture-in-picture and the
                                    // call head are switched off on the activity, and the call
                                    // activity is flagged, so leaving the app for the sheet does
                                    // not trigger them.
                                    ScreenSharingHandler.getInstance().screenSharingActivity.canEnterPip = false;
                                    ScreenSharingHandler.getInstance().screenSharingActivity.shouldShowCallHead = false;
                                    if (CallHandler.sharedInstance != null && CallHandler.sharedInstance.onCallActivity != null) {
                                        CallHandler.sharedInstance.onCallActivity.isEnteringToGameOrScreenSharing = true;

                                    }

                                    // This PendingIntent goes to Helper.shareAppForScreenShareUrl;
                                    // when it fires, MyBroadcastReceiver puts the activity into
                                    // picture-in-picture or shows the call head. Request code 12
                                    // with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                                    // taps.
                                    Intent broadCastIntent = new Intent(context, MyBroadcastReceiver.class);
                                    PendingIntent actionIntent_share = PendingIntent.getBroadcast(ScreenSharingHandler.getInstance().screenSharingActivity, 12, broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                                    Helper.shareAppForScreenShareUrl(ScreenSharingHandler.getInstance().screenSharingActivity,mediaContentString,url,actionIntent_share);


                                    Utility.logEventNew(Constants.ScreenSharingCategory,"SS_ShareUrlTapped");

                                }
                            }
                        });
            }



            baseRelativeLayout.setBackgroundColor(Color.parseColor("#3266D8"));
            button.setVisibility(View.VISIBLE);

            infoTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Start time in whole seconds, truncated; for example, 12,345 ms gives 12 s.
            ScreenSharingHandler.instance.screenshareStartTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        } catch (Exception ignored) {
        }

    }

    /**
     * Called when the viewer signals it is ready. The UI change is posted to the main looper after
     * 500 ms rather than run at once.
     */
    public void onReadyToSeeScreen() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doOnReadyToSeeScreenSetting();
            }
        },500);


    }




    /**
     * Presenting side, run once consent data is available. The UI reset is posted to the main
     * thread, while the socket check and peer-connection setup run on the calling thread.
     */
    private void initScreenCapture() {
        {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.animate();
                    infoTextView.setText(R.string.waiting_other_partner_to_give_permission);
                    button.setVisibility(View.GONE);
                    infoTextView.setVisibility(View.VISIBLE);

                    // URL-type sessions switch to the "showing" state right away. Peers at version
                    // 135 or later get no timer here; they wait for onReadyToSeeScreen.
                    if(ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingModel != null && ScreenSharingHandler.instance.screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeUrl))
                    {
                        doOnReadyToSeeScreenSetting();
                    }else if (ScreenSharingHandler.instance.otherUserAppVersion < 135)
                    {
                        // Peers on older app versions get the ready setting after a fixed delay
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doOnReadyToSeeScreenSetting();
                            }
                        },2500L);
                    }


                }
            });

            // Without a connected socket nothing is captured: the peer connection is cleared and
            // the handler gets "DISCONNECTED".
            if (ScreenSharingHandler.instance.mWebRtcClient.mSocket != null && ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected()) {
                if (ScreenSharingHandler.getInstance().screenSharingActivity != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    // getRealMetrics includes the system bars, so the full physical display is
                    // measured before it is halved.
                    ScreenSharingHandler.getInstance().screenSharingActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int mWidth = metrics.widthPixels;
                    int mHeight = metrics.heightPixels;

                    // The capture size is half of each side, so 1080x2340 becomes 540x1170
                    // (integer division drops any odd pixel).
                    PeerConnectionClient.PeerConnectionParameters param = new PeerConnectionClient.PeerConnectionParameters(true, false, true,
                            mWidth / 2, mHeight / 2, 0, 0, "VP8", false, true, 0, "OPUS", false, false, false, false,
                            false, false, false, false, null, 0,false);

                    if (ScreenSharingHandler.instance.mWebRtcClient != null) {
                        ScreenSharingHandler.instance.mWebRtcClient.setmPeerConnParams(param);
                        // On reconnect createScreenCapturer returns the cached capturer, so the
                        // consented projection is reused.
                        ScreenSharingHandler.instance.mWebRtcClient.setVideoCapturer(createScreenCapturer());
                        ScreenSharingHandler.instance.mWebRtcClient.initPeerConnection();
                    }
                    // Starting the stream and telling the peer happen only while the socket is
                    // still connected and the activity exists.
                    registerAndStartStream();

                }
            } else {
                if (ScreenSharingHandler.instance.mWebRtcClient != null) {
                    ScreenSharingHandler.instance.mWebRtcClient.clearPeerConnection();
                    ScreenSharingHandler.instance.onStatusChanged("DISCONNECTED");
                }
            }
        }
    }

    private void registerAndStartStream() {
        if (ScreenSharingHandler.getInstance().screenSharingActivity != null && ScreenSharingHandler.instance.mWebRtcClient.mSocket != null && ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected()) {
            // The phone number is used as the start id when it is non-empty; otherwise the
            // handler's remoteId is used. The true flag starts this side as the presenter.
            if(GameHandler.gameHandler.currentPersonNumber != null && !GameHandler.gameHandler.currentPersonNumber.isEmpty())
            {
                ScreenSharingHandler.instance.mWebRtcClient.start(GameHandler.gameHandler.currentPersonNumber,true);
            }else
            {
                ScreenSharingHandler.instance.mWebRtcClient.start(ScreenSharingHandler.instance.remoteId,true);
            }
            // The peer is told this device is ready to show its screen; the viewer reacts through
            // the local broadcast handled in performSeeScreen.
            ScreenSharingHandler.instance.sendMessageUserIsReadyToShowScreen(false);

        }
    }

    /**
     * Entry for the presenting flow, used both by updateViewOnResult and by onReconnect.
     */
    private void performToPresntScreen() {
        startScreenCapture();
    }

    private void startScreenCapture() {
        // Consent already stored in the handler is copied and used, so no system dialog appears
        // again.
        if (ScreenSharingHandler.getInstance().mMediaProjectionPermissionResultData != null) {
            mMediaProjectionPermissionResultData = ScreenSharingHandler.instance.mMediaProjectionPermissionResultData;
            initScreenCapture();
        } else {

            // On a locked phone an alert is shown first; both of its buttons lead to
            // askCapturePermission, so the alert cannot skip the request.
            if(Utility.isPhoneLocked(BoloApplication.getApplication()))
            {

                // The fallback order for a missing context is the sharing activity, then the
                // application context.
                if(context == null)
                {
                    if(ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null)
                    {
                        context = ScreenSharingHandler.getInstance().screenSharingActivity;
                    }else
                    {
                        context = BoloApplication.getApplication();
                    }
                }
                   final GameAlertView shareScreenLockAlter = new GameAlertView(context);

                // Note that getString on the fragment, unlike context.getString, needs the
                // fragment to be attached.
                shareScreenLockAlter.setGradientText(context.getString(R.string.startSS_lock_screen_msg))
                        .setPostiveButtonText(getString(R.string.ok))
                        .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                            @Override
                            public void onPositiveButtonTapped(Button button) {
                                askCapturePermission();
                            }

                            @Override
                            public void onCancelButtonTapped(Button button) {
                                askCapturePermission();
                            }
                        })
                        .create()
                        .show();
            }else
            {
                askCapturePermission();
            }
        }

    }

    /**
     * Requests projection consent. On API 26 and above, MyService is first started as a foreground
     * service with the isForCallingScreen extra; below 26 the service is not started.
     */
    private void askCapturePermission() {
        Intent i=new Intent(context,MyService.class);
        i.putExtra("isForCallingScreen",true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            context.startForegroundService(i);
        }



        MediaProjectionManager mProjectionManager = (MediaProjectionManager) BoloApplication.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The result comes back in onActivityResult under CAPTURE_PERMISSION_REQUEST_CODE.
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
        Utility.logEventNew(Constants.ScreenSharingCategory,"SS_proj_perm_asked");
    }

    /**
     * Builds the capturer once and returns the cached one afterwards. When the projection stops,
     * the cached capturer and both copies of the permission data are cleared, so the next
     * startScreenCapture asks for consent again.
     */
    private VideoCapturer createScreenCapturer() {
        // A capturer is built only when consent data exists; otherwise the cached value, which may
        // be null, is returned.
        if (mMediaProjectionPermissionResultData != null) {
            if (screenCapturerAndroid != null) {
                return screenCapturerAndroid;
            }
            screenCapturerAndroid = new ScreenCapturerAndroid(
                    mMediaProjectionPermissionResultData, new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    screenCapturerAndroid = null;
                    mMediaProjectionPermissionResultData = null;
                    ScreenSharingHandler.getInstance().mMediaProjectionPermissionResultData = null;
                    // Moves the UI to the retry state, because the projection can no longer supply
                    // frames.
                    onCapturePermissionRevoked();
                }
            });
            return screenCapturerAndroid;
        }
        return screenCapturerAndroid;
    }

    /**
     * Shared by a denied consent and a stopped projection. It posts to the main thread because
     * MediaProjection.Callback may run elsewhere, and it replaces the button's click action with a
     * new startScreenCapture attempt.
     */
    private void onCapturePermissionRevoked() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                button.setText(R.string.try_again_pop_up);
                button.setVisibility(View.VISIBLE);
                infoTextView.setVisibility(View.VISIBLE);
                infoTextView.setText(R.string.provide_permission_to_use_screen_sharing);

                PushDownAnim.setPushDownAnimTo(button)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // By now both copies of the consent are null, so this path asks
                                // the user again.
                                startScreenCapture();
                            }
                        });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_PERMISSION_REQUEST_CODE)
            return;
        // A denied or cancelled dialog shows the retry state and stores nothing.
        if (resultCode != Activity.RESULT_OK) {
            onCapturePermissionRevoked();
            Utility.logEventNew(Constants.ScreenSharingCategory,"SS_proj_perm_rejected");

            return;
        }
        // Both copies are stored before initScreenCapture, which reads the fragment's copy through
        // createScreenCapturer; the handler's copy lets a later startScreenCapture skip the
        // dialog.
        ScreenSharingHandler.getInstance().mMediaProjectionPermissionResultData = data;
        mMediaProjectionPermissionResultData = data;
        initScreenCapture();
        Utility.logEventNew(Constants.ScreenSharingCategory,"SS_proj_perm_accepted");
    }


    /**
     * Viewer side: asks the presenter to start streaming. The flag is cleared again when the
     * socket is disconnected, so a later call after reconnect can retry.
     */
    private void onUserReadyToShowHisScreen() {
        if (readyToShowScreenViewInitCalled) return;
        readyToShowScreenViewInitCalled = true;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // The renderer is looked up and initialised only on the first call, so repeat
                // calls reuse it.
                if (surfaceViewRenderer == null) {
                    surfaceViewRenderer = (SurfaceViewRenderer) view.findViewById(R.id.glview_call);
                    // The renderer and its EGL context are created only once per fragment. cleanUp
                    // releases both.
                    eglBase = EglBase.create();
                    surfaceViewRenderer.init(eglBase.getEglBaseContext(), null);
                    // Tapping the video toggles the activity's header and footer.
                    surfaceViewRenderer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null)
                            {
                                ScreenSharingHandler.instance.screenSharingActivity.hideShowHeaderAndFooter();

                            }
                        }
                    });
                }
                // The spinner stays until onAddRemoteStream's delayed step hides it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.animate();
                if (ScreenSharingHandler.instance == null) return;
                if (ScreenSharingHandler.instance.mWebRtcClient == null) return;
                // With no connected socket the guard flag is cleared, so the next ready broadcast
                // or reconnect can try again.
                if (ScreenSharingHandler.instance.mWebRtcClient.mSocket == null || !ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected()) {
                    readyToShowScreenViewInitCalled = false;
                    return;
                }

                try {
                    String remoteId = ScreenSharingHandler.getInstance().otherUserRemoteId;
                    // The same remote id as the last request returns early with the flag still
                    // set, so duplicate signals send "init" only once.
                    if (remoteId.equals(lastScreenSeeRequestSentForRemoteId)) return;
                    lastScreenSeeRequestSentForRemoteId = remoteId;
                    // "init" goes to the presenter's remote id first, then the client starts as
                    // viewer (false) with the same id choice as the presenting side.
                    ScreenSharingHandler.instance.mWebRtcClient.sendMessage(remoteId, "init", null);
                    if(GameHandler.gameHandler.currentPersonNumber != null && !GameHandler.gameHandler.currentPersonNumber.isEmpty())
                    {

                        ScreenSharingHandler.instance.mWebRtcClient.start(GameHandler.gameHandler.currentPersonNumber,false);
                    }else
                    {
                        ScreenSharingHandler.instance.mWebRtcClient.start(ScreenSharingHandler.instance.remoteId,false);
                    }


                } catch (Exception ignored) {

                }
            }
        });


    }

    /**
     * Registered in performSeeScreen and unregistered and nulled in cleanUp; it triggers the
     * viewer's request once the presenter reports it is ready.
     */
    private BroadcastReceiver onOtherGuyReadyToStramScreen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The filter already restricts the action; any exception, including a null action,
                // is swallowed.
                if (intent.getAction().equals(Constants.screenRequestStatusReadyToShowScreen)) {
                    onUserReadyToShowHisScreen();
                }
            } catch (Exception e) {

            }


        }
    };

    /**
     * Viewing-side setup. Without a connected socket it returns before doing anything, and
     * onReconnect calls it again later.
     */
    private void performSeeScreen() {
        if (ScreenSharingHandler.instance == null) return;
        if (ScreenSharingHandler.instance.mWebRtcClient == null) return;
        if (ScreenSharingHandler.instance.mWebRtcClient.mSocket == null || !ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected()) return;


        // The main button on the viewing side also ends the session through the handler.
        PushDownAnim.setPushDownAnimTo(button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ScreenSharingHandler.instance != null) {
                            ScreenSharingHandler.instance.discountWebrtcCall();

                        }
                    }
                });

        Point size = new Point();
        // getSize excludes system decorations, unlike the presenter's getRealMetrics, and the size
        // is passed at full scale rather than halved.
        ScreenSharingHandler.instance.screenSharingActivity.getWindowManager().getDefaultDisplay().getSize(size);

        // The viewer's parameters differ from the presenter's in codec ("VP9" rather than "VP8"),
        // size and several flags; their meaning is defined by PeerConnectionClient.
        PeerConnectionClient.PeerConnectionParameters param = new PeerConnectionClient.PeerConnectionParameters(false, false, false,
                size.x, size.y, 30, 0, "VP9", true, false, 1, "opus", false, false, false, false,
                false, false, false, false, null, 0,true);
        ScreenSharingHandler.instance.mWebRtcClient.setmPeerConnParams(param);
        ScreenSharingHandler.instance.mWebRtcClient.initPeerConnection();
        // If the activity has already seen the ready signal before this receiver exists, the
        // request is made right away instead of waiting for a broadcast.
        if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null && ScreenSharingHandler.instance.screenSharingActivity.isReadyToShowHisScreen) {
            onUserReadyToShowHisScreen();
        }
        LocalBroadcastManager.getInstance(BoloApplication.getApplication()).registerReceiver(onOtherGuyReadyToStramScreen,
                new IntentFilter(Constants.screenRequestStatusReadyToShowScreen));
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Only the viewer reacts: the stop button is hidden in picture-in-picture and shown again
        // when leaving it. The presenter just calls super.
        if (!ScreenSharingHandler.instance.isForPresntScreen()) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
            if (isInPictureInPictureMode) {
                stopSeeingButton.setVisibility(View.GONE);
            } else {
                stopSeeingButton.setVisibility(View.VISIBLE);
            }
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both call cleanUp; each step null-checks or catches, so a second
        // run skips what is already released.
        cleanUp();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cleanUp();
    }

    private void cleanUp() {


        // Unregistering happens in a try block, so a receiver that was never registered (the
        // presenting side) does not throw.
        if (onOtherGuyReadyToStramScreen != null) {
            try {
                LocalBroadcastManager.getInstance(BoloApplication.getApplication()).unregisterReceiver(onOtherGuyReadyToStramScreen);
            } catch (Exception ignored) {

            }

            // Nulling the receiver makes a later cleanUp skip unregistering.
            onOtherGuyReadyToStramScreen = null;
        }
        if (ScreenSharingHandler.instance != null) {
            // Stops the handler from calling back into a fragment that is going away.
            ScreenSharingHandler.instance.remoteMediaCallHandler = null;
        }
        try {
            if (surfaceViewRenderer != null) {
                // The renderer is released before its EGL context.
                surfaceViewRenderer.release();
                surfaceViewRenderer = null;
            }
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }

        } catch (Exception ignored) {
        }
        cleanMediaProjection();
    }

    private void cleanMediaProjection() {
    }

    @Override
    public void onAddRemoteStream(final MediaStream remoteStream, int endPoint) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no renderer or no video track nothing is attached and no ready message
                    // is sent, but the delayed reveal still runs whenever the renderer exists.
                    if (surfaceViewRenderer == null || remoteStream == null || remoteStream.videoTracks == null || remoteStream.videoTracks.size() <= 0)
                        return;
                    remoteStream.videoTracks.get(0).addRenderer(new VideoRenderer(surfaceViewRenderer));
                    // Sent only after a renderer is attached, so the presenter hears "ready to
                    // see" only when frames can be shown.
                    ScreenSharingHandler.instance.sendMessageUserIsReadyToSee();
                    Utility.logEventNew(Constants.ScreenSharingCategory,"SS_started");
                    ScreenSharingHandler.instance.screenshareStartTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());


                } catch (Exception e) {

                }

            }
        });

        //delay and reveal
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (surfaceViewRenderer != null) {
                        // Runs only if cleanUp has not nulled the renderer in the meantime.
                        view.findViewById(R.id.scrollView).setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        surfaceViewRenderer.setVisibility(View.VISIBLE);

                        stopSeeingButton.setVisibility(View.VISIBLE);
                        PushDownAnim.setPushDownAnimTo(stopSeeingButton)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ScreenSharingHandler.instance != null) {

                                            // The overlay stop button ends the session the same
                                            // way as the main button.
                                            ScreenSharingHandler.instance.discountWebrtcCall();

                                        }
                                    }
                                });
                    }
                } catch (Exception e) {

                }


            }
        }, 500);

    }

    @Override
    public void onRemoteStreamRemoved(int endPoint) {

    }

    @Override
    public void onDiscountDueToNetworkFailur() {

    }

    @Override
    public void onReconnect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.isForPresntScreen()) {
                    performToPresntScreen();
                } else {
                    performSeeScreen();
                }

            }
        });

    }

    /**
     * Target of the share PendingIntent. It puts the sharing activity into picture-in-picture at
     * its ratio on API 26 and above when the device supports it, and otherwise shows the call
     * head.
     */
    public static class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null)
                {
                    PackageManager packageManager = ScreenSharingHandler.instance.screenSharingActivity.getPackageManager();
                    // Both the SDK level and the system feature must be present; if either is
                    // missing, the call head is shown instead.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && packageManager.hasSystemFeature
                            (PackageManager.FEATURE_PICTURE_IN_PICTURE)) {

                        PictureInPictureParams.Builder pictureInPictureParamsBuilder =
                                new PictureInPictureParams.Builder();

                        pictureInPictureParamsBuilder.setAspectRatio((ScreenSharingHandler.instance.screenSharingActivity.getPipRatio()));

                        PictureInPictureParams pictureInPictureParams = pictureInPictureParamsBuilder.build();


                        ScreenSharingHandler.instance.screenSharingActivity.enterPictureInPictureMode(pictureInPictureParams);
                    }else
                    {
                        ScreenSharingHandler.instance.screenSharingActivity.showCallHead(null);
                    }
                }
            }catch (Exception ignored)
            {

            }
            // Logging sits in its own try block, so the share event is recorded even if entering
            // picture-in-picture threw.
            try {
                Utility.logEventNew(Constants.ScreenSharingCategory,"SS_ShareUrlShared");

            }catch (Exception ignored)
            {

            }

        }
    }
}
