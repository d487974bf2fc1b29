/*
 * Hosts the screen-sharing flow that runs alongside a call, switching one container between a
 * selection fragment and a ShowShareScreenFragment that presents or views a shared screen. It
 * stores itself on the ScreenSharingHandler singleton and exposes public methods for readiness to
 * show the screen and for the end or drop of the WebRTC connection. Incoming requests and
 * responses arrive through a handler installed in doOnResume. The flags isScreenSharingGoingOn and
 * isDiscountedBecauseOfEndCall record whether a share is running and whether the latest disconnect
 * was expected, which decides between a quiet return to selection and an error toast. Leaving
 * returns to the call: by finishing or, while sharing, by firing a pending intent and keeping this
 * activity alive.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.BaseGameFragment;
import bolo.codeplay.com.bolo.game.BaseGameScreenSharingActivity;
import bolo.codeplay.com.bolo.game.GameHandler;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

public class ScreenSharingActivity extends BaseGameScreenSharingActivity implements BaseGameScreenSharingActivity.OnInviteGameCallBack {

    RelativeLayout baseRelativeLayout;

    /**
     * Fragment last placed in R.id.fragment_view; its type decides the early returns in
     * applyShowShareFragment, onCallDiscounted and readyToSeeScreen.
     */
    BaseGameFragment currentFragment;

    /**
     * Read from the "ShouldOpenViewScreen" extra: true opens the share view directly, false the
     * selection screen. It is put back into the intent when this activity is reopened.
     */
    boolean shouldOpenViewScreen = false;
    /**
     * True from applyShowShareFragment until applyScreenShareSelectionFragment; it changes what
     * return-to-call, back, finish and picture-in-picture do.
     */
    public boolean isScreenSharingGoingOn = false;

    /**
     * Public flag that this class clears on return to selection and on any end or drop of the
     * connection.
     */
    public boolean isReadyToShowHisScreen = false;

    /**
     * Marks a disconnect as expected (normal end or finish during a share), so the delayed check
     * in onCallDiscounted skips its error path. It is cleared after that check, or 1500 ms after a
     * new share view opens.
     */
    boolean isDiscountedBecauseOfEndCall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setScreenName("Screen Sharing Screen", this);
        baseRelativeLayout = findViewById(R.id.mainView);
        // Registers this instance on the handler; finish and onDestroy clear the reference again.
        ScreenSharingHandler.getInstance().screenSharingActivity = this;

        shouldOpenViewScreen = getIntent().getBooleanExtra("ShouldOpenViewScreen", false);
        if (shouldOpenViewScreen) {
            applyShowShareFragment();
        } else {
            applyScreenShareSelectionFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void doOnResume() {
        if (ScreenSharingHandler.instance != null) {
            // One-element array because the anonymous classes may only capture effectively final
            // locals yet must flip this flag. It keeps this handler from showing a second request
            // alert while one is open.
            final Boolean[] isAlertShown = {false};
            ScreenSharingHandler.instance.setEarlyScreenSharingRequestHandler(new ScreenSharingHandler.EarlyScreenSharingRequestHandler() {
                @Override
                public void onNewScreenSharingRequest(ScreenSharingModel screenSharingModel) {
                    // With a screen available the request is offered in an alert; otherwise it is
                    // denied at once and an info alert shows Utility.screenNotPresentMsg().
                    if (Utility.isScreenAvilable()) {
                        AlertDialog alertDialog = ScreenSharingHandler.getInstance().getNewScreenRequestAlertForCallModel(ScreenSharingActivity.this, GameHandler.gameHandler.callModel, screenSharingModel, new GameAlertView.OnButtonTapEvent() {
                            @Override
                            public void onPositiveButtonTapped(Button button) {
                                if (ScreenSharingHandler.instance != null) {
                                    ScreenSharingHandler.getInstance().onScreenShareRequestApproved();
                                    applyShowShareFragment();
                                }
                                isAlertShown[0] = false;
                            }

                            @Override
                            public void onCancelButtonTapped(Button button) {
                                if (ScreenSharingHandler.instance != null) {
                                    ScreenSharingHandler.instance.onScreenShareRequestDenied();
                                }
                                isAlertShown[0] = false;
                            }
                        });

                        if (alertDialog != null) {
                            if (!isAlertShown[0]) {
                                alertDialog.show();
                                isAlertShown[0] = true;
                            }
                        }


                        try {
                            // Runs after the alert is shown and brings this activity forward
                            // through a new intent with FLAG_ACTIVITY_REORDER_TO_FRONT.
                            openScreenSharingActivity();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } else {

                        try {
                            if (ScreenSharingHandler.instance != null) {
                                ScreenSharingHandler.instance.onScreenShareRequestDenied();
                            }

                            GameAlertView alertView = new GameAlertView(ScreenSharingActivity.this).setHeaderImage(R.drawable.screen_sharing_alert_icon).setTitleText(getString(R.string.server_issue_game_title)).setGradientText(Utility.screenNotPresentMsg()).setCancelButtonText(getString(R.string.ok));
                            AlertDialog alertDialog1 = alertView.create();
                            alertDialog1.show();
                        } catch (Exception ee) {

                        }
                    }
                }

                @Override
                public void onScreenSharingRequestResponse(ScreenSharingModel screenSharingModel) {
                    if (ScreenSharingHandler.instance != null) {
                        // Any status other than accepted or denied is ignored.
                        if (screenSharingModel.getRequestStatus().equals(Constants.gameRequestStatusAccepted)) {
                            // Request accepted to open Shared Screen Fragment
                            applyShowShareFragment();
                        } else if (screenSharingModel.getRequestStatus().equals(Constants.gameRequestStatusDenied)) {
                            ScreenSharingHandler.instance.notifyOnGameRequestRejected(ScreenSharingActivity.this, screenSharingModel);
                        }
                    }
                }
            });
        }
    }


    private String getGACategory() {
        return Constants.ScreenSharingCategory;
    }

    @Override
    protected void onReturnToCallTapped() {
        // During a share, leaving needs confirmation, and a yes calls discountWebrtcCall on the
        // handler before exiting; otherwise it exits at once. The tap itself is logged in both
        // cases.
        if (isScreenSharingGoingOn) {
            Utility.logEventNew(Constants.ScreenSharingCategory, "SS_return_to_call_alert_shown");
            GameAlertView alertView = new GameAlertView(this).setHeaderImage(R.drawable.screen_sharing_alert_icon).setCancelButtonText(getString(R.string.no)).setPostiveButtonText(getString(R.string.yes_alert)).setTitleText(getString(R.string.in_between_game)).setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                @Override
                public void onPositiveButtonTapped(Button button) {
                    if (ScreenSharingHandler.instance != null) {
                        ScreenSharingHandler.instance.discountWebrtcCall();
                    }

                    finishAndExitToCall();
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_return_to_call_alert_yes");
                }

                @Override
                public void onCancelButtonTapped(Button button) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_return_to_call_alert_no");
                }
            });
            AlertDialog alertDialog = alertView.create();
            alertDialog.show();
        } else {
            finishAndExitToCall();
        }

        Utility.logEventNew(Constants.ScreenSharingCategory, "SS_return_to_call_tapped");
    }

    @Override
    protected void openActivity() {
        openScreenSharingActivity();
    }

    private void openScreenSharingActivity() {
        try {
            // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
            // stacking a new one; the current shouldOpenViewScreen goes along as the extra.
            Intent intent = new Intent(BoloApplication.getApplication(), ScreenSharingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("ShouldOpenViewScreen", shouldOpenViewScreen);
            startActivity(intent);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    private void applyScreenShareSelectionFragment() {
        // Both flags reset because showing the selection screen means no share is running.
        isReadyToShowHisScreen = false;
        isScreenSharingGoingOn = false;
        try {
            // Fits the fragment container between the return-to-call header and the call footer,
            // unlike the full-screen layout used when viewing a share.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.bottomCallView);
            params.addRule(RelativeLayout.BELOW, R.id.returnToCallBtn);

            findViewById(R.id.fragment_view).setLayoutParams(params);
        } catch (Exception e) {

        }

        // Full alpha undoes any fade left by hideShowHeaderAndFooter.
        findViewById(R.id.bottomCallView).setVisibility(View.VISIBLE);
        findViewById(R.id.bottomCallView).setAlpha(1);

        findViewById(R.id.returnToCallBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.returnToCallBtn).setAlpha(1);

        ScreenSharingSelectionFragment screenSharingSelectionFragment = new ScreenSharingSelectionFragment();
        screenSharingSelectionFragment.setInviteCallBack(this);
        // commitAllowingStateLoss lets the swap go through even after onSaveInstanceState, where a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_view, screenSharingSelectionFragment).commitAllowingStateLoss();
        currentFragment = screenSharingSelectionFragment;

        Utility.setScreenName("Screen Sharing Selection Screen", this);

    }

    public void applyShowShareFragment() {
        // Skips rebuilding when the share view already on screen has the mode the handler now
        // reports, presenting or viewing.
        if (currentFragment != null && currentFragment instanceof ShowShareScreenFragment) {
            boolean isForPresent = ScreenSharingHandler.getInstance().isForPresntScreen();
            if (isForPresent == ((ShowShareScreenFragment) currentFragment).isForPresntScreen) {
                return;
            }
        }

        isScreenSharingGoingOn = true;
        try {
            // Only the viewing side gets a full-screen container without the header and footer
            // rules; the presenting side keeps the current layout.
            if (!ScreenSharingHandler.instance.isForPresntScreen()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                findViewById(R.id.fragment_view).setLayoutParams(params);
            }

        } catch (Exception e) {

        }
        ShowShareScreenFragment screenSharingSelectionFragment = new ShowShareScreenFragment();
        screenSharingSelectionFragment.setInviteCallBack(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_view, screenSharingSelectionFragment).commitAllowingStateLoss();
        currentFragment = screenSharingSelectionFragment;

        // Keeps the flag set for 1500 ms more, so an onCallDiscounted arriving in that window
        // stays quiet, then clears it.
        if (isDiscountedBecauseOfEndCall) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDiscountedBecauseOfEndCall = false;
                }
            }, 1500);
        }

        Utility.setScreenName("Screen Sharing Show Screen", this);
    }

    /**
     * Handles a normal end of the connection. The flag set here makes a pending or following
     * onCallDiscounted skip its error path, and the fragment swap is posted to the main looper so
     * the UI change runs on the main thread whatever thread calls this.
     */
    public void onWebrtcCallEnded() {
        isReadyToShowHisScreen = false;
        isDiscountedBecauseOfEndCall = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                applyScreenShareSelectionFragment();
            }
        });
        Utility.logEventNew(Constants.ScreenSharingCategory, "SS_ended");
        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.logOnScreenShareEndTime();
        }
    }

    /**
     * Handles a dropped connection; nothing happens if the selection screen is already shown or
     * the drop is already marked as expected. Otherwise the flag is checked again 800 ms later on
     * the main thread, and only if it is still unset does the code show an error toast, return to
     * selection and log an error end. Example: onWebrtcCallEnded arriving 300 ms after the drop
     * sets the flag, so the delayed check stays quiet.
     */
    public void onCallDiscounted() {
        isReadyToShowHisScreen = false;
        if (currentFragment != null && currentFragment instanceof ScreenSharingSelectionFragment) {
            return;
        }

        if (!isDiscountedBecauseOfEndCall) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean isHandled = false;
                            if (!isDiscountedBecauseOfEndCall) {
                                Toast.makeText(ScreenSharingActivity.this, R.string.something_wron_happen, Toast.LENGTH_LONG).show();
                                applyScreenShareSelectionFragment();
                                isHandled = true;
                            }

                            if (isHandled) {
                                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_ended_with_error");
                                if (ScreenSharingHandler.instance != null) {
                                    ScreenSharingHandler.instance.logOnScreenShareEndTime();
                                }
                            }

                            // Cleared in every case, so the next drop starts unmarked.
                            isDiscountedBecauseOfEndCall = false;
                        }
                    }, 800);
                }
            });
        }
    }

    public void readyToSeeScreen() {
        // Forwards only when the share view is the current fragment; otherwise the signal is
        // dropped.
        if (currentFragment != null && currentFragment instanceof ShowShareScreenFragment) {
            ((ShowShareScreenFragment) currentFragment).onReadyToSeeScreen();
        }
    }

    public void hideShowHeaderAndFooter() {
        final LinearLayout bottomView = (LinearLayout) findViewById(R.id.bottomCallView);
        final CardView topView = (CardView) findViewById(R.id.returnToCallBtn);

        // Toggles the header and footer. Hiding fades them out over 600 ms and then makes them
        // INVISIBLE, which keeps their layout space; showing makes them visible first and then
        // fades them in.
        if (bottomView.getVisibility() == View.VISIBLE) {
            bottomView.animate().alpha(0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomView.setVisibility(View.INVISIBLE);
                }
            });

            topView.animate().alpha(0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    topView.setVisibility(View.INVISIBLE);
                }
            });

        } else {
            bottomView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            // The null listener removes the fade-out listener from each view's animator, which
            // would otherwise set the view INVISIBLE again when the fade-in ends.
            bottomView.animate().alpha(1).setDuration(600).setListener(null);
            topView.animate().alpha(1f).setDuration(600).setListener(null);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Only while viewing someone else's share in picture-in-picture is the PiP layout hidden
        // and the shared screen container shown; both paths pass the change to the superclass.
        if (isScreenSharingGoingOn && !ScreenSharingHandler.instance.isForPresntScreen() && isInPictureInPictureMode) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            findViewById(R.id.pip_liner_layout).setVisibility(View.GONE);
            findViewById(R.id.fragment_view).setVisibility(View.VISIBLE);
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }

    }

    @Override
    public void onBackPressed() {
        shouldShowCallHead = false;
        // While sharing, back keeps this activity alive: it runs onUserLeaveHint, then fires the
        // pending intent from Helper.pendingIntentParentCall with a shrink transition. Otherwise
        // it finishes and exits to the call.
        if (isScreenSharingGoingOn) {
            try {
                onUserLeaveHint();
                Helper.pendingIntentParentCall(true, false).send();
                Animatoo.animateShrink(this);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            finishAndExitToCall();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops this instance's fragment reference and its entry in the handler, so neither
        // outlives the activity.
        currentFragment = null;
        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.screenSharingActivity = null;
        }
        try {
            if (shareBtn != null) {
                shareBtn.setOnClickListener(null);
            }
        } catch (Exception ee) {

        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Clears the call activity's flag for entering a game or share; onStop clears it too.
        if (CallHandler.sharedInstance != null && CallHandler.sharedInstance.onCallActivity != null) {
            CallHandler.sharedInstance.onCallActivity.isEnteringToGameOrScreenSharing = false;
        }

        // A finish during a share logs its end and marks the disconnect as expected, so a
        // following onCallDiscounted shows no error.
        if (isScreenSharingGoingOn) {
            Utility.logEventNew(Constants.ScreenSharingCategory, "SS_ended");
            if (ScreenSharingHandler.instance != null) {
                ScreenSharingHandler.instance.logOnScreenShareEndTime();
            }
            isDiscountedBecauseOfEndCall = true;
        }

        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.screenSharingActivity = null;
        }
        super.finish();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (CallHandler.sharedInstance != null && CallHandler.sharedInstance.onCallActivity != null) {
            CallHandler.sharedInstance.onCallActivity.isEnteringToGameOrScreenSharing = false;
        }
    }

    @Override
    protected int internetCameMsg() {
        return R.string.internet_came_screen;
    }

    @Override
    protected String prefixGA() {
        return "SS";
    }
}
