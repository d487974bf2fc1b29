/*
 * Shows the outcome of a game: a tic-tac-toe heading, one of three random images and a text for
 * win, draw or loss, plus an analytics event keyed by speaker state. Rendering is requested from
 * onActivityCreated, onAttach and setWonStatus. updateViewOnResult acts only once the status, the
 * inflated view and GameHandler all exist, so whichever arrives last does the drawing. The
 * play-again button reports the stored game name to gameResponseCallBack.
 */
package bolo.codeplay.com.bolo.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;

import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.Random;

public class GameResultFragment extends BaseGameFragment{

    private Button gameName;
    private TextView resultText;
    private ImageView resultImg;
    private Button playAgainBtn;
    private String resultStatus,gameNameStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_game_result,container,false);
        gameName = (Button) view.findViewById(R.id.gameName);
        resultText = (TextView) view.findViewById(R.id.msg);
        resultImg = (ImageView) view.findViewById(R.id.resultImg);
        playAgainBtn = (Button) view.findViewById(R.id.playAginBtn);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context!=null) {
            updateViewOnResult();
        }

    }

    /**
     * The context is kept for the drawable lookups in getImageForName, and redraws here if the
     * view was inflated before attaching.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (view!=null) {
            updateViewOnResult();
        }
    }

    /**
     * Does not redraw by itself; it must be set before the status is drawn for the heading to
     * change.
     */
    public void setGameName(String gameName) {
        this.gameNameStr = gameName;
    }

    /**
     * Redraws at once when view and GameHandler are ready; otherwise onActivityCreated or onAttach
     * draws later.
     */
    public void setWonStatus(String status) {
        this.resultStatus = status;
        updateViewOnResult();
    }

    /**
     * Looks up a drawable by name at runtime; Android returns 0 when no such resource exists.
     */
    private int getImageForName(String imgName) {
        int id = context.getResources().getIdentifier(imgName , "drawable",context.getPackageName());
        return id;
    }

    /**
     * A status other than won, draw or loss leaves image and text unchanged but still wires the
     * play-again button.
     */
    private void updateViewOnResult() {
        if (resultStatus!=null && view!=null && GameHandler.gameHandler !=null) {
            if (gameNameStr!=null && gameNameStr.equals(Constants.GameTicToe)) {
                gameName.setText(R.string.tic_toe);
            }
            if (resultStatus.equals(Constants.GameWon)) {
                // nextInt(3) yields 0 to 2, so won_icon0 through won_icon2 must exist as
                // drawables; the draw and loss branches follow the same scheme.
                int randomNumber = new Random().nextInt(3);
                int imgId = getImageForName("won_icon"+randomNumber);
                resultImg.setImageResource(imgId);
                resultText.setText(R.string.you_won);
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.GameCategory,"Game_won_spk_on");
                } else {
                    Utility.logEventNew(Constants.GameCategory,"Game_won_spk_off");
                }
            } else if (resultStatus.equals(Constants.GameDraw)) {
                int randomNumber = new Random().nextInt(3);
                int imgId = getImageForName("ic_draw"+randomNumber);
                resultImg.setImageResource(imgId);
                resultText.setText(R.string.draw);
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.GameCategory,"Game_draw_spk_on");
                } else {
                    Utility.logEventNew(Constants.GameCategory,"Game_draw_spk_off");
                }

            } else if (resultStatus.equals(Constants.GameLoss)){
                int randomNumber = new Random().nextInt(3);
                int imgId = getImageForName("lost_icon"+randomNumber);
                resultImg.setImageResource(imgId);
                resultText.setText(R.string.lost);
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.GameCategory,"Game_lost_spk_on");
                } else {
                    Utility.logEventNew(Constants.GameCategory,"Game_lost_spk_off");
                }
            }
            // Tap events are logged only when a callback is set to receive the play-again request.
            PushDownAnim.setPushDownAnimTo(playAgainBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gameResponseCallBack!=null) {
                    gameResponseCallBack.onPlayAgainRequested(gameNameStr);
                        if (Utility.isOnSpeakerMode()) {
                            Utility.logEventNew(Constants.GameCategory,"Play_again_tapped_spk_on");
                        } else {
                            Utility.logEventNew(Constants.GameCategory,"Play_again_tapped_spk_off");
                        }
                    }
                }
            });
        }
    }
}
