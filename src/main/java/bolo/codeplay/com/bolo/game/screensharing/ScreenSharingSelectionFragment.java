/*
 * Screen-sharing version of the selection page. onCreateView inflates the layout and fills four
 * texts with the call partner's name. initViewInstance then shows one of two layouts depending on
 * whether the other person is present. In the first, share and assist buttons send a request
 * through sendShareScreenRequest. In the second, a single button starts ScreenSharingHandler,
 * shows a server-issue alert if start-up takes longer than 5 seconds, and opens the share fragment
 * when it is ready. The remaining overrides give the base class its analytics category, prefix and
 * message resources. State is shared through the static GameHandler.gameHandler and the
 * ScreenSharingHandler singleton.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.game.BaseSelectionFragment;
import bolo.codeplay.com.bolo.game.GameHandler;
import bolo.codeplay.com.bolo.home.FeedbackService;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen Sharing fragment for selection between share and assist screen
 */
public class ScreenSharingSelectionFragment extends BaseSelectionFragment {

    private Button shareScreenBtn;
    private Button askForOtherPartyShareBtn;
    /**
     * Kept as fields because initViewInstance toggles their visibility after onCreateView has
     * filled their text.
     */
    protected TextView screenShareInfoTxt;
    protected TextView assistInfoTxt;

    public ScreenSharingSelectionFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is stored in the inherited view field. The method returns whatever
        // super.onCreateView returns, so this field is the only way the layout reaches the base
        // class.
        view = inflater.inflate(R.layout.screen_sharing_selection_frag, container, false);
        shareScreenBtn = (Button) view.findViewById(R.id.shareScreen);
        askForOtherPartyShareBtn = (Button) view.findViewById(R.id.askForOtherPartyShare);
        assistInfoTxt = (TextView) view.findViewById(R.id.assist_info_txt);

        // Each text is replaced only when both the handler and its call model exist. Otherwise the
        // layout's default string stays.
        if (GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null) {
            assistInfoTxt.setText(Utility.replacePersonNameWithName(R.string.assist_info, GameHandler.gameHandler.callModel, true));
        }

        screenShareInfoTxt = (TextView) view.findViewById(R.id.share_screen_info);
        if (GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null) {
            screenShareInfoTxt.setText(Utility.replacePersonNameWithName(R.string.share_screen_info, GameHandler.gameHandler.callModel, true));
        }

        TextView enterCodeTxt = (TextView) view.findViewById(R.id.enter_unique_code_screen_txt);
        if (GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null) {
            enterCodeTxt.setText(Utility.replacePersonNameWithName(R.string.enter_unique_code_screen, GameHandler.gameHandler.callModel, true));
        }

