/*
 * Runs the in-call game flow in one activity by swapping a selection, play or result fragment into
 * the same container. onCreate registers this instance with the GameHandler singleton, then picks
 * play or selection from an intent extra. Fragments report back through the shared
 * onGameResponseCallBack: a win or loss shows the result screen, a replay request returns to
 * selection with that game preset, and a finish request leaves to the call. While a board is
 * shown, a Firebase value listener watches the other person's exit flag and leaves to the call
 * when it turns true. doOnResume installs a handler that shows incoming invitations and applies
 * the peer's answers to ours.
 */
package bolo.codeplay.com.bolo.game;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GameActivity extends BaseGameScreenSharingActivity implements BaseGameScreenSharingActivity.OnInviteGameCallBack {
    /**
     * True only while the tic-tac-toe board is shown. It is set in applyPlayFragment and cleared
     * by the selection and result screens. It decides whether return-to-call asks for confirmation
     * and whether back leaves the activity open or finishes it.
     */
    public boolean isPlayScreen = false;

    /**
     * The one exit listener this activity has attached, kept so it can be removed on the next game
     * start and in onDestroy.
     */
    private ValueEventListener gameExitValueEventListner;
    public OnGameResponseCallBack onGameResponseCallBack = new OnGameResponseCallBack() {
        @Override
        public void onGameWinLoss(String wonStatus) {
            // The result fragment replaces the board only 1000 ms after the outcome arrives, so
            // the final board stays visible for that second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openResultFragment(wonStatus);
                }
            },1000);
        }
        @Override
        public void onPlayAgainRequested(String game) {
            // Passing the game name makes the selection fragment send a request for that game at
            // once instead of waiting for a pick.
            applyGameSelectionFragment(game);
        }
        @Override
        public void onRequestFinishActivity() {
            finishAndExitToCall();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setScreenName("Game Screen", this);

        // Registers this instance so GameHandler and onOtherUserExitGame can see that a game
        // screen is live. Leftover exit data is cleared before any screen or listener is set up.
        GameHandler.getInstance().gameActivity = GameActivity.this;
        GameHandler.gameHandler.cleanUpGameExitData();
        // The extra defaults to false, so an intent without it, like the one openGameActivity
        // builds, opens the selection screen.
        if (getIntent().getBooleanExtra(Constants.ShouldOpenPlayScreen,false)){
            applyPlayFragment();
        }else{
            applyGameSelectionFragment(null);
        }
        try {
            // Keeps the keyboard hidden; any failure here is ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        doGameOnPause();
    }

    private void doGameOnPause() {

    }

    @Override
    protected void onReturnToCallTapped() {
        // Only during play does leaving ask for confirmation; on selection or result screens it
        // exits straight to the call.
        if (isPlayScreen) {
            Utility.logEventNew(Constants.GameCategory, "G_return_to_call_alert_shown");
            GameAlertView alertview =
                    new GameAlertView(this)
                            .setCancelButtonText(getString(R.string.no))
                            .setPostiveButtonText(getString(R.string.yes_alert))
                            .setTitleText(getString(R.string.in_between_game))
                            .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                                @Override
                                public void onPositiveButtonTapped(Button b) {

                                    if (GameHandler.gameHandler != null)
                                    {
                                        // Writes true under this user's own
                                        // "<currentPersonNumber>_<GameExitKey>" entry. The other
                                        // device listens on the same path built from its
                                        // otherPersonNumber, and that is how its
                                        // handleGameExitOnNewGameStart learns this user left.
                                        GameHandler.getInstance().setValue(GameHandler.getInstance().currentPersonNumber+"_"+Constants.GameExitKey,true,null);
                                    }

                                    finishAndExitToCall();
                                    Utility.logEventNew(Constants.GameCategory, "G_return_to_call_alert_yes");
                                }

                                @Override
                                public void onCancelButtonTapped(Button b) {
                                    Utility.logEventNew(Constants.GameCategory, "G_return_to_call_alert_no");
                                }
                            });
            alertview.create().show();
        }else{

            finishAndExitToCall();
        }
        // Logged on every tap, whichever branch ran, and before the user answers the alert.
        Utility.logEventNew(Constants.GameCategory, "G_return_to_call_tapped");
    }

    //==============================================================================================
    //============================User Interaction ==================================================
    //==============================================================================================

    private void applyGameSelectionFragment(String autoRequestGame) {
        // Cleared first so the return-to-call and back handlers treat this screen as outside a
        // game.
        isPlayScreen = false;
        GameSelectionFragment gameSelectionFragment = new GameSelectionFragment();
        gameSelectionFragment.setGameResponseCallBack(onGameResponseCallBack);
        gameSelectionFragment.setInviteCallBack(this);
        if (autoRequestGame != null) {
            gameSelectionFragment.directRequestToPlayGame(autoRequestGame);
        }
        // commitAllowingStateLoss lets the swap happen even after state was saved, for example
        // when called from a delayed handler or a listener while paused; such a transaction can be
        // lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_view, gameSelectionFragment).commitAllowingStateLoss();
        Utility.setScreenName("Game Selection Screen", GameActivity.this);

    }

    private void applyPlayFragment() {

        // Without a game request model nothing changes: the current fragment, isPlayScreen and any
        // existing listener stay as they were.
        if (GameHandler.gameHandler != null && GameHandler.getInstance().gameRequestModel !=null ) {
            isPlayScreen = true;

            // Attached before the board is shown. Each call removes the previous listener before
            // adding a new one and replacing the field.
            handleGameExitOnNewGameStart();

            if (GameHandler.gameHandler != null &&
                    GameHandler.getInstance().gameRequestModel != null &&
                    GameHandler.getInstance().gameRequestModel.getGame() != null) {
                // Only tic-tac-toe has a board here. For any other game name isPlayScreen is
                // already true and the exit listener is attached, but the current fragment stays
                // in place.
                if (GameHandler.getInstance().gameRequestModel.getGame().equals(Constants.GameTicToe)) {
                    TicToeGameFragment ticToeGameFragment = new TicToeGameFragment();
                    ticToeGameFragment.setGameResponseCallBack(onGameResponseCallBack);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_view, ticToeGameFragment).commitAllowingStateLoss();
                    Utility.setScreenName("Game Tic Toe Screen", GameActivity.this);
                }
            }
        }
    }

    private void handleGameExitOnNewGameStart() {
        if (gameExitValueEventListner != null) {
            GameHandler.getInstance().getDatabaseReference().child(GameHandler.getInstance().otherPersonNumber + "_" + Constants.GameExitKey).removeEventListener(gameExitValueEventListner);
        }
        gameExitValueEventListner = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing key produces no action; only an existing value is read.
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    Boolean isGameExit = dataSnapshot.getValue(Boolean.class);
                    // Reacts only to a true flag while the base class's isFinishing flag is false,
                    // so an exit seen while this activity is already finishing does not toast and
                    // finish a second time.
                    if (isGameExit && !isFinishing) {
                        onOtherUserExitGame();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        GameHandler.getInstance().getDatabaseReference().child(GameHandler.getInstance().otherPersonNumber+"_"+Constants.GameExitKey).addValueEventListener(gameExitValueEventListner);
    }

    private void onOtherUserExitGame(){
        try {
            if (GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null) {
                // Clears the other user's exit entry so a true flag does not linger for the next
                // game's listener.
                GameHandler.getInstance().cleanUpGameExitDataForOtherUser();
                Toast.makeText(GameActivity.this, R.string.other_user_left_game, Toast.LENGTH_LONG).show();
                finishAndExitToCall();
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * Does nothing when the GameHandler instance is gone. The game name is read from the request
     * model before the cleanup calls below run.
     */
    private void openResultFragment(String wonStatus) {
        if (GameHandler.gameHandler != null) {
            isPlayScreen = false;
            GameResultFragment gameResultFragment = new GameResultFragment();
            gameResultFragment.setWonStatus(wonStatus);
            if (GameHandler.getInstance().gameRequestModel != null)
                gameResultFragment.setGameName(GameHandler.getInstance().gameRequestModel.getGame());
            gameResultFragment.setGameResponseCallBack(onGameResponseCallBack);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_view, gameResultFragment).commitAllowingStateLoss();
            // Turn, exit and game data are all cleared once the result is shown, so a following
            // game starts from empty state.
            GameHandler.getInstance().cleanUpTurnData();
            GameHandler.getInstance().cleanUpGameExitData();
            GameHandler.getInstance().cleanUpGameData();
            Utility.setScreenName("Game Result Screen", GameActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared before either branch runs.
        shouldShowCallHead = false;

        if (isPlayScreen) {
            // During play, back does not finish this activity. It sends the call screen's pending
            // intent with a shrink animation, so the board remains for a later return. A cancelled
            // intent is only printed.
            PendingIntent pendingIntent = Helper.pendingIntentParentCall(true, false);
            try {
                pendingIntent.send();
                Animatoo.animateShrink(this);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }else{
            finishAndExitToCall();
        }
    }

    @Override
    protected void onDestroy() {


        // Drops the GameHandler reference and detaches the exit listener so a later flag change
        // does not reach a destroyed activity.
        if (GameHandler.gameHandler != null) {
            GameHandler.gameHandler.gameActivity = null;

            if (gameExitValueEventListner != null) {
                GameHandler.getInstance().getDatabaseReference().child(GameHandler.getInstance().otherPersonNumber + "_" + Constants.GameExitKey).removeEventListener(gameExitValueEventListner);
            }
        }
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
        if (GameHandler.gameHandler != null) {
            if (GameHandler.gameHandler.gameRequestModel != null) {
                // While the request is still pending, turn and game data are kept so the
                // outstanding invitation survives leaving. Any other status clears them.
                if (!GameHandler.gameHandler.gameRequestModel.getRequestStatus().equalsIgnoreCase(Constants.gameRequestStatusPending)) {
                    GameHandler.getInstance().cleanUpTurnData();
                    GameHandler.getInstance().cleanUpGameData();
                }
            }
        }

        if (GameHandler.gameHandler != null) {
            // The reference and exit data are cleared here as well as in onDestroy, so they are
            // gone as soon as finishing starts.
            GameHandler.getInstance().gameActivity = null;
            GameHandler.getInstance().cleanUpGameExitData();
        }
    }
    //==============================================================================================
    //============================ OnGameResponseCallBack Interface ==================================
    //==============================================================================================

    public interface OnGameResponseCallBack {
        /**
         * Receives the outcome string, which is passed unchanged to the result fragment.
         */
        void onGameWinLoss(String wonStatus);
        /**
         * Receives the game to request again from the selection screen.
         */
        void onPlayAgainRequested(String game);
        /**
         * Asks the activity to leave the game and return to the call.
         */
        void onRequestFinishActivity();
    }

    @Override
    protected void openActivity() {
        // The base class calls this to bring the game screen forward; it always opens the
        // selection variant.
        openGameActivity();
    }

    private void openGameActivity() {
        try {
            Intent gameIntent = new Intent(BoloApplication.getApplication(), GameActivity.class);
            // The intent is built from the application context. REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking a new one, in which case onCreate and
            // its extra are not run again.
            gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gameIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            gameIntent.putExtra(Constants.ShouldOpenPlayScreen, false);
            startActivity(gameIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doOnResume() {
        if (GameHandler.gameHandler != null) {
            // A one-element array lets the anonymous callbacks change the flag. It blocks a second
            // request alert while one is open. It is recreated on each doOnResume, so it only
            // guards requests within one resume.
            final Boolean[] isAlert = {false};

            GameHandler.getInstance().setGameRequestHandler(new GameHandler.EarlyGameRequestHandler() {
                @Override
                public void onNewGameRequest(GameRequestModel gameRequest) {
                    // When games are unavailable, the request is denied at once and an error alert
                    // shown; the return skips the logging and the request dialog. Alert failures
                    // are ignored.
                    if (!Utility.isGameAvilable()) {
                        try {
                            if (GameHandler.gameHandler != null) {
                                GameHandler.getInstance().onNewGameRequestDenied();
                            }
                            GameAlertView errorAlertView = new GameAlertView(GameActivity.this)
                                    .setHeaderImage(R.drawable.screen_sharing_alert_icon)
                                    .setTitleText(getString(R.string.server_issue_game_title))
                                    .setGradientText(Utility.gameNotPresentMsg())
                                    .setCancelButtonText(getString(R.string.ok));
                            errorAlertView.create().show();
                        }catch (Exception e){
                        }
                        return;
                    }

                    if(Utility.isOnSpeakerMode()){
                        Utility.logEventNew(Constants.GameCategory, "Play_request_receive_spk_on");
                    }
                    else{
                        Utility.logEventNew(Constants.GameCategory, "Play_request_receive_spk_off");
                    }
                    // The handler builds the dialog from the current call model. Approving
                    // switches this side to the board; denying only notifies. Either answer
                    // reopens the guard.
                    AlertDialog alertDialog = GameHandler.getInstance().getNewGameRequestAlertForCallModel(GameActivity.this,GameHandler.getInstance().callModel, gameRequest, new GameAlertView.OnButtonTapEvent() {
                        @Override
                        public void onPositiveButtonTapped(Button b) {
                            if (GameHandler.gameHandler != null) {
                                GameHandler.getInstance().onNewGameRequestApproved();

                                applyPlayFragment();
                                if (Utility.isOnSpeakerMode())
                                {
                                    Utility.logEventNew(Constants.GameCategory, "Play_request_accepted_spk_on");
                                }
                                else
                                {
                                    Utility.logEventNew(Constants.GameCategory, "Play_request_accepted_spk_off");
                                }
                            }

                            isAlert[0] = false;
                        }

                        @Override
                        public void onCancelButtonTapped(Button b) {

                            if (GameHandler.gameHandler != null) {
                                GameHandler.getInstance().onNewGameRequestDenied();
                                if (Utility.isOnSpeakerMode())
                                {
                                    Utility.logEventNew(Constants.GameCategory, "Play_request_rejected_spk_on");
                                }
                                else
                                {
                                    Utility.logEventNew(Constants.GameCategory, "Play_request_rejected_spk_off");
                                }
                            }

                            isAlert[0] = false;
                        }
                    });
                    // A null dialog means nothing is shown. Otherwise it shows only when no other
                    // request alert is up. The activity is then brought to the front so the dialog
                    // is visible.
                    if (alertDialog != null) {
                        if (!isAlert[0]) {
                            alertDialog.show();
                            isAlert[0] = true;

                            try {
                                openGameActivity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }

                @Override
                public void onGameRequestResponse(GameRequestModel updatedGameRequest) {
                    if (GameHandler.gameHandler != null) {
                        // Accepted means the peer approved our request: notify, then open the
                        // board on this side. Denied only notifies. Any other status is ignored.
                        if (updatedGameRequest.getRequestStatus().equals(Constants.gameRequestStatusAccepted)) {
                            // Call back on Other Party Side
                            GameHandler.getInstance().notifyOnGameRequestApproved(GameActivity.this, updatedGameRequest);
                            applyPlayFragment();
                        } else if (updatedGameRequest.getRequestStatus().equals(Constants.gameRequestStatusDenied)) {
                            // Call back on Other Party Side
                            GameHandler.getInstance().notifyOnGameRequestRejected(GameActivity.this, updatedGameRequest);
                        }
                    }

                }
            });
        }
    }
}
