/*
 * Coordinates a two-player game between the two sides of a call through the Firebase Realtime
 * Database node named by Constants.Games, kept as a single shared instance. Both phone numbers are
 * turned into one shared key (baseTag), so both devices read and write the same child. A listener
 * on that child passes request changes to an EarlyGameRequestHandler. Game and screen-sharing
 * availability flags come from values stored by Utility and may be refreshed by a Volley GET.
 * Writes go through setValue/removeValue, which need getDatabaseReference to have run and a
 * non-empty key. cleanUp detaches listeners, deletes this user's nodes and drops the shared
 * instance.
 */
package bolo.codeplay.com.bolo.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseService;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameHandler {
    public GameActivity gameActivity;
    public GameRequestModel gameRequestModel;

    public String currentPersonNumber;
    public String otherPersonNumber;
    public String baseTag;
    /**
     * Starts from GameNotificationHandler's flag in init. onOtherUserCameOnline sets it to true
     * and onOtherUserGoesOffline sets it to false.
     */
    public boolean isOtherPersonPresent = false;
    private boolean isOnlineUpdateInProcess = false;
    public CallModel callModel;
    /**
     * Both flags start as true until checkIfGameEnableFromServer overwrites them, first from
     * stored values and then from the server response.
     */
    public Boolean isGameEnableFromServer = true;
    public Boolean isScreenEnableFromServer = true;

    //Singleton model for gameHandler
    public static GameHandler gameHandler;
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;

    /**
     * The first call builds the instance, loads the availability flags (possibly queuing a network
     * check) and copies the online flag. Later calls return the same object until cleanUp sets
     * gameHandler back to null.
     */
    public static GameHandler getInstance() {
        if (gameHandler == null) {
            gameHandler = new GameHandler();
            gameHandler.checkIfGameEnableFromServer();
            gameHandler.init();
        }
        return gameHandler;
    }

    /**
     * The Firebase app is initialized with the application context before the database instance is
     * fetched. The result is cached so getDatabaseReference does this only once per handler.
     */
    public void intiFirebaseDatabase() {
        FirebaseApp.initializeApp(BoloApplication.getApplication());
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        this.database = database;
    }

    public void init() {
        if (GameNotificationHandler.instance != null) {
            isOtherPersonPresent = GameNotificationHandler.instance.isOtherUserOnline;
        }
    }

    /**
     * databaseReference is only assigned here, so setValue and removeValue return false until this
     * has run at least once, and again after cleanUp nulls it.
     */
    public DatabaseReference getDatabaseReference() {
        if (database == null) {
            intiFirebaseDatabase();
        }
        if (databaseReference == null) {
            databaseReference = database.getReference(Constants.Games);
        }
        return databaseReference;
    }

    /*
      ========================================================================================================
      Here we will handle all the new game request from user
      ========================================================================================================
    */
    private EarlyGameRequestHandler gameRequestHandler;

    public interface EarlyGameRequestHandler {
        void onNewGameRequest(GameRequestModel gameRequestModel);

        void onGameRequestResponse(GameRequestModel gameRequestResponse);
    }

    public void setGameRequestHandler(EarlyGameRequestHandler gameRequestHandler) {
        this.gameRequestHandler = gameRequestHandler;
    }

    /**
     * The flags are set from local values first, so they are usable at once even if no request is
     * sent or it fails. The network refresh only happens when Utility says a check is due.
     */
    public void checkIfGameEnableFromServer() {

        this.isGameEnableFromServer = Utility.isGameAvilable();
        this.isScreenEnableFromServer = Utility.isScreenAvilable();
        if (!Utility.shouldCheckGameAvilabltyFromServer()) {
            return;
        }

        RequestQueue requestQueue = BaseService.getRequestQueue(BoloApplication.getApplication());
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, Constants.gameServerStatusUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Utility.updateIsGameAvilable stores the response, and the flags are
                        // re-read from that store. Parsing errors are swallowed and the earlier
                        // values stay.
                        if (response != null) {
                            try {
                                Utility.updateIsGameAvilable(response);
                                isGameEnableFromServer = Utility.isGameAvilable();
                                isScreenEnableFromServer = Utility.isScreenAvilable();
                            } catch (Exception e) {
                            }
                        }
                        Log.e("sach", "sent");
                    }
                }, new Response.ErrorListener() {
            // On error nothing changes, so the locally stored availability values stay in effect.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // The request is queued only when connected, with caching off, so each check reaches the
        // server instead of a cached reply.
        if (Utility.isConnected(false, false)) {
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Fills both numbers from the call and builds baseTag. A null call model leaves all previous
     * values untouched.
     */
    public void updateNumberAndCallModel(CallModel callModel) {
        if (callModel == null) {
            return;
        }
        this.callModel = callModel;
        currentPersonNumber = Utility.getPhoneNumber(this.callModel);
        otherPersonNumber = this.callModel.getPhnNumber();

        // Update the phone number with ISD code
        otherPersonNumber = Utility.updatePhoneNumberWithISDCode(BoloApplication.getApplication(), otherPersonNumber);
        currentPersonNumber = Utility.updatePhoneNumberWithISDCode(BoloApplication.getApplication(), currentPersonNumber);

        // Remove everything except number
        otherPersonNumber = otherPersonNumber.replaceAll("[^0-9]", "");
        currentPersonNumber = currentPersonNumber.replaceAll("[^0-9]", "");

        // A failed parse leaves the value at 0. This includes an empty string or a number too long
        // for a long.
        long otherPersonNumberLong = 0;
        try {
            otherPersonNumberLong = Long.parseLong(otherPersonNumber);
        } catch (Exception e) {
        }
        long currentPersonNumberLong = 0;
        try {
            currentPersonNumberLong = Long.parseLong(currentPersonNumber);
        } catch (Exception e) {
        }
        // The smaller number always comes first, so both users share the same node
        if (otherPersonNumberLong > 0 && currentPersonNumberLong > 0) {
            if (otherPersonNumberLong < currentPersonNumberLong) {
                baseTag = otherPersonNumberLong + "_" + currentPersonNumberLong;
            } else {
                baseTag = currentPersonNumberLong + "_" + otherPersonNumberLong;
            }
        }
    }

    /*
      ========================================================================================================
      Here we manage Firebase database
      ========================================================================================================
    */

    private ValueEventListener onlineStatusValueEventListner;

    public interface OnlineOfflineStatusHandler {
        void onUserBecomeOnline();

        void onNoNumberFound();

        void onUserOnlineFailed();
    }

    private OnlineOfflineStatusHandler onlineOfflineStatusHandler;
    private ValueEventListener playGameRequestValueEvent;

    /**
     * Only one request listener is attached at a time; a second call returns at once. A model
     * passed with a positive timestamp is handled immediately, before any snapshot arrives.
     */
    public void addListerForGameRequest(GameRequestModel gameRequestModel) {
        if (playGameRequestValueEvent != null) {
            //already running
            return;
        }

        if (gameRequestModel != null && gameRequestModel.getTimeStamp() > 0) {
            this.onGameRequestModelRecived(gameRequestModel);
        }

        playGameRequestValueEvent = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Once cleanUp has nulled databaseReference, late snapshots are ignored.
                if (snapshot != null && snapshot.exists() && databaseReference != null) {
                    GameRequestModel gameRequestModel = snapshot.getValue(GameRequestModel.class);
                    if (gameRequestModel != null) {
                        onGameRequestModelRecived(gameRequestModel);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };

        // The number and key are resolved lazily from the stored call model when the request
        // listener is first attached.
        if (baseTag == null) {
            updateNumberAndCallModel(getInstance().callModel);
        }

        if (baseTag != null) {
            getDatabaseReference().child(baseTag).addValueEventListener(playGameRequestValueEvent);
        } else {
            playGameRequestValueEvent = null;
        }
    }

    private ValueEventListener numberUpdateValueEvent;

    /**
     * Nothing runs without both a handler and the current number. A pending request from the other
     * user is shown unless its timestamp matches the stored model, which skips repeated snapshots
     * of the same request. A pending request made by this user is ignored. Any other status
     * replaces the stored model, and only the requester gets onGameRequestResponse. Exceptions,
     * such as a null status or requester, are logged and dropped.
     */
    private void onGameRequestModelRecived(GameRequestModel gameRequestModel) {
        try {
            if (gameRequestHandler != null && currentPersonNumber != null) {
                if (gameRequestModel.getRequestStatus().equals(Constants.gameRequestStatusPending)) {
                    //it means we have recived new game request which is not initialised by us, so we have to show it to user
                    if (!gameRequestModel.getRequestBy().equals(currentPersonNumber)) {
                        if (this.gameRequestModel != null && gameRequestModel.getTimeStamp() > 0 && gameRequestModel.getTimeStamp() == this.gameRequestModel.getTimeStamp()) {
                            //the existing gameRequestModel and new request model are same so no need to show the notification
                            //and also no need to update our gameRequestModel model
                            return;
                        }
                        // A fresh request from the other user proves they are present, so the
                        // came-online broadcast is sent before the handler is told.
                        onOtherUserCameOnline();
                        this.gameRequestModel = gameRequestModel;

                        // Deliver the new request on the main thread
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                gameRequestHandler.onNewGameRequest(gameRequestModel);
                            }
                        });

                    }
                } else {
                    this.gameRequestModel = gameRequestModel;
                    if (gameRequestModel.getRequestBy().equals(currentPersonNumber)) {
                        gameRequestHandler.onGameRequestResponse(gameRequestModel);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("sa", String.valueOf(e.getLocalizedMessage()), e);
        }
    }

    /**
     * The broadcast is sent only when the flag changes from false to true, so repeated requests do
     * not broadcast again.
     */
    public void onOtherUserCameOnline() {
        if (!this.isOtherPersonPresent) {
            this.isOtherPersonPresent = true;
            Intent intent = new Intent(Constants.OtherUserCameOnlineReciver);
            LocalBroadcastManager.getInstance(BoloApplication.getApplication()).sendBroadcast(intent);
        }

    }

    public void onOtherUserGoesOffline() {
        if (this.isOtherPersonPresent) {
            this.isOtherPersonPresent = false;
        }
    }

    /**
     * A pending request for the same game is sent again with its original timestamp, so the other
     * side's timestamp check treats it as the same request. Otherwise a new model is built with
     * the time in seconds; 12345678 ms becomes 12345.
     */
    public void sendRequstToPlay(String game) {
        getDatabaseReference();
        if (databaseReference != null) {
            if (gameRequestModel == null || !gameRequestModel.getGame().equals(game) || !gameRequestModel.getRequestStatus().equals(Constants.gameRequestStatusPending)) {
                gameRequestModel = new GameRequestModel();
                gameRequestModel.setGame(game);
                gameRequestModel.setRequestBy(currentPersonNumber);
                Long timeStamp = System.currentTimeMillis() / 1000;
                gameRequestModel.setTimeStamp(timeStamp);
            }
            // If baseTag is null, setValue returns false and nothing is written, but the listener
            // attempt and notifications below still run.
            setValue(baseTag, gameRequestModel, null);
            addListerForGameRequest(null);
            if (ScreenSharingHandler.instance != null)
                ScreenSharingHandler.instance.sendPlayGameRequest(gameRequestModel);
            GameNotificationHandler.instance.sendNotiifcationToPlayGame(gameRequestModel);
        }
    }

    /**
     * The previous turn data is removed before the status is marked accepted. Both steps act on
     * the static instance, not necessarily on this object.
     */
    public void onNewGameRequestApproved() {
        if (gameHandler != null)
            gameHandler.cleanUpTurnData();
        if (gameHandler != null && gameHandler.baseTag != null) {
            // Only the requestStatus child under the shared key is written, so the rest of the
            // request model stays as it is.
            setValue(gameHandler.baseTag + "/requestStatus", Constants.gameRequestStatusAccepted, null);
        }
    }

    public void onNewGameRequestDenied() {
        if (gameHandler != null && gameHandler.baseTag != null) {
            setValue(gameHandler.baseTag + "/requestStatus", Constants.gameRequestStatusDenied, null);
        }
    }

    /**
     * Stores false under this user's own number node.
     */
    public void markUserOffline() {
        if (currentPersonNumber != null && databaseReference != null) {
            setValue(currentPersonNumber, false, null);
        }
    }

    /**
     * Builds the incoming-request dialog. Only the tic-tac-toe constant maps to a display name;
     * any other game leaves "game_name" replaced by an empty string. A null call model shows an
     * expiry toast and returns null, which callers must handle.
     */
    public AlertDialog getNewGameRequestAlertForCallModel(Context context, CallModel callModel, GameRequestModel gameRequest, GameAlertView.OnButtonTapEvent onButtonTapEvent) {
        if (callModel != null) {
            String message = Utility.replacePersonNameWithName(R.string.on_challenge_title, callModel, false);
            String gameName = "";
            if (gameRequest.getGame().equals(Constants.GameTicToe)) {
                gameName = context.getResources().getString(R.string.tic_toe);
            }
            message = message.replace("game_name", gameName);
            GameAlertView alertBuilder = new GameAlertView(context)
                    .setTitleText(message)
                    .setGradientText(context.getResources().getString(R.string.wanna_play))
                    .setCancelButtonText(context.getResources().getString(R.string.no))
                    .setPostiveButtonText(context.getResources().getString(R.string.play))
                    .setOnButtonTapEvent(onButtonTapEvent);
            alertBuilder.setCancelable(false);
            try {
                // Vibration failures are ignored so the dialog is still returned.
                Utility.vibrate(BoloApplication.getApplication());
            }catch(Exception e){}


            return alertBuilder.create();
        } else {
            Toast.makeText(context, R.string.game_request_expire, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    public void notifyOnGameRequestApproved(Context context, GameRequestModel gameRequestModel) {
    }

    public void notifyOnGameRequestRejected(Context context, GameRequestModel gameRequestModel) {
        // The name in the message comes from the stored callModel, not from the request model
        // passed in.
        Toast.makeText(context, Utility.replacePersonNameWithName(R.string.game_request_rejected, callModel, false), Toast.LENGTH_LONG).show();
    }

    public void updateCallingNumber(String number,String name) {
    }

    /**
     * The calling node key is the current number, an underscore, then Constants.Calling.
     */
    public void cleanUpCalingNumber() {
        if (currentPersonNumber != null && !currentPersonNumber.isEmpty()) {
            removeValue(currentPersonNumber + "_" + Constants.Calling);
        }
    }


    public void cleanUpOnlineStatus() {
        // A null or empty number makes removeValue return false without touching the database.
        removeValue(currentPersonNumber);
    }

    public void cleanUpGameData() {
        // The stored request model is cleared only when a removal was actually issued.
        if (removeValue(baseTag))
            getInstance().gameRequestModel = null;
    }

    /**
     * Turn data lives under the current number, an underscore and the game name; both must be
     * known.
     */
    public void cleanUpTurnData() {
        if (currentPersonNumber != null && gameRequestModel != null) {
            String val = getInstance().currentPersonNumber + "_" + getInstance().gameRequestModel.getGame();
            removeValue(val);
        }
    }

    public void cleanUpGameExitData() {
        if (currentPersonNumber != null) {
            String val = getInstance().currentPersonNumber + "_" + Constants.GameExitKey;
            removeValue(val);
        }
    }

    /**
     * Removes the other user's exit marker, under the same key pattern as this user's.
     */
    public void cleanUpGameExitDataForOtherUser() {
        if (otherPersonNumber != null) {
            String val = getInstance().otherPersonNumber + "_" + Constants.GameExitKey;
            removeValue(val);
        }
    }

    // Use this method to make sure number is not empty before removing the model
    public boolean removeValue(String key) {
        // Remove model if the key is not empty, null and key is not root
        if (databaseReference == null || key == null || key.isEmpty()) {
            return false;
        }
        DatabaseReference keyRef = databaseReference.child(key);
        // A key equal to Constants.Games would resolve to a node named like the root, so it is
        // refused to keep the whole game tree from being deleted.
        if (keyRef == null || keyRef.getKey() == null || keyRef.getKey().equals(Constants.Games)) {
            // We don't want to remove root node
            return false;
        }
        keyRef.removeValue();
        return true;
    }

    // Use this method to make sure number is not empty before setting the model
    public boolean setValue(String key, Object value, DatabaseReference.CompletionListener listener) {
        // Set model if the key is not empty, null and key is not root
        if (databaseReference == null || key == null || key.isEmpty()) {
            return false;
        }
        DatabaseReference keyRef = databaseReference.child(key);
        if (keyRef == null || keyRef.getKey() == null || keyRef.getKey().equals(Constants.Games)) {
            // We don't want to update root node
            // If key is empty, it will update root node and we don't want to set game model in root node
            return false;
        }
        // The value may be a model, a status string or a boolean, as the callers above show.
        keyRef.setValue(value, listener);
        return true;
    }

    /**
     * Listeners are detached first, while the reference and numbers are still set. Each step is
     * skipped if its listener or key is missing.
     */
    public void cleanUp() {
        if (onlineStatusValueEventListner != null && databaseReference != null && otherPersonNumber != null) {
            databaseReference.child(otherPersonNumber).removeEventListener(onlineStatusValueEventListner);
        }
        if (playGameRequestValueEvent != null && databaseReference != null && baseTag != null) {
            databaseReference.child(baseTag).removeEventListener(playGameRequestValueEvent);
        }
        if (numberUpdateValueEvent != null && databaseReference != null && otherPersonNumber != null) {
            databaseReference.child(otherPersonNumber + "_" + Constants.Calling).removeEventListener(numberUpdateValueEvent);
        }
        // These removals need databaseReference, so they must run before it is nulled below.
        // cleanUpGameData also clears the stored request model.
        cleanUpCalingNumber();
        cleanUpOnlineStatus();
        cleanUpTurnData();
        cleanUpGameExitData();
        cleanUpGameData();
        if (gameActivity != null) {
            try {
                gameActivity.finish();
            } catch (Exception e) {
            }
        }
        // After this, writes return false, and the next getInstance builds a fresh handler that
        // checks availability again.
        databaseReference = null;
        gameRequestHandler = null;
        gameHandler = null;
        try {
            // Screen-sharing cleanup runs last, and its exceptions are swallowed so the reset
            // above still takes effect.
            if (ScreenSharingHandler.instance != null)
                ScreenSharingHandler.instance.cleanUp(false);
        } catch (Exception e) {

        }
    }

}
