/*
 * Lets the user start a game with the call partner, or invite them when they lack the app.
 * initViewInstance picks a mode from GameHandler.isOtherPersonPresent. Invite mode labels the
 * button Invite and passes the partner's name to inviteCallBack. Play mode labels it Play and
 * fires the play action at once when a game was preset through directRequestToPlayGame. The play
 * action checks server enablement, connectivity and an active screen share, then asks GameHandler
 * to send a play request, defaulting to tic-tac-toe.
 */
package bolo.codeplay.com.bolo.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.thekhaeng.pushdownanim.PushDownAnim;

public class GameSelectionFragment extends BaseSelectionFragment {


    private Button ticTakHeader;
    /**
     * Game preset before the view was set up; null means the default game.
     */
    private String directRequestForGame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.game_selection_frag,container,false);
        noAppMsgTextView = (TextView) view.findViewById(R.id.noAppMsgTextView);
        ticTakHeader = (Button) view.findViewById(R.id.tictacHeader);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Only a value set before initViewInstance runs triggers the immediate play; it also stays as
     * the game for later taps.
     */
    public void directRequestToPlayGame(String gameName) {
        this.directRequestForGame = gameName;
    }

    @Override
    protected void initViewInstance() {
        super.initViewInstance();
        Utility.makeTextGradient(nowPlayWhileTalkingTxt);
        // In invite mode the header is shown only when the partner's number is known.
        if (!GameHandler.getInstance().isOtherPersonPresent) {
            if (GameHandler.getInstance().currentPersonNumber!=null && !GameHandler.getInstance().currentPersonNumber.isEmpty()) {
                ticTakHeader.setVisibility(View.VISIBLE);
            } else {
                ticTakHeader.setVisibility(View.GONE);
            }
            Utility.logEventNew(Constants.GameCategory,"G_other_person_present_no");
            playShareBtn.setText(getText(R.string.invite));
            PushDownAnim.setPushDownAnimTo(playShareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a GameHandler call model the invite is requested with an empty name.
                    if (GameHandler.gameHandler != null && GameHandler.gameHandler.callModel!=null) {
                        String partyName = getOtherPartyName(noAppOtherUserMsg());
                        if (inviteCallBack != null) {
                            inviteCallBack.onInviteRequsted(partyName);
                        }
                    } else {
                        if (inviteCallBack != null) {
                            inviteCallBack.onInviteRequsted("");
                        }
                    }
                }
            });
        } else {
            Utility.logEventNew(Constants.GameCategory,"G_other_person_present_yes");
            ticTakHeader.setVisibility(View.VISIBLE);
            playShareBtn.setText(getText(R.string.play));
            PushDownAnim.setPushDownAnimTo(playShareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPlatShareBtnTapped();
                }
            });
            // A preset game skips waiting for a tap and sends the request right away.
            if (directRequestForGame!=null) {
                onPlatShareBtnTapped();
            }
        }
        try {
            Utility.hideKeyboard(getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * A game disabled on the server gets an alert and nothing more. Otherwise no internet or an
     * ongoing screen share each show a toast and stop. A pending request only shows a waiting
     * toast and does not stop the new request.
     */
    private void onPlatShareBtnTapped() {
        if (GameHandler.gameHandler != null && !GameHandler.gameHandler.isGameEnableFromServer) {
            new GameAlertView(context)
                    .setTitleText(getString(R.string.server_issue_game_title))
                    .setGradientText(Utility.gameNotPresentMsg())
                    .setCancelButtonText(getString(R.string.ok))
                    .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                        @Override
                        public void onCancelButtonTapped(Button button) {

                        }

                        @Override
                        public void onPositiveButtonTapped(Button button) {

                        }
                    })
                    .create().show();
        } else {
            String gameNameForRequest;
            if (directRequestForGame!=null) {
                gameNameForRequest = directRequestForGame;
            } else {
                gameNameForRequest = Constants.GameTicToe;
            }
            // Each failed check returns here, so no analytics event or request follows.
            if (!Utility.isConnected(true, false)) {
                Toast.makeText(context, R.string.internet_gone,Toast.LENGTH_LONG).show();
                return;
            }
            if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null && ScreenSharingHandler.instance.screenSharingActivity.isScreenSharingGoingOn) {
                Toast.makeText(BoloApplication.getApplication(), R.string.already_seeing_screen_sharing, Toast.LENGTH_LONG).show();
                return;
            }

            // True only when the status equals pending; the toast is informational and the request
            // below still goes out.
            if (GameHandler.getInstance().gameRequestModel != null
                    && !GameHandler.getInstance().gameRequestModel.getRequestStatus().equals(Constants.gameRequestStatusDenied)
                    && !GameHandler.getInstance().gameRequestModel.getRequestStatus().equals(Constants.gameRequestStatusAccepted)
                    && GameHandler.getInstance().gameRequestModel.getRequestStatus().equals(Constants.gameRequestStatusPending)) {
                String partyName = getOtherPartyName(R.string.waiting_other_partner_response);
                Toast.makeText(getContext(), partyName, Toast.LENGTH_LONG).show();
            }
            // Repeats the server-enablement check from the top of the method; when it passes, the
            // event is logged and the request sent.
            if (GameHandler.gameHandler != null && !GameHandler.gameHandler.isGameEnableFromServer) {
                try {
                    new GameAlertView(context)
                            .setTitleText(getString(R.string.server_issue_game_title))
                            .setGradientText(Utility.gameNotPresentMsg())
                            .setCancelButtonText(getString(R.string.ok))
                            .create().show();
                } catch (Exception e) {

                }
            } else {
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.GameCategory,"G_play_request_sent_spk_on");
                } else {
                    Utility.logEventNew(Constants.GameCategory,"G_play_request_sent_spk_off");
                }
                GameHandler.getInstance().sendRequstToPlay(gameNameForRequest);
            }
        }
    }

    @Override
    protected String preFixForGA() {
        return "G";
    }

    @Override
    protected String GACategory() {
        return Constants.GameCategory;
    }

    @Override
    protected int otherUserOnlineText() {
        return R.string.other_user_came_online;
    }

    /**
     * Beyond the base cleanup, removes the click listener from the game activity's share button;
     * any exception is ignored.
     */
    @Override
    protected void cleanUp() {
        super.cleanUp();
        try {
            if (GameHandler.gameHandler!=null && GameHandler.gameHandler.gameActivity!=null && GameHandler.gameHandler.gameActivity.shareBtn!=null) {
                GameHandler.gameHandler.gameActivity.shareBtn.setOnClickListener(null);
            }
        } catch (Exception e){

        }
    }

}
