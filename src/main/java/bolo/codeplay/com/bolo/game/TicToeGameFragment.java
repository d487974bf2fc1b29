/*
 * Runs one side of a two-player tic-tac-toe match whose moves are exchanged through a Firebase
 * Realtime Database node per player. Each player's claimed cells are kept as a string of cell
 * digits '0' to '8'. A tap adds a digit to the local string and writes the whole string under this
 * player's key, while a value listener on the other player's key repaints the board from that
 * player's full string. After every local or remote change the code checks for a win, then a draw,
 * and otherwise decides whose turn it is by comparing the two string lengths, showing or hiding a
 * tap-blocking overlay. Setup needs both the context and the inflated view, so it runs from
 * whichever lifecycle callback finds both present.
 */
package bolo.codeplay.com.bolo.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Constants;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class TicToeGameFragment extends BaseGameFragment implements View.OnClickListener {

    private TextView msgTxtView;
    /**
     * Full-board cover made visible while it is the opponent's turn; the empty click listener set
     * in initView makes it consume taps, so the buttons below it get none.
     */
    private View overlayView;

    /**
     * The request receiver keeps X, and by the turn rule in checkTurnAndUpdate X moves first;
     * doGameInit swaps these to O and X for the player who sent the request.
     */
    private String currentUserSymbol = "X";
    private String otherUserSymbol = "O";

    /**
     * Cells this player holds, as digits that onClick keeps in ascending order, e.g. "148"; its
     * length is this player's move count.
     */
    private String currentUserInputs = "";
    /**
     * Last full string received for the opponent; each remote update replaces it rather than
     * appending to it.
     */
    private String otherUserInputs = "";
    /**
     * 0 for X and 1 for O; it is added to this player's move count, so X moves when both counts
     * are equal and O moves when the opponent has one more.
     */
    private int turnValueToAdd = 0;

    /**
     * Database child key made of the other player's number, "_" and the game name, kept so
     * onDestroy can remove the listener from the same node.
     */
    private String valueChangeSubscriber;
    private ValueEventListener otherPersonInputValueEvent;
    /**
     * Set after the first shake, so the turn message animates only the first time the board is
     * unlocked.
     */
    private boolean isAnimationDone = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_tic_toe_game, container, false);
        overlayView = view.findViewById(R.id.overlay_view);
        msgTxtView = view.findViewById(R.id.turn_txt);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits until onAttach has stored the context; onAttach runs the same steps for the
        // reverse order, where the view already exists when the fragment attaches.
        if (context != null) {
            doGameInit();
            initView();
            addEventListnerForOtherPersonTapEvent();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (view != null) {
            doGameInit();
            initView();
            addEventListnerForOtherPersonTapEvent();
        }
    }

    private void initView() {
        // Walks chars '0' to '8' (codes 48 to 56), so each one maps to a layout id "b0" to "b8"
        // through getButtonAtIndex.
        for (char i = 48; i < 57; i++) {
            getButtonAtIndex(i).setOnClickListener(this);
        }

        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not Required
            }
        });
    }

    private void doGameInit() {
        if (GameHandler.getInstance().gameRequestModel != null) {
            // The player who sent the request becomes O and waits for the first move.
            if (GameHandler.getInstance().gameRequestModel.getRequestBy().equals(GameHandler.getInstance().currentPersonNumber)) {
                currentUserSymbol = "O";
                otherUserSymbol = "X";
                turnValueToAdd = 1;
            }

            checkTurnAndUpdate();
        }
    }

    private void checkTurnAndUpdate() {
        // Example as O (turnValueToAdd 1): with 1 own move and 2 opponent moves, 1 + 1 == 2, so
        // the overlay is hidden. As X with 1 own move and 0 opponent moves, neither condition
        // holds, so the board is locked.
        if (currentUserInputs.length() + turnValueToAdd == otherUserInputs.length()) { // my turn
            disableEnableViewTapWithMessage(false, context.getString(R.string.your_turn));
        } else {
            if ((currentUserInputs.length() + 1) < otherUserInputs.length()) { // My input came before opposition person so ignore that.
                // Example: 0 own moves against 2 opponent moves also unlocks the board.
                disableEnableViewTapWithMessage(false, context.getString(R.string.your_turn));
            } else {
                disableEnableViewTapWithMessage(true, context.getString(R.string.opponent_turn));
            }
        }
    }

    private void disableEnableViewTapWithMessage(boolean shouldDisable, String msg) {
        // The shake plays only when the board is unlocked, for 700 ms repeated 4 times, and only
        // once per fragment instance.
        if (!shouldDisable && !isAnimationDone) {
            YoYo.with(Techniques.Shake)
                    .duration(700)
                    .repeat(4)
                    .playOn(msgTxtView);
            isAnimationDone = true;
        }
        if (shouldDisable) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
        msgTxtView.setText(msg);
    }

    /**
     * Treats the string as a set of cells on a 3x3 grid numbered by row (0-2, 3-5, 6-8). It
     * returns true when all three cells of any row, column or diagonal are present, in any order;
     * null or empty gives false.
     */
    private boolean checkIfWon(String buttonIdNumber) {
        return (buttonIdNumber != null && !buttonIdNumber.isEmpty() && (
                (buttonIdNumber.contains("0") && buttonIdNumber.contains("1") && buttonIdNumber.contains("2")) ||
                        (buttonIdNumber.contains("3") && buttonIdNumber.contains("4") && buttonIdNumber.contains("5")) ||
                        (buttonIdNumber.contains("6") && buttonIdNumber.contains("7") && buttonIdNumber.contains("8")) ||
                        (buttonIdNumber.contains("0") && buttonIdNumber.contains("3") && buttonIdNumber.contains("6")) ||
                        (buttonIdNumber.contains("1") && buttonIdNumber.contains("4") && buttonIdNumber.contains("7")) ||
                        (buttonIdNumber.contains("2") && buttonIdNumber.contains("5") && buttonIdNumber.contains("8")) ||
                        (buttonIdNumber.contains("0") && buttonIdNumber.contains("4") && buttonIdNumber.contains("8")) ||
                        (buttonIdNumber.contains("2") && buttonIdNumber.contains("4") && buttonIdNumber.contains("6"))
        ));
    }

    private boolean checkIfDraw(String otherUserInput, String currentUserInput) {
        // A total above 8 means all nine cells are taken; both callers check for a win first, so a
        // winning ninth move is not reported as a draw.
        return (otherUserInput.length() + currentUserInput.length()) > 8;
    }

    private void updateViewButton(String buttonIds, String userSymbol) {
        // Paints each listed cell with the X or O drawable and disables it; a null or empty symbol
        // leaves the board untouched.
        if (userSymbol != null && userSymbol.length() != 0) {

            for (int i = 0; i < buttonIds.length(); i++) {
                Button button = getButtonAtIndex(buttonIds.charAt(i));
                if (userSymbol.equals("X")) {
                    button.setBackgroundResource(R.drawable.ic_tic_toe_x);
                } else {
                    button.setBackgroundResource(R.drawable.ic_tic_toe_o);
                }

                button.setEnabled(false);
            }
        }
    }

    private Button getButtonAtIndex(char i) {
        // Builds the view id name from the cell char, e.g. '4' gives "b4", and resolves it at run
        // time, so the layout must name its nine buttons b0 to b8.
        String stringName = "b" + i;
        int resId = context.getResources().getIdentifier(stringName, "id", context.getPackageName());
        return view.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        // Assumes the click came from a board button whose tag holds its cell digit.
        Button button = (Button) v;

        if (currentUserSymbol.equals("X")) {
            button.setBackgroundResource(R.drawable.ic_tic_toe_x);
        } else {
            button.setBackgroundResource(R.drawable.ic_tic_toe_o);
        }
        button.setEnabled(false);

        if (!currentUserInputs.isEmpty()) {

            // Sorted insert of the tapped digit: find the first held digit larger than it, drop
            // any copy of the tapped digit, then put the tapped digit before that larger one, or
            // append it when none is larger. Example: held "147", tap 3 finds "4", and "4" becomes
            // "34", giving "1347".
            int clickedButtonValueInInteger = Integer.parseInt(v.getTag().toString());
            String smallestDigitFromString = "";

            for (int i = 0; i < currentUserInputs.length(); i++) {
                if (clickedButtonValueInInteger < Integer.parseInt(String.valueOf(currentUserInputs.charAt(i)))) {
                    smallestDigitFromString = String.valueOf(currentUserInputs.charAt(i));
                    break;
                }
            }

            currentUserInputs = currentUserInputs.replace(clickedButtonValueInInteger + "", ""); // to remove digit from number

            if (smallestDigitFromString.isEmpty()) {
                currentUserInputs = currentUserInputs + clickedButtonValueInInteger;
            } else {
                String stringWithClickedNumber = clickedButtonValueInInteger + smallestDigitFromString;
                currentUserInputs = currentUserInputs.replace(smallestDigitFromString, stringWithClickedNumber);
            }

        } else {
            currentUserInputs = v.getTag().toString();
        }

        try {
            if (GameHandler.gameHandler != null && GameHandler.getInstance().gameRequestModel != null) {
                // Publishes the whole sorted string under this player's key (own number, "_", game
                // name), which is the node the opponent's listener watches.
                GameHandler.getInstance().setValue(GameHandler.getInstance().currentPersonNumber + "_" + GameHandler.getInstance().gameRequestModel.getGame(), currentUserInputs, null);
            }
        } catch (Exception e) {

        }


        Log.e("onClick Robin", currentUserInputs);
        // The win check comes before the draw check, so a line completed on the ninth move counts
        // as won; either result returns without touching the turn state.
        if (checkIfWon(currentUserInputs)) {
            if (this.gameResponseCallBack != null) {
                this.gameResponseCallBack.onGameWinLoss(Constants.GameWon);
            }
            return;
        }
        if (checkIfDraw(otherUserInputs, currentUserInputs)) {
            if (this.gameResponseCallBack != null) {
                this.gameResponseCallBack.onGameWinLoss(Constants.GameDraw);
            }
            return;
        }

        // After a normal move the counts hand the turn to the opponent, so this locks the board.
        checkTurnAndUpdate();
    }

    /**
     * Resets each listed cell to a white background and enables it again; nothing happens when
     * there is no context.
     */
    private void clearDataOfButtonWithId(String buttonIds) {
        try {
            if (context != null) {
                for (int i = 0; i < buttonIds.length(); i++) {
                    Button button = getButtonAtIndex(buttonIds.charAt(i));
                    button.setBackgroundResource(R.color.white);
                    button.setEnabled(true);
                }
            }
        } catch (Exception ee) {

        }
    }

    private void updateForOtherUserInput(String inputIds) {
        try {
            // Removes the new string as one substring from the old one and frees whatever cells
            // remain, e.g. old "048" and new "04" free cell 8. When the old string does not
            // contain the new one, all old cells are freed before the new ones are painted.
            clearDataOfButtonWithId(otherUserInputs.replace(inputIds, ""));
        } catch (Exception ee) {

        }

        otherUserInputs = inputIds;
        updateViewButton(inputIds, otherUserSymbol);

        Log.e("updateForOtherUserInput Robin", currentUserInputs);
        // A complete line for the opponent means this player lost; the draw check then uses the
        // opponent string just stored.
        if (checkIfWon(inputIds)) {
            if (this.gameResponseCallBack != null) {
                this.gameResponseCallBack.onGameWinLoss(Constants.GameLoss);
            }
            return;
        }

        if (checkIfDraw(otherUserInputs, currentUserInputs)) {
            if (this.gameResponseCallBack != null) {
                this.gameResponseCallBack.onGameWinLoss(Constants.GameDraw);
            }
            return;
        }

        checkTurnAndUpdate();
    }


    private void addEventListnerForOtherPersonTapEvent() {

        if (GameHandler.gameHandler != null) {
            // Empties this player's own node first, so the opponent's listener starts from an
            // empty string for this game.
            GameHandler.gameHandler.setValue(GameHandler.getInstance().currentPersonNumber + "_" + GameHandler.getInstance().gameRequestModel.getGame(), "", null);
        }

        this.valueChangeSubscriber = GameHandler.getInstance().otherPersonNumber + "_" + GameHandler.getInstance().gameRequestModel.getGame();
        this.otherPersonInputValueEvent = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Called with the node's current value and then on each change; the value is the
                // opponent's full cell string, and it is ignored once the fragment has no context.
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    String inputIds = dataSnapshot.getValue().toString();
                    if (inputIds != null && context != null) {
                        updateForOtherUserInput(inputIds);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        GameHandler.getInstance().getDatabaseReference().child(valueChangeSubscriber).addValueEventListener(otherPersonInputValueEvent);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onDestroy() {
        try {
            // Remove Value Event Listner
            if (otherPersonInputValueEvent != null && valueChangeSubscriber != null && !valueChangeSubscriber.isEmpty()) {
                // Detaches from the same node registered in addEventListnerForOtherPersonTapEvent,
                // so no callback reaches the fragment after it is destroyed.
                GameHandler.getInstance().getDatabaseReference().child(valueChangeSubscriber).removeEventListener(otherPersonInputValueEvent);
                otherPersonInputValueEvent = null;
            }
        } catch (Exception ee) {

        }

        super.onDestroy();
    }
}