        TextView shareCodeTxt = (TextView) view.findViewById(R.id.share_unique_code_screen_txt);
        if (GameHandler.gameHandler != null && GameHandler.gameHandler.callModel != null) {
            shareCodeTxt.setText(Utility.replacePersonNameWithName(R.string.share_unique_code_screen, GameHandler.gameHandler.callModel, true));
        }


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViewInstance() {
        // The base set-up runs first, and then this method changes the visibility of inherited
        // views such as playShareBtn, uniqueCodeView and inviteInfoLayout.
        super.initViewInstance();

        // The other person is present, so the two request buttons replace the base class's single
        // play button.
        if (GameHandler.getInstance().isOtherPersonPresent) {
            Utility.logEventNew(Constants.ScreenSharingCategory, "SS_other_person_present_yes");


            shareScreenBtn.setVisibility(View.VISIBLE);
            askForOtherPartyShareBtn.setVisibility(View.VISIBLE);

            if (Utility.shouldShowShareAndAssitInfor()) {
                screenShareInfoTxt.setVisibility(View.VISIBLE);
                assistInfoTxt.setVisibility(View.VISIBLE);
            } else {
                screenShareInfoTxt.setVisibility(View.GONE);
                assistInfoTxt.setVisibility(View.GONE);
            }

            // Hidden because shareScreenBtn and askForOtherPartyShareBtn take over its role in
            // this mode.
            playShareBtn.setVisibility(View.GONE);

            PushDownAnim.setPushDownAnimTo(shareScreenBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true means the local user shares their own screen. The assist button below
                    // passes false to ask the other party to share theirs.
                    sendShareScreenRequest(true);

                    // The event is logged after the request call, whatever that call decided, and
                    // its name only records whether speaker mode was on.
                    if (Utility.isOnSpeakerMode()) {
                        Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_sent_spk_on");
                    } else {
                        Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_sent_spk_off");
                    }
                }
            });
            PushDownAnim.setPushDownAnimTo(askForOtherPartyShareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendShareScreenRequest(false);

                    if (Utility.isOnSpeakerMode()) {
                        Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_sent_spk_on");
                    } else {
                        Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_sent_spk_off");
                    }
                }
            });


        } else {
            // The other person is not present, so only the single play button is kept and
            // relabelled as screen share. The code and invite views are hidden.
            Utility.logEventNew(Constants.ScreenSharingCategory, "SS_other_person_present_no");

            shareScreenBtn.setVisibility(View.GONE);
            askForOtherPartyShareBtn.setVisibility(View.GONE);
            assistInfoTxt.setVisibility(View.GONE);
            screenShareInfoTxt.setVisibility(View.VISIBLE);
            uniqueCodeView.setVisibility(View.GONE);


            playShareBtn.setText(getText(R.string.screen_share));
            inviteInfoLayout.setVisibility(View.GONE);

            PushDownAnim.setPushDownAnimTo(playShareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no connection, a toast is shown and nothing else happens, so the button
                    // stays visible.
                    if (!Utility.isConnected(true, false)) {
                        Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        try {
                            // The progress layout replaces the button while the handler starts.
                            // Errors from the views are ignored.
                            progressBarLayout.setVisibility(View.VISIBLE);
                            playShareBtn.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }

                        try {
                            // A one-element array lets the timeout runnable and the init callback
                            // share a flag that can change, since an anonymous class can only
                            // capture final locals.
                            final boolean[] isInitDone = {false};
                            // new Handler() binds to the looper of the thread that builds it, here
                            // the click thread, so the timeout runs on that same thread.
                            final Handler handler = new Handler();
                            // Shows the server issue alert if init has not finished within 5 seconds
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The alert and the server-down feedback happen only if
                                    // onInitDone has not set the flag by the time 5 seconds have
                                    // passed.
                                    if (!isInitDone[0]) {
                                        try {
                                            progressBarLayout.setVisibility(View.GONE);
                                            playShareBtn.setVisibility(View.VISIBLE);
                                            new GameAlertView(context).setHeaderImage(R.drawable.screen_sharing_alert_icon).setTitleText(getString(R.string.server_issue_game_title)).setGradientText(Utility.screenNotPresentMsg()).setCancelButtonText(getString(R.string.ok)).create().show();

                                            JSONObject params = new JSONObject();
                                            try {
                                                // The feedback report carries the server zone under
                                                // "server_name". If putting it fails, the report is
                                                // still sent without it.
                                                params.put("server_name", Utility.getServerZone());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The response is ignored, so the report does not
                                            // affect what the user sees.
                                            new FeedbackService().sendFeedbackForServerDown(context, params, new ResponseInterface() {
                                                @Override
                                                public void onResponse(BaseModel data, String message) {

                                                }
                                            });
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            };
                            // 5000 ms is the limit after which start-up counts as failed.
                            handler.postDelayed(runnable, 5000);

                            ScreenSharingHandler.getInstance().init(new ScreenSharingHandler.ScreenSharingHandlerCallBack() {
                                @Override
                                public void onInitDone() {
                                    // Setting the flag and removing the pending runnable both stop
                                    // a later alert. If the alert already appeared, this callback
                                    // still restores the button and carries on.
                                    isInitDone[0] = true;
                                    handler.removeCallbacks(runnable);
                                    try {
                                        progressBarLayout.setVisibility(View.GONE);
                                        playShareBtn.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                    }
                                    // The share fragment opens only when the handler has an
                                    // activity, a non-empty remoteId and a live connection. Any
                                    // missing piece gives the generic error toast.
                                    if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null && ScreenSharingHandler.instance.remoteId != null && !ScreenSharingHandler.instance.remoteId.isEmpty() && Utility.isConnected(true, false)) {
                                        // A new model replaces any earlier one on the handler. It
                                        // marks this as the user's own share of the URL type,
                                        // requested by the handler's remoteId.
                                        ScreenSharingHandler.getInstance().screenSharingModel = new ScreenSharingModel();
                                        ScreenSharingHandler.getInstance().screenSharingModel.setRequestedByRemoteId(ScreenSharingHandler.getInstance().remoteId);
                                        ScreenSharingHandler.getInstance().screenSharingModel.setForOwnShareScreen(true);
                                        ScreenSharingHandler.getInstance().screenSharingModel.setScreenSharingType(Constants.ScreensharingTypeUrl);

                                        ScreenSharingHandler.instance.screenSharingActivity.applyShowShareFragment();
                                    } else {
                                        Toast.makeText(BoloApplication.getApplication(), R.string.something_wron_happen, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        // Runs in both modes. Any failure to hide the keyboard is ignored.
        try {
            Utility.hideKeyboard(getActivity());
        } catch (Exception e) {
        }

    }

    @Override
    protected String validCodeMsg() {
        String msg = BoloApplication.getApplication().getResources().getString(R.string.enter_valid_code_screen);
        return msg;
    }

    /**
     * The checks run in order and only the first match acts. With no connection, a toast is shown.
     * If the server has screen sharing off, an alert is shown. If a game screen is already
     * playing, a toast is shown. If the socket is connected and the remoteId is set, the request
     * is sent. Otherwise the handler is restarted. The server and game checks are skipped when
     * GameHandler.gameHandler is null.
     */
    private void sendShareScreenRequest(boolean isForOwnScreenShare) {
        if (!Utility.isConnected(true, false)) {
            Toast.makeText(context, R.string.internet_gone, Toast.LENGTH_LONG).show();
            return;
        } else if (GameHandler.gameHandler != null && !GameHandler.gameHandler.isScreenEnableFromServer) {
            try {
                new GameAlertView(context).setHeaderImage(R.drawable.screen_sharing_alert_icon).setTitleText(getString(R.string.server_issue_game_title)).setGradientText(Utility.screenNotPresentMsg()).setCancelButtonText(getString(R.string.ok)).create().show();
            } catch (Exception e) {
            }
        } else if (GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null && GameHandler.gameHandler.gameActivity.isPlayScreen) {
            Toast.makeText(BoloApplication.getApplication(), R.string.already_playing_game, Toast.LENGTH_LONG).show();
            return;
        } else if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.mWebRtcClient != null && ScreenSharingHandler.instance.mWebRtcClient.mSocket != null && ScreenSharingHandler.instance.mWebRtcClient.mSocket.connected() && ScreenSharingHandler.instance.remoteId != null) {
            // isForOwnScreenShare is passed on unchanged: true for sharing the local screen, false
            // for asking the other party to share.
            ScreenSharingHandler.getInstance().sendScreenSharingRequest(isForOwnScreenShare);
        } else {
            // Restarts with no callback, so nothing is sent once the restart finishes. The user
            // must tap again after the connection is back.
            ScreenSharingHandler.getInstance().init(null);
            Toast.makeText(context, R.string.internet_gone, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This and the overrides below only give the base class fixed values: the analytics category,
     * the "SS" prefix, and the string resources for the no-app and came-online messages.
     */
    @Override
    protected String GACategory() {
        return Constants.ScreenSharingCategory;
    }

    @Override
    protected boolean isForScreenSharing() {
        return true;
    }

    /**
     * Returning false tells the base class not to run its current-person number check for screen
     * sharing.
     */
    @Override
    protected boolean shouldCheckCurrentPersonNUmber() {
        return false;
    }

    @Override
    protected String preFixForGA() {
        return "SS";
    }

    @Override
    protected int noAppOtherUserMsg() {
        return R.string.no_app_other_user_screen;
    }

    @Override
    protected int otherUserOnlineText() {
        return R.string.other_user_came_online_screen;
    }
}
