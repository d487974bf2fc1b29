/*
 * Runs a user-initiated share of the phone's own screen over a WebRTC client held by the
 * ScreenSharingHandler singleton, and drives the screen's controls. A tap on the share button
 * passes an already-running check, a connectivity check and an optional premium-or-ad gate, then
 * initialises the handler under a 15 second watchdog. When init is done it gets screen-capture
 * consent, either stored from before or requested through startActivityForResult, builds the peer
 * connection with a screen capturer, and switches to the ongoing-share layout with a timer,
 * notification and overlay window. The pause, mute, speaker and end controls and local broadcasts
 * from the notification all call into the handler and then redraw the icons from the live track
 * states. Most state lives in static fields of ScreenSharingHandler.instance, and
 * MyBroadcastReceiver keeps a static activity reference that this fragment sets and clears.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.game.webrtc.PeerConnectionClient;
import bolo.codeplay.com.bolo.home.FeedbackService;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.service.audiomanager.BoloAudioManager;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.MyService;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;

public class ScreenSharingInAppFragment extends Fragment implements ScreenSharingHandler.RemoteMediaCallHandler {
    /**
     * Request code that onActivityResult matches to recognise the screen-capture consent result
     * coming back from the system dialog.
     */
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 11;
    private Button screenShareBtn;
    /**
     * Set in onAttach only when still null, or earlier through setActivity. Many paths cast it to
     * Activity or DashboardActivity, so those paths need it to be the hosting activity and not the
     * application context.
     */
    private Context context;
    private View view;
    private SurfaceViewRenderer glViewRender;
    private BroadcastReceiver notificarionBroadcastReciver;
    private Chronometer chronometer;
    private LinearLayout pauseLiner;
    private LinearLayout speakerLinear;
    private LinearLayout muteLinear;
    private LinearLayout endBtnLinear;
    private LinearLayout beforeShare;
    private LinearLayout onGoingShareLayout;
    private Button shareUrl;
    private TextView shareLinkInfo;
    private RelativeLayout progressBarLayout;
    private Button stopShare;
    private RelativeLayout rootLayout;
    private TextView share_screen_info;
    /**
     * Cached capturer: once built, createScreenCapturer keeps returning this same instance instead
     * of creating a new one.
     */
    private ScreenCapturerAndroid screenCapturerAndroid;
    /**
     * Local copy of the consent Intent from the screen-capture prompt. A copy is also kept on
     * ScreenSharingHandler so a later share can skip the prompt, and both are nulled when the
     * projection stops.
     */
    private Intent mMediaProjectionPermissionResultData;
    /**
     * Set when the interstitial reports an AAT ad. onResume then runs doStartScreeningOpertaion
     * and clears the flag.
     */
    private boolean isOnPauseDueToAATAd = false;
    /**
     * Stops a second consent request while one is pending. Cleared in onActivityResult and
     * stopScreenSharing.
     */
    private boolean isMediRequestSent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout and caches the views. Listeners are attached later by
        // initViewInstance, which needs every one of these fields to be set.
        view = inflater.inflate(R.layout.screen_sharing_inapp_frag, container, false);
        beforeShare = view.findViewById(R.id.beforeShare);
        onGoingShareLayout = view.findViewById(R.id.onGoingShareLayout);
        shareUrl = view.findViewById(R.id.shareUrl);
        chronometer = view.findViewById(R.id.chronometer);
        rootLayout = view.findViewById(R.id.rootLayout);
        stopShare = view.findViewById(R.id.stopShare);
        share_screen_info = view.findViewById(R.id.share_screen_info);
        progressBarLayout = view.findViewById(R.id.progressBarLayout);
        screenShareBtn = view.findViewById(R.id.shareScreen);
        glViewRender = view.findViewById(R.id.glview_call);
        endBtnLinear = view.findViewById(R.id.pop_endBtn);
        speakerLinear = view.findViewById(R.id.pop_speakerBtn);
        muteLinear = view.findViewById(R.id.pop_muteBtn);
        pauseLiner = view.findViewById(R.id.pop_pauseBtn);
        shareLinkInfo = view.findViewById(R.id.shareLinkInfo);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps an activity that setActivity already supplied instead of replacing it with the
        // attach context.
        if (this.context == null)
            this.context = context;
        // onAttach normally runs before onCreateView, so on a first attach view is still null and
        // this branch is skipped. Wiring then happens in onActivityCreated.
        if (view != null)
            initViewInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both context and view must exist because initViewInstance touches views and casts
        // context. If it runs again, the click listeners are replaced rather than added.
        if (context != null && view != null)
            initViewInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The share-link handler shows the progress overlay before opening the share chooser and
        // nothing on that path hides it, so leaving the fragment hides it here.
        progressBarLayout.setVisibility(View.GONE);
    }

    /**
     * Lets the host hand over its activity before attach; onAttach then keeps this value.
     */
    public void setActivity(Activity context) {
        this.context = context;
    }

    /**
     * One receiver handles four local actions. The early return when it already exists stops
     * checkAndUpdateUI and registerAndStartStream from registering it twice. Any exception is
     * swallowed.
     */
    private void registerBroadcastReciver() {
        try {
            if (notificarionBroadcastReciver != null)
                return;
            notificarionBroadcastReciver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // End from outside stops the share without an ad. The other three actions only
                    // redraw the icons, because the state changed elsewhere; they pass false so
                    // the notification is not refreshed again.
                    if (intent.getAction().equalsIgnoreCase("BOLO_ACTION_END_CALL")) {
                        stopScreenSharing(false);
                    } else if (intent.getAction().equalsIgnoreCase("BOLO_ACTION_SPEAKER_CALL")) {
                        refershBottomView(false);
                    } else if (intent.getAction().equalsIgnoreCase("BOLO_ACTION_MUTE_CALL")) {
                        refershBottomView(false);
                    } else if (intent.getAction().equalsIgnoreCase("BOLO_ACTION_PAUSE_CALL")) {
                        refershBottomView(false);
                    }
                }
            };

            // Four registrations of the same receiver, each with a one-action filter.
            // LocalBroadcastManager.unregisterReceiver removes every filter for that receiver, so
            // the single call in unregisterBroadcast undoes all four.
            LocalBroadcastManager.getInstance(context).registerReceiver(notificarionBroadcastReciver, new IntentFilter(
                    "BOLO_ACTION_SPEAKER_CALL"));
            LocalBroadcastManager.getInstance(context).registerReceiver(notificarionBroadcastReciver, new IntentFilter(
                    "BOLO_ACTION_MUTE_CALL"));
            LocalBroadcastManager.getInstance(context).registerReceiver(notificarionBroadcastReciver, new IntentFilter(
                    "BOLO_ACTION_END_CALL"));
            LocalBroadcastManager.getInstance(context).registerReceiver(notificarionBroadcastReciver, new IntentFilter(
                    "BOLO_ACTION_PAUSE_CALL"));
        } catch (Exception e) {

        }
    }

    private void unregisterBroadcast() {
        try {
            if (notificarionBroadcastReciver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(notificarionBroadcastReciver);
                // Nulling the field lets registerBroadcastReciver register again on the next
                // share.
                notificarionBroadcastReciver = null;
            }
        } catch (Exception e) {

        }
    }

    private void initViewInstance() {

        // Resets to the pre-share look. The ongoing share turns the background to a blue colour in
        // registerAndStartStream.
        rootLayout.setBackgroundColor(Color.WHITE);
        screenShareBtn.setText(R.string.share_screen_btn);
        String s = getString(R.string.share_screen_info);
        // The info text holds the placeholder "person_name", which is replaced with the localised
        // word for user.
        String s1 = s.replace("person_name", BoloApplication.getApplication().getString(R.string.user));
        share_screen_info.setText(s1);
        PushDownAnim.setPushDownAnimTo(screenShareBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Refuses a new share while the handler's client still reports a share in process,
                // so two sessions never overlap.
                if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.mWebRtcClient != null &&
                        ScreenSharingHandler.instance.mWebRtcClient.isInProcess) {
                    Toast.makeText(BoloApplication.getApplication(), BoloApplication.getApplication().getText(R.string.ss_already_running),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // Without a connection, an error toast is shown and nothing else happens.
                if (!Utility.isConnected(true,false)) {
                    Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();
                    return;
                }

                // Gate for users without the ads purchase whose "nos" preference is non-zero. The
                // handler's init is started with a null callback, then a dialog offers either
                // premium or watching an ad before the share starts.
                if (!NewBillingSingleton.getInstance(context).isAdsPurchased() && PreferenceUtils.getInstance().getInt("nos") != 0) {
                    ScreenSharingHandler.getInstance().init(null);
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // ColorDrawable(0) is fully transparent, so only the dialog layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(R.layout.go_premium_dialog);
                    // Touching outside does not cancel the dialog. The key listener below
                    // dismisses it on back and returns false, so the key event is not consumed.
                    dialog.setCancelable(false);
                    TextView proTxt = dialog.findViewById(R.id.proTxt);
                    proTxt.setText(R.string.ss_watch_ad);

                    dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                arg0.dismiss();
                            }
                            return false;
                        }
                    });

                    Button go_premium_dialog_btn = dialog.findViewById(R.id.go_premium_dialog_btn);
                    Button cancel_dialog = dialog.findViewById(R.id.cancel_dialog);
                    go_premium_dialog_btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the premium screen and closes the dialog. The share does not
                            // start on this path.
                            Intent i = new Intent(BoloApplication.getApplication(), GoPremium.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            dialog.dismiss();

                            Utility.logEventNew(Constants.ScreenSharingCategory, "Custom_GoPremium");
                        }
                    });

                    // The cancel button is the watch-ad path, as its log event shows. Whether the
                    // ad closes or fails to load, the share then starts, so a missing ad never
                    // blocks the user.
                    cancel_dialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();


                            Utility.logEventNew(Constants.ScreenSharingCategory, "Custom_WatchAd");
                            AdMob.get().showInterstitialAd(new AdMob.InterstitialAdEventHandler() {
                                @Override
                                public void onAATAdShown() {
                                    // An AAT ad pauses this fragment, so the start is deferred to
                                    // onResume through this flag instead of onAdClosed.
                                    isOnPauseDueToAATAd = true;
                                }

                                @Override
                                public void onAdShown() {


                                }

                                @Override
                                public void onAdClosed() {

                                    doStartScreeningOpertaion();
                                }

                                @Override
                                public void onAdFailedToLoad() {
                                    doStartScreeningOpertaion();
                                }
                            }, (Activity) context, false, false, true);
                        }
                    });
                    dialog.show();
                    return;
                }

                // Users with the ads purchase, or with "nos" equal to 0, go straight to the start.
                doStartScreeningOpertaion();

            }
        });

        handleAfterScreenShare();
    }

    private void doStartScreeningOpertaion() {
        if (ScreenSharingHandler.getInstance() != null && ScreenSharingHandler.instance != null) {
            // The overlay stays visible until onInitDone or the watchdog hides it.
            progressBarLayout.setVisibility(View.VISIBLE);

            // One-element arrays let the anonymous Runnable and callback write shared state, since
            // captured locals must be effectively final.
            final boolean[] isInitDone = {false};

            // A Handler built with no Looper binds to the calling thread. This method is called
            // from click, ad and onResume callbacks, which run on the main thread.
            final Handler handler = new Handler();
            final GameAlertView[] gameErrorAlertView = new GameAlertView[1];

            // Shows a server error and reports it if init hasn't finished in time
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!isInitDone[0]) {

                        try {
                            progressBarLayout.setVisibility(View.GONE);

                            GameAlertView tempAlertView = new GameAlertView(context)
                                    .setHeaderImage(R.drawable.screen_sharing_alert_icon)
                                    .setTitleText(getString(R.string.server_issue_game_title))
                                    .setGradientText(Utility.screenNotPresentMsg())
                                    .setCancelButtonText(getString(R.string.ok));

                            tempAlertView.create().show();
                            gameErrorAlertView[0] = tempAlertView;

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("server_name", Utility.getServerZone());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            FeedbackService feedbackService = new FeedbackService();
                            feedbackService.sendFeedbackForServerDown(context, jsonObject, new ResponseInterface() {
                                @Override
                                public void onResponse(BaseModel responseModel, String requestTag) {

                                }
                            });
                        } catch (Exception e) {

                        }

                    }
                }
            };

            // Watchdog of 15000 ms, that is 15 s. If onInitDone has not fired by then, the
            // runnable hides the progress, shows a server-issue alert and sends server-down
            // feedback naming the current server zone.
            handler.postDelayed(runnable, 15000);
            // onInitDone cancels the watchdog. If init finishes after the alert was already shown,
            // it dismisses that alert and still goes on to capture.
            ScreenSharingHandler.instance.init(new ScreenSharingHandler.ScreenSharingHandlerCallBack() {
                @Override
                public void onInitDone() {
                    isInitDone[0] = true;
                    handler.removeCallbacks(runnable);

                    // The array always has length 1, so in effect this only tests whether the
                    // alert was created.
                    if (gameErrorAlertView.length > 0 && gameErrorAlertView[0] != null) {
                        gameErrorAlertView[0].dismiss();
                    }

                    startScreenCapture();
                    progressBarLayout.setVisibility(View.GONE);
                }
            });

            // Registers this fragment as the handler's remote-media callback, so network-failure
            // events reach onDiscountDueToNetworkFailur.
            ScreenSharingHandler.getInstance().remoteMediaCallHandler = ScreenSharingInAppFragment.this;
        } else {
            Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();
        }

        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Rebinds the controls and, if a share is already running, switches to the ongoing layout.
        handleAfterScreenShare();
    }

    /**
     * Wires the share-link, stop, end, pause, speaker and mute controls, then checks whether an
     * ongoing in-app share should be shown.
     */
    private void handleAfterScreenShare() {
        PushDownAnim.setPushDownAnimTo(shareUrl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String message1 = getString(R.string.share_screen_info);
                String message = message1.replace("person_name", BoloApplication.getApplication().getString(R.string.user));
                ((DashboardActivity) context).getPipRatio();

                // Without a client there is no link to share, so the share is torn down, with the
                // ad shown for free users.
                if (ScreenSharingHandler.instance == null || ScreenSharingHandler.instance.mWebRtcClient == null) {
                    stopScreenSharing(true);
                    return;
                }

                // The link is the host followed by the remote id and "?a". For example, host "H/"
                // and id "42" give "H/42?a". If either part is null, the link is empty.
                String url = ScreenSharingHandler.instance.mWebRtcClient != null &&
                        ScreenSharingHandler.instance.mWebRtcClient.conectedHost != null && ScreenSharingHandler.instance.remoteId != null ?
                        ScreenSharingHandler.instance.mWebRtcClient.conectedHost + ScreenSharingHandler.instance.remoteId + "?a" : "";
                // Blocks picture-in-picture while the chooser is open. The static activity lets
                // MyBroadcastReceiver, fired through the PendingIntent below, turn it back on.
                if (context != null && context instanceof DashboardActivity) {
                    ((DashboardActivity) context).canEnterPip = false;
                    MyBroadcastReceiver.dashboardActivity = (DashboardActivity) context;
                }
                Intent intent = new Intent(context, MyBroadcastReceiver.class);
                // Request code 12 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
                // tap and updates its extras.
                PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                progressBarLayout.setVisibility(View.VISIBLE);
                Helper.shareAppForScreenShareUrl((Activity) context, message, url, pendingIntent1);

            }
        });


        PushDownAnim.setPushDownAnimTo(stopShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopScreenSharing(true);
            }
        });

        endBtnLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopScreenSharing(true);
            }
        });

        pauseLiner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle passes true to refershBottomView so the notification is redrawn
                // along with the on-screen icons.
                if(ScreenSharingHandler.instance != null)
                    ScreenSharingHandler.instance.pauseResumeStream();
                refershBottomView(true);

            }
        });

        speakerLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ScreenSharingHandler.instance != null)
                    ScreenSharingHandler.instance.switchSpeaker();
                refershBottomView(true);
            }
        });

        muteLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ScreenSharingHandler.instance != null)
                    ScreenSharingHandler.instance.switchMute();
                refershBottomView(true);
            }
        });

        checkAndUpdateUI();
    }


    /**
     * Icons show the action available, not the current state. If the first video track is enabled,
     * the button shows a play icon with the "pause" label on a black tint. If it is disabled, it
     * shows a pause icon with the "play" label on a white tint. Audio works the same way with the
     * first audio track. Each block is skipped when the client, stream or track list is missing or
     * empty.
     */
    private void refershBottomView(boolean refreshNotification) {
        if (refreshNotification && ScreenSharingHandler.instance != null)
            ScreenSharingHandler.instance.refershNotification();

        if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.mWebRtcClient != null &&
                ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream != null && ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.videoTracks != null &&
                ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.videoTracks.size() > 0) {
            final boolean enabled = ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.videoTracks.get(0).enabled();
            if (enabled) {
                ((ImageView) view.findViewById(R.id.pausePlayIV)).setImageResource(R.drawable.ic_play_arrow_black_24dp);
                ((TextView) view.findViewById(R.id.playPauseTxt)).setText(R.string.pause);
                ((ImageView) view.findViewById(R.id.pausePlayIV)).setBackgroundResource(R.drawable.gray_outline_circle);
                ImageViewCompat.setImageTintList(((ImageView) view.findViewById(R.id.pausePlayIV)), ColorStateList.valueOf(0xFF000000));

            } else {
                ((ImageView) view.findViewById(R.id.pausePlayIV)).setImageResource(R.drawable.ic_pause_black_24dp);
                ((TextView) view.findViewById(R.id.playPauseTxt)).setText(R.string.play);
                ((ImageView) view.findViewById(R.id.pausePlayIV)).setBackgroundResource(R.drawable.gray_sel_outline_circle);
                ImageViewCompat.setImageTintList(((ImageView) view.findViewById(R.id.pausePlayIV)), ColorStateList.valueOf(0xFFFFFFFF));
            }
        }

        if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.mWebRtcClient != null &&
                ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream != null && ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.audioTracks != null &&
                ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.audioTracks.size() > 0) {
            boolean enabled = ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.audioTracks.get(0).enabled();
            if (enabled) {
                ((ImageView) view.findViewById(R.id.muteUnmuteIV)).setImageResource(R.drawable.ic_unmute);
                ((TextView) view.findViewById(R.id.muteUnmuteTxt)).setText(R.string.mute_str);
                ((ImageView) view.findViewById(R.id.muteUnmuteIV)).setBackgroundResource(R.drawable.gray_outline_circle);
                ImageViewCompat.setImageTintList(((ImageView) view.findViewById(R.id.muteUnmuteIV)), ColorStateList.valueOf(0xFF000000));
            } else {
                ((ImageView) view.findViewById(R.id.muteUnmuteIV)).setImageResource(R.drawable.mute_ic_new);
                ImageViewCompat.setImageTintList(((ImageView) view.findViewById(R.id.muteUnmuteIV)), ColorStateList.valueOf(0xFFFFFFFF));
                ((ImageView) view.findViewById(R.id.muteUnmuteIV)).setBackgroundResource(R.drawable.gray_sel_outline_circle);
                ((TextView) view.findViewById(R.id.muteUnmuteTxt)).setText(R.string.unmute);
            }

        }

        // Speaker state is read from the audio manager rather than from the handler, so it
        // reflects changes made anywhere.
        if (BoloAudioManager.audioManager(BoloApplication.getApplication()).isSpeakerphoneOn()) {
            ((ImageView) view.findViewById(R.id.speakerIV)).setBackgroundResource(R.drawable.gray_outline_circle);
            ImageViewCompat.setImageTintList(((ImageView) view.findViewById(R.id.speakerIV)), ColorStateList.valueOf(0xFF000000));
            ((ImageView) view.findViewById(R.id.speakerIV)).setImageResource(R.drawable.speaker_ic_new);
        } else {
            ImageViewCompat.setImageTintList(((ImageView) view.findViewById(R.id.speakerIV)), ColorStateList.valueOf(0xFFFFFFFF));
            ((ImageView) view.findViewById(R.id.speakerIV)).setBackgroundResource(R.drawable.gray_sel_outline_circle);
            ((ImageView) view.findViewById(R.id.speakerIV)).setImageResource(R.drawable.speaker_off);
        }
    }

    /**
     * Teardown order: reset the pending-request flag, remove the handler's notification and window
     * and clean it up, restore the pre-share layout, drop keep-screen-on, stop the timer, release
     * the static activity and the receiver. Last comes the ad, shown only for free users and only
     * when showAd is true. End from the notification and network failure pass false.
     */
    private void stopScreenSharing(boolean showAd) {
        progressBarLayout.setVisibility(View.VISIBLE);
        isMediRequestSent = false;

        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.removeNotification();
            ScreenSharingHandler.instance.removeWindowForScreenShare();
            ScreenSharingHandler.instance.cleanUp(true);
        }


        onGoingShareLayout.setVisibility(View.GONE);
        beforeShare.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);

        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        chronometer.stop();
        MyBroadcastReceiver.dashboardActivity = null;
        rootLayout.setBackgroundColor(Color.WHITE);
        unregisterBroadcast();

        if(!NewBillingSingleton.getInstance(context).isAdsPurchased() && showAd) {
            AdMob.get().showInterstitialAd(null, (DashboardActivity) context, false, true, false);
        }
    }


    /**
     * Restores the ongoing view when the fragment is rebuilt mid-share, but only for an in-process
     * share of the in-app type.
     */
    private void checkAndUpdateUI() {
        if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.mWebRtcClient != null && ScreenSharingHandler.instance.mWebRtcClient.isInProcess &&
                ScreenSharingHandler.instance.screenSharingModel != null && ScreenSharingHandler.instance.screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeInApp)) {
            onGoingShareLayout.setVisibility(View.VISIBLE);
            beforeShare.setVisibility(View.GONE);
            // startStreamTime holds an elapsedRealtime value stored when streaming began. Values
            // of 10 or below are treated as unset, and the timer is left alone.
            if (ScreenSharingHandler.instance.startStreamTime > 10) {
                // Reusing the stored base makes the timer continue from the real start instead of
                // restarting at zero.
                chronometer.setBase(ScreenSharingHandler.getInstance().startStreamTime);
                chronometer.start();
            }

            String s = BoloApplication.getApplication().getString(R.string.share_link_info);
            String s1 = s.replace("person_name", BoloApplication.getApplication().getString(R.string.user));
            shareLinkInfo.setText(s1);
            registerBroadcastReciver();
            refershBottomView(false);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets up a fresh model marking this as the user's own in-app share, requested by the
     * handler's remoteId. It then reuses stored consent if there is any. Otherwise, on a locked
     * phone it shows an alert whose buttons both ask for permission; on an unlocked phone it asks
     * once, guarded by isMediRequestSent.
     */
    private void startScreenCapture() {
        ScreenSharingHandler.getInstance().screenSharingModel = new ScreenSharingModel();
        ScreenSharingHandler.getInstance().screenSharingModel.setRequestedByRemoteId(ScreenSharingHandler.getInstance().remoteId);
        ScreenSharingHandler.getInstance().screenSharingModel.setForOwnShareScreen(true);
        ScreenSharingHandler.getInstance().screenSharingModel.setScreenSharingType(Constants.ScreensharingTypeInApp);
        if (ScreenSharingHandler.getInstance().mMediaProjectionPermissionResultData != null) {
            mMediaProjectionPermissionResultData = ScreenSharingHandler.instance.mMediaProjectionPermissionResultData;
            initScreenCapture();
        } else {
            boolean phoneLocked = Utility.isPhoneLocked(BoloApplication.getApplication());
            if (phoneLocked) {
                if (context == null) {
                    // Falls back to the application context when the fragment has none, so the
                    // alert can still be built.
                    context = BoloApplication.getApplication();
                }

                GameAlertView gameAlertView = new GameAlertView(context)

                        .setGradientText(context.getString(R.string.startSS_lock_screen_msg))
                        .setPostiveButtonText(getString(R.string.ok))
                        .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                            @Override
                            public void onPositiveButtonTapped(Button dialog) {
                                askCapturePermission();
                            }

                            @Override
                            public void onCancelButtonTapped(Button dialog) {
                                askCapturePermission();
                            }
                        });

                gameAlertView.create().show();
            } else {
                // A consent request is already pending, so a second prompt is not opened.
                if (isMediRequestSent) {
                    return;
                }

                isMediRequestSent = true;
                askCapturePermission();
            }
        }
    }

    /**
     * On API 26 and above MyService is started as a foreground service before the consent prompt
     * opens; below that it is not started here.
     */
    private void askCapturePermission() {
        Intent startIntent = new Intent(context,  MyService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent);
        }
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) BoloApplication.getApplication()
                        .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The user's answer comes back to onActivityResult under CAPTURE_PERMISSION_REQUEST_CODE.
        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);

        Utility.logEventNew(Constants.ScreenSharingCategory, "SS_proj_perm_asked");
    }

    /**
     * Returns null when there is no consent data and no capturer has been cached.
     */
    private VideoCapturer createScreenCapturer() {
        if (mMediaProjectionPermissionResultData != null) {
            if (screenCapturerAndroid != null)
                return screenCapturerAndroid;

            screenCapturerAndroid = new ScreenCapturerAndroid(
                    mMediaProjectionPermissionResultData, new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // When the projection stops, both consent copies are cleared so the next start
                    // asks for consent again.
                    mMediaProjectionPermissionResultData = null;
                    ScreenSharingHandler.getInstance().mMediaProjectionPermissionResultData = null;
                }
            });
        }
        return screenCapturerAndroid;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterBroadcast();
        MyBroadcastReceiver.dashboardActivity = null;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyBroadcastReceiver.dashboardActivity = null;
        unregisterBroadcast();
    }

    @Override
    public void onResume() {
        // Re-enables picture-in-picture, which the share-link handler turned off before opening
        // the chooser.
        super.onResume();
        if (context != null && context instanceof DashboardActivity)
            ((DashboardActivity) context).canEnterPip = true;

        if (isOnPauseDueToAATAd) {
            doStartScreeningOpertaion();
        }

        // Cleared after the check, so the deferred start runs only once per AAT ad.
        isOnPauseDueToAATAd = false;
    }

    /**
     * Turns the share button into a retry after consent was refused. The retry calls
     * startScreenCapture directly and skips the connectivity check, the ad gate and handler init.
     */
    private void onCapturePermissionRevoked() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                screenShareBtn.setText(R.string.try_again_pop_up);
                screenShareBtn.setVisibility(View.VISIBLE);
                share_screen_info.setVisibility(View.VISIBLE);
                share_screen_info.setText(R.string.provide_permission_to_use_screen_sharing);

                PushDownAnim.setPushDownAnimTo(screenShareBtn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startScreenCapture();

                    }
                });

                ScreenSharingHandler.getInstance().removeNotification();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Reset for any request code, so a returned prompt never leaves new requests blocked.
        isMediRequestSent = false;

        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                onCapturePermissionRevoked();
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_proj_perm_rejected");
                return;
            } else {
                // The handler copy lets a later share skip the prompt; the field copy is what
                // createScreenCapturer reads.
                ScreenSharingHandler.getInstance().mMediaProjectionPermissionResultData = data;
                mMediaProjectionPermissionResultData = data;
                initScreenCapture();
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_proj_perm_accepted");
            }
        }
    }

    private void initScreenCapture() {
        // Capture goes ahead only when the client's signalling socket is connected. Otherwise the
        // peer connection is cleared, the handler gets "DISCONNECTED", and an error toast is
        // shown.
        if (ScreenSharingHandler.instance == null || ScreenSharingHandler.instance.mWebRtcClient == null ||
                ScreenSharingHandler.instance.mWebRtcClient.mSocket == null || !ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected()) {
            if (ScreenSharingHandler.instance.mWebRtcClient != null) {
                ScreenSharingHandler.instance.mWebRtcClient.clearPeerConnection();
                ScreenSharingHandler.instance.onStatusChanged("DISCONNECTED");
            }


            Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();
            return;
        }

        // Real metrics include the system bars. The stream is sent at half of each side, so a
        // 1080x2340 display gives 540x1170.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        (((Activity) context)).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int videoWidth = displayMetrics.widthPixels;
        int videoHeight = displayMetrics.heightPixels;

        // Positional parameters; the only ones named here are the VP8 video codec and the OPUS
        // audio codec.
        PeerConnectionClient.PeerConnectionParameters mPeerConnParams = new PeerConnectionClient.PeerConnectionParameters(
                true, false, true, videoWidth / 2, videoHeight / 2, 0,
                0, "VP8", false, true, 0,
                "OPUS", false, false, false,
                false, false, false,
                false, false, null, 0,
                false);

        // The parameters and capturer must be set before initPeerConnection, which uses them.
        if (ScreenSharingHandler.instance.mWebRtcClient != null) {
            ScreenSharingHandler.instance.mWebRtcClient.setmPeerConnParams(mPeerConnParams);
            ScreenSharingHandler.instance.mWebRtcClient.setVideoCapturer(createScreenCapturer());
            ScreenSharingHandler.instance.mWebRtcClient.initPeerConnection();
        }

        registerAndStartStream();

    }

    /**
     * View changes are posted to the main looper, while the timer and client start run at once.
     * Speakerphone is turned off when headphones are plugged in and on otherwise. startStreamTime
     * keeps the timer base for checkAndUpdateUI.
     */
    private void registerAndStartStream() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initViewInstance();
                onGoingShareLayout.setVisibility(View.VISIBLE);
                beforeShare.setVisibility(View.GONE);

                rootLayout.setBackgroundColor(Color.parseColor("#3266D8"));
                if (ScreenSharingHandler.instance != null) {
                    ScreenSharingHandler.instance.showNotificationForScreensharing(null, false, false);
                    ScreenSharingHandler.instance.addWindomForScreenShare((DashboardActivity) context);

                    if (Utility.isHeadphonesPlugged()) {
                        BoloAudioManager.audioManager(context).setSpeakerphoneOn(false);
                    } else {
                        BoloAudioManager.audioManager(context).setSpeakerphoneOn(true);
                    }
                    refershBottomView(true);
                }
                registerBroadcastReciver();
            }
        });

        // The base is elapsedRealtime, so the shown time counts from now and does not move if the
        // wall clock changes.
        chronometer.setBase(SystemClock.elapsedRealtime());
        ScreenSharingHandler.instance.startStreamTime = chronometer.getBase();
        chronometer.start();

        if (ScreenSharingHandler.instance.mWebRtcClient.mSocket != null && ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected()) {
            String own_id = Utility.getPhoneNumber();
            // Falls back to the handler's remoteId when no phone number is available.
            if (own_id == null) {
                own_id = ScreenSharingHandler.instance.remoteId;
            }

            ScreenSharingHandler.instance.mWebRtcClient.start(own_id, true);
            // Stored in whole seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
            ScreenSharingHandler.instance.screenshareStartTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            ScreenSharingHandler.instance.sendMessageUserIsReadyToShowScreen(true);
        } else {
            // The socket dropped between initScreenCapture and here, so only an error toast is
            // shown.
            Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onDiscountDueToNetworkFailur() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopScreenSharing(false);
                Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();

                Intent intent = new Intent(Constants.ScreenSharingEndedFromNotification);
                LocalBroadcastManager.getInstance(BoloApplication.getApplication()).sendBroadcast(intent);
            }
        });

    }

    /**
     * No action is taken here for remote streams.
     */
    @Override
    public void onAddRemoteStream(MediaStream stream, int endPoint) {

    }

    @Override
    public void onRemoteStreamRemoved(int endPoint) {

    }

    /**
     * No action is taken here on reconnect.
     */
    @Override
    public void onReconnect() {

    }

    /**
     * Receiver fired through the PendingIntent built by the share-link handler. It re-enables
     * picture-in-picture on the activity stored in the static field. On API 26 and above, with the
     * system feature, it enters picture-in-picture at the activity's ratio; otherwise it shows the
     * handler's call head.
     */
    public static class MyBroadcastReceiver extends BroadcastReceiver {

        public static DashboardActivity dashboardActivity;

        @Override
        public void onReceive(Context context, Intent intent) {


            try {
                if (dashboardActivity != null) {
                    dashboardActivity.canEnterPip = true;
                    PackageManager pm = context.getPackageManager();

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                            pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                        PictureInPictureParams params = new PictureInPictureParams.Builder()
                                .setAspectRatio(dashboardActivity.getPipRatio())
                                .build();
                        dashboardActivity.enterPictureInPictureMode(params);

                    } else {
                        ScreenSharingHandler.instance.screenSharingActivity.showCallHead(null);
                    }
                }

                // Clearing the activity makes the receiver one-shot: later broadcasts skip the
                // picture-in-picture step until the share-link handler sets it again.
                dashboardActivity = null;
            } catch (Exception e) {
                dashboardActivity = null;
            }

            try {
                // The log runs even when no activity was stored, and its own errors are swallowed.
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_ShareUrlShared");
            } catch (Exception e) {

            }
        }
    }

}
