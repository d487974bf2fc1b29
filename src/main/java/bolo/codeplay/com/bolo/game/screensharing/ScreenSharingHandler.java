/*
 * Runs one process-wide screen-sharing session: it listens to a WebRtcClient for socket and
 * peer-connection events and sends its outgoing signals through that same client. `init` creates
 * or reuses the client, and `onReady` then records this side's `remoteId`, joins rooms named after
 * the two phone numbers and posts `onInitDone` to the main thread. Incoming socket and room
 * messages are sorted by their "type" field into request and response parsing. That parsing
 * updates the shared `screenSharingModel` and `otherUserRemoteId` and calls the registered
 * handlers on the main looper. Outgoing requests and replies wrap a Gson-serialised model under
 * "request", and most first pass `canSendMessage`, which tears the session down when the socket is
 * gone. An ongoing notification with action buttons, a pulsing overlay window and a saved audio
 * mode belong to the session too, and `cleanUp` undoes them and nulls the singleton.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.GameHandler;
import bolo.codeplay.com.bolo.game.GameNotificationHandler;
import bolo.codeplay.com.bolo.game.GameRequestModel;
import bolo.codeplay.com.bolo.game.webrtc.WebRtcClient;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;
import bolo.codeplay.com.bolo.service.audiomanager.BoloAudioManager;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.DrawView;
import bolo.codeplay.com.bolo.utils.MyService;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GameAlertView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

/**
 * Receives every RtcListener callback from its own WebRtcClient. The live state sits in the one
 * object held by the static `instance` field. `cleanUp` sets that field to null, so the next
 * `getInstance` builds a new handler with empty state.
 */
public class ScreenSharingHandler implements WebRtcClient.RtcListener {


    /**
     * Each action string is used twice in `setListeners`: as the broadcast action behind one
     * notification button, and as the IntentFilter action the button receiver listens for. The
     * receiver matches them ignoring case.
     */
    public static final String BOLO_ACTION_END_CALL = "BOLO_ACTION_END_CALL";
    public static final String BOLO_ACTION_HOME_CALL = "BOLO_ACTION_HOME_CALL";
    public static final String BOLO_ACTION_MUTE_CALL = "BOLO_ACTION_MUTE_CALL";
    public static final String BOLO_ACTION_SPEAKER_CALL = "BOLO_ACTION_SPEAKER_CALL";
    public static final String BOLO_ACTION_PAUSE_CALL = "BOLO_ACTION_PAUSE_CALL";

    /**
     * Stored by callers outside this class; `cleanUp` resets it to null together with the rest of
     * the session state.
     */
    public Intent mMediaProjectionPermissionResultData;

    /**
     * `onCodeFetched` receives the integer that `onUniqueNumber` parsed from the server message.
     * `onCodeSyncRequestResponse` receives the raw message passed to `connectToCodeResponse`.
     */
    public interface UserSyncCodeHandler {
        void onCodeFetched(int code);

        void onCodeSyncRequestResponse(Object msg);
    }

    /**
     * Both methods are called on the main looper. `onNewScreenSharingRequest` fires when an
     * incoming request is not a repeat of the current model. `onScreenSharingRequestResponse`
     * fires only when this side sent the current request.
     */
    public interface EarlyScreenSharingRequestHandler {
        void onNewScreenSharingRequest(ScreenSharingModel model);

        void onScreenSharingRequestResponse(ScreenSharingModel model);
    }

    /**
     * `onAddRemoteStream` and `onRemoteStreamRemoved` pass client events straight through.
     * `onDiscountDueToNetworkFailur` is raised only from `unPairedToUser`, when an old connection
     * is being cleared.
     */
    public interface RemoteMediaCallHandler {
        void onAddRemoteStream(MediaStream remoteStream, int endPoint);

        void onDiscountDueToNetworkFailur();

        void onReconnect();

        void onRemoteStreamRemoved(int endPoint);
    }


    /**
     * `onReady` posts `onInitDone` to the main looper after the rooms are joined. Any exception
     * the callback throws is swallowed.
     */
    public interface ScreenSharingHandlerCallBack {
        void onInitDone();
    }

    /**
     * `isOnlineStatusSent` becomes true once `performRoom` has sent a login message. While it is
     * true and the socket stays connected, `onCallConnected` returns at once.
     */
    private boolean isOnlineStatusSent = false;
    /**
     * Set when `onCallConnected` finds no connected socket. `onReady` checks it after the rooms
     * are joined and then calls `onCallConnected` again.
     */
    private boolean shouldCallCallConnected = false;

    /**
     * The last value parsed in `onUniqueNumber`; it stays 0 until the server sends one.
     */
    public int uniqueNumber = 0;
    public WebRtcClient mWebRtcClient;
    public RemoteMediaCallHandler remoteMediaCallHandler;
    public ScreenSharingModel screenSharingModel;

    /**
     * `performRoom` appends phone numbers here without checking for repeats. Every entry, repeats
     * included, receives its own copy of each message that loops over this list.
     */
    private List<String> rooms = new ArrayList<>();

    /**
     * This client's own id, assigned in `onReady`. Messages whose sender equals it are ignored,
     * and it marks which side made the current request.
     */
    public String remoteId;
    /**
     * The peer's id. It is overwritten by notify messages, room messages, incoming requests,
     * `sendOnlineMsgToOtherParty` and unknown "from" ids.
     */
    public String otherUserRemoteId;

    public static ScreenSharingHandler instance;
    /**
     * Read from the "appVersion" field of a notify payload. It falls back to 100 when that field
     * is absent.
     */
    public int otherUserAppVersion = 0;

    public long startStreamTime;

    private DrawView drawView;
    /**
     * `logOnScreenShareEndTime` reads this start time in seconds, logs only when it is above 1,
     * and then resets it to 0.
     */
    public long screenshareStartTime = 0;
    /**
     * The cached size of the activity's mainView. 0 means not yet measured; once a size is cached,
     * the overlay can be rebuilt without an activity.
     */
    public int viewHeight = 0;
    public int viewWidth = 0;
    /**
     * Updated by the configuration-change receiver. `addWindomForScreenShare` uses it to choose
     * the DrawView dimensions.
     */
    public int oritention = Configuration.ORIENTATION_PORTRAIT;
    private AnimatorSet mAnimationSet;
    public UserSyncCodeHandler userSyncCodeHandler;
    private EarlyScreenSharingRequestHandler earlyScreenSharingRequestHandler;
    private ScreenSharingHandlerCallBack screenSharingHandler;

    /**
     * Creates the handler lazily on first use, and again after `cleanUp` has nulled `instance`.
     */
    public static ScreenSharingHandler getInstance() {


        if (instance == null) {
            instance = new ScreenSharingHandler();
        }
        return instance;
    }

    public void setEarlyScreenSharingRequestHandler(EarlyScreenSharingRequestHandler earlyScreenSharingRequestHandler) {
        this.earlyScreenSharingRequestHandler = earlyScreenSharingRequestHandler;
    }

    /**
     * Replaces the stored callback with the given one, which may be null, and then takes one of
     * three paths. With no client yet, it builds a new WebRtcClient on the application context. If
     * the client exists, `remoteId` is known and the socket is connected, it calls `onReady`
     * directly, so the callback still fires. Otherwise it asks the existing client to set up its
     * socket again.
     */
    public synchronized void init(ScreenSharingHandlerCallBack screenSharingCallBackHandler) {
        screenSharingHandler = screenSharingCallBackHandler;
        if (mWebRtcClient == null) {
            mWebRtcClient = new WebRtcClient(BoloApplication.getApplication(), this, true);
        } else if (mWebRtcClient != null && remoteId != null && mWebRtcClient.mSocket != null && mWebRtcClient.mSocket.connected()) {
            onReady(remoteId);
        } else {
            mWebRtcClient.setupSocket(BoloApplication.getApplication(), this);
        }
    }


    /**
     * Announces this user in the phone-number rooms once per connected socket. With no connected
     * socket, it sets `shouldCallCallConnected` and calls `init(null)`, so `onReady` retries this
     * call later. That `init(null)` also clears any callback registered earlier, so `onInitDone`
     * will not reach it.
     */
    public void onCallConnected() {
        if (isOnlineStatusSent && (mWebRtcClient != null && mWebRtcClient.mSocket != null && mWebRtcClient.mSocket.connected())) {
            return;
        }
        if (mWebRtcClient != null && mWebRtcClient.mSocket != null && mWebRtcClient.mSocket.connected()) {
            if (GameNotificationHandler.instance != null) {
                // Without a known own number, it asks the server for a unique number before
                // sending the login messages.
                if (GameNotificationHandler.instance.myPhnNumber == null || GameNotificationHandler.instance.myPhnNumber.isEmpty()) {
                    getUniqueNumber();
                }
                performRoom();
            }
        } else {
            shouldCallCallConnected = true;
            init(null);
        }
    }


    /**
     * Builds one "login" JSON with "sender" and "to" set to the two phone numbers, or "" when one
     * is unknown, and adds each known number to `rooms`. One JSONObject is reused: each loop pass
     * overwrites "room" and sends it again. The two flags change only if at least one room was
     * sent. Any exception is swallowed.
     */
    private void performRoom() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "login");
            json.put("to", "");
            json.put("sender", "");

            if (GameNotificationHandler.instance != null && GameNotificationHandler.instance.myPhnNumber != null && !GameNotificationHandler.instance.myPhnNumber.isEmpty()) {
                json.put("sender", GameNotificationHandler.instance.myPhnNumber);
                rooms.add(GameNotificationHandler.instance.myPhnNumber);
            }

            if (GameNotificationHandler.instance != null && GameNotificationHandler.instance.otherGuyNumber != null && !GameNotificationHandler.instance.otherGuyNumber.isEmpty()) {
                json.put("to", GameNotificationHandler.instance.otherGuyNumber);
                rooms.add(GameNotificationHandler.instance.otherGuyNumber);
            }
            json.put("remoteId", remoteId);
            for (String room : rooms) {
                json.put("room", room);
                mWebRtcClient.sendRoomMessage(json);
                isOnlineStatusSent = true;
                shouldCallCallConnected = false;
            }
        } catch (Exception e) {

        }
    }




    /**
     * Called by the client once its socket has an id. The work runs on a new background thread,
     * and only the `onInitDone` callback is moved to the main looper.
     */
    @Override
    public void onReady(final String remoteId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This must run before `remoteId` is overwritten below, because it compares the
                // old id with the new one to detect a changed connection.
                boolean shouldInform=shouldInformForNetorkSwitching(remoteId);

                ScreenSharingHandler.this.remoteId = remoteId;
                if (GameNotificationHandler.instance != null && mWebRtcClient != null) {
                    if (GameNotificationHandler.instance.myPhnNumber != null && !GameNotificationHandler.instance.myPhnNumber.isEmpty()) {
                        mWebRtcClient.joinRoom(GameNotificationHandler.instance.myPhnNumber);
                    }

                    if (GameNotificationHandler.instance != null && GameNotificationHandler.instance.otherGuyNumber != null && !GameNotificationHandler.instance.otherGuyNumber.isEmpty()) {
                        mWebRtcClient.joinRoom(GameNotificationHandler.instance.otherGuyNumber);
                    }

                    // Finishes a login that `onCallConnected` deferred while the socket was down.
                    if (shouldCallCallConnected) {
                        onCallConnected();
                    }
                }

                // When the id changed while a peer was known, it sends "NetworkSwitch" to that
                // peer. The peer's `handleNetworkSwitch` sees the new id as unknown and resets its
                // session.
                if(shouldInform && mWebRtcClient!=null && mWebRtcClient.mSocket!=null && mWebRtcClient.mSocket.connected()){
                    try {
                        if(canSendMessage() && otherUserRemoteId!=null)
                            mWebRtcClient.sendMessage(otherUserRemoteId,"NetworkSwitch",new JSONObject());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (screenSharingHandler != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                screenSharingHandler.onInitDone();
                            }catch (Exception e){

                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * "DISCONNECTED" is ignored while the model's type is Url or InApp. In any other case, with an
     * activity attached, it clears the model and calls `onCallDiscounted`. "CONNECTED" only shows
     * a toast, and any other status is ignored.
     */
    @Override
    public void onStatusChanged(String newStatus) {
        if (newStatus.equals("DISCONNECTED")) {
            if (screenSharingModel != null && (screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeUrl) || screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeInApp))) {

            } else {
                if (screenSharingActivity != null) {
                    screenSharingModel = null;
                    screenSharingActivity.onCallDiscounted();
                }
            }
        } else if (newStatus.equals("CONNECTED")) {
            Toast.makeText(BoloApplication.getApplication(), R.string.ss_user_connected, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The local stream is only logged here; nothing is stored.
     */
    @Override
    public void onLocalStream(MediaStream localStream) {
        Log.e("local", "");
    }

    @Override
    public void onAddRemoteStream(MediaStream remoteStream, int endPoint) {
        if (remoteMediaCallHandler != null) {
            remoteMediaCallHandler.onAddRemoteStream(remoteStream, endPoint);
        }
    }

    @Override
    public void onRemoveRemoteStream(int endPoint) {
        if (remoteMediaCallHandler != null) {
            remoteMediaCallHandler.onRemoteStreamRemoved(endPoint);
        }
    }

    /**
     * -1 means no mode has been saved. `onCallStarted` stores the mode that was active before it
     * switched to MODE_IN_COMMUNICATION, and `cleanUp` restores it.
     */
    private int currentAudioMode = -1;


    @Override
    public void onCall(String remoteEndPoint) {

    }

    @Override
    public void onHandup() {

    }

    /**
     * Sends each direct socket message to a branch chosen by its "type". It returns true when a
     * branch handled the type and false otherwise. optString returns "" rather than null for a
     * missing key, so the null checks on `event` always pass and an unknown type falls through to
     * false.
     */
    @Override
    public boolean onMessage(JSONObject jsonObject) {
        String event = jsonObject.optString("type");

        if (event != null && event.equals("notify")) {
            JSONObject jpayoad = jsonObject.optJSONObject("payload");
            String to = jpayoad.optString("to");
            // The sender announces its own id here, and this side pairs with it. The same notify
            // payload is built in `sendOnlineMsgToOtherParty`.
            otherUserRemoteId = jpayoad.optString("remoteId");
            otherUserAppVersion = jpayoad.optInt("appVersion", 100);

            if (mWebRtcClient != null && otherUserRemoteId != null) {
                mWebRtcClient.pairWithId(otherUserRemoteId);
            }

            if (GameNotificationHandler.instance != null) {
                GameNotificationHandler.instance.handlePhoneNumberRecivedFromFirend(to);
                GameNotificationHandler.instance.markUserOnline(otherUserRemoteId);
            }
            return true;
        }

        // The request is parsed and given to the game listener on the main looper only when a
        // GameHandler exists. The message counts as handled either way.
        if (event != null && event.equals(Constants.GamesRequest)) {

            if (GameHandler.gameHandler != null) {
                String request = jsonObject.optJSONObject("payload").optString("request");
                final GameRequestModel gameRequestModel = new Gson().fromJson(request, GameRequestModel.class);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GameHandler.gameHandler.addListerForGameRequest(gameRequestModel);
                    }
                });
            }
            return true;
        }

        // Requests and responses both carry a Gson-serialised ScreenSharingModel as the string
        // under payload.request.
        if (event != null && event.equals(Constants.ScreensharingRequest)) {
            String request = jsonObject.optJSONObject("payload").optString("request");
            parseAndInformForScreenShareRequest(request);
            return true;
        }


        if (event != null && event.equals(Constants.ScreensharingResponse)) {
            String request = jsonObject.optJSONObject("payload").optString("request");
            parseAndInformForGameResponse(request);
            return true;
        }

        if (event != null && event.equals(Constants.screenRequestStatusReadyToShowScreen)) {
            // A "from" id that is neither this side nor the known peer becomes the new peer id, as
            // in the DiscountWebrtcCall branch below.
            String from = jsonObject.optString("from");

            if (!from.equals(remoteId) && !from.equals(otherUserRemoteId)) {
                otherUserRemoteId = from;
            }

            String subType = "";
            JSONObject payloadObject = jsonObject.optJSONObject("payload");
            if (payloadObject != null) {
                JSONObject request = payloadObject.optJSONObject("request");
                if (request != null) {
                    subType = request.optString("subType");
                }
            }

            // A "subType" of screenRequestStatusReadyToSee marks a message from
            // `sendMessageUserIsReadyToSee`. Any other value came from
            // `sendMessageUserIsReadyToShowScreen`. That case sets the activity flag and sends a
            // local broadcast whose action equals the message type.
            if (subType != null && subType.equals(Constants.screenRequestStatusReadyToSee)) {
                if (screenSharingActivity != null) {
                    screenSharingActivity.readyToSeeScreen();
                }
            } else {
                if (screenSharingActivity != null) {
                    screenSharingActivity.isReadyToShowHisScreen = true;
                }
                Intent intent = new Intent(Constants.screenRequestStatusReadyToShowScreen);
                LocalBroadcastManager.getInstance(BoloApplication.getApplication()).sendBroadcast(intent);
            }
            return true;
        }

        if (event != null && event.equals("NetworkSwitch")) {
            handleNetworkSwitch(jsonObject.optString("from"));
            return  true;
        }

        // The peer ended the call through `discountWebrtcCall`. This side tears down its
        // connection through `onDiscountWebrtcCallCalled`.
        if(event!=null && event.equals(Constants.DiscountWebrtcCall)) {
            String from = jsonObject.optString("from");

            if (!from.equals(remoteId) && !from.equals(otherUserRemoteId)) {
                otherUserRemoteId = from;
            }
            onDiscountWebrtcCallCalled();
            return true;
        }
        return false;

    }

    /**
     * Acts only when `from` is neither this side's id nor the known peer's id, which means the
     * peer reconnected under a new id. Because the model is cleared before `onStatusChanged` runs,
     * that call always takes the branch that calls `onCallDiscounted` when an activity is
     * attached.
     */
    private void handleNetworkSwitch(String from) {
        if(!from.equals(remoteId) && !from.equals(otherUserRemoteId)){
            otherUserRemoteId=from;
            screenSharingModel=null;
            onStatusChanged("DISCONNECTED");
        }
    }


    /**
     * Handles messages broadcast to a joined room. This side's own echo, recognised by its
     * "remoteId", is dropped. Any other sender becomes the peer before the message type is
     * checked.
     */
    @Override
    public void onRoomMessage(Object messgeObj) {
        JSONObject jsonObject = (JSONObject) messgeObj;

        String from = jsonObject.optString("remoteId");

        if (from.equals(remoteId)) {
            return;
        }

        String previousOtherUserRemoteId = otherUserRemoteId;
        otherUserRemoteId = from;
        String event = jsonObject.optString("type");

        if (event != null && event.equals(Constants.ScreensharingRequest)) {
            parseAndInformForScreenShareRequest(jsonObject.toString());
        } else if (event != null && event.equals("NetworkSwitch")) {
            // The previous peer id is restored first. Otherwise `from` would equal
            // `otherUserRemoteId` and `handleNetworkSwitch` would never act.
            otherUserRemoteId = previousOtherUserRemoteId;
            handleNetworkSwitch(from);
        } else if (GameNotificationHandler.instance != null) {

            // Any other room message, such as a login from `performRoom`, is treated as presence:
            // the phone number in "to" is recorded and the sender is marked online.
            String to = jsonObject.optString("to");

            GameNotificationHandler.instance.handlePhoneNumberRecivedFromFirend(to);
            GameNotificationHandler.instance.markUserOnline(otherUserRemoteId);

        }
    }

    /**
     * A message that is not a plain integer makes parseInt throw NumberFormatException out of this
     * callback.
     */
    @Override
    public void onUniqueNumber(Object message) {
        uniqueNumber = Integer.parseInt(message.toString());
        if (userSyncCodeHandler != null) {
            userSyncCodeHandler.onCodeFetched(uniqueNumber);
        }
    }

    /**
     * A code-connect request from another user gives that user's phone number and id. optString
     * never returns null, so only the GameNotificationHandler check can skip the update.
     */
    @Override
    public void connectToCodeRequest(Object message) {
        JSONObject json = (JSONObject) message;
        String phoneNumber = json.optString("phoneNumber");
        String remoteId = json.optString("remoteId");
        if (phoneNumber != null && remoteId != null && GameNotificationHandler.instance != null) {
            GameNotificationHandler.instance.handlePhoneNumberRecivedFromFirend(phoneNumber);
            GameNotificationHandler.instance.markUserOnline(remoteId);
        }
        Log.e("connectToCodeRequest", "connectToCodeRequest");
    }

    @Override
    public void connectToCodeResponse(Object message) {
        Log.e("response", message.toString());
        if (userSyncCodeHandler != null) {
            userSyncCodeHandler.onCodeSyncRequestResponse(message);
        }
    }

    /**
     * Always runs the network-failure cleanup. When an old connection is being cleared and a media
     * handler is registered, it also forgets `remoteId`, so the next `init` calls `setupSocket`
     * instead of reusing the socket.
     */
    @Override
    public void unPairedToUser(Object request, boolean isForClearingOldConnection) {
        cleanUpAndInformForNetworkFailure();
        if (isForClearingOldConnection) {
            if (remoteMediaCallHandler != null) {
                remoteId = null;
                remoteMediaCallHandler.onDiscountDueToNetworkFailur();
            }
        }
    }

    /**
     * Drops the model and the peer connection. `onCallEnded` and the toast are posted to the main
     * looper only when an activity is attached at the time of the call.
     */
    private void cleanUpAndInformForNetworkFailure() {
        screenSharingModel = null;

        if (mWebRtcClient != null && otherUserRemoteId != null) {
            mWebRtcClient.removePeer(otherUserRemoteId);
        }

        if (screenSharingActivity != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onCallEnded();
                    Toast.makeText(BoloApplication.getApplication(), R.string.internet_gone, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Returns true when this side already had an id, the new id differs and a peer is known. If
     * this side made the current request, the model's requester id moves to the new id, so
     * requester checks keep matching. Example: old id "A", new "B", model requester "A" gives
     * requester "B" and returns true.
     */
    private boolean shouldInformForNetorkSwitching(String otherId) {
        if (remoteId != null && !remoteId.equals(otherId) && otherUserRemoteId != null) {

            if(screenSharingModel!=null && screenSharingModel.getRequestedByRemoteId().equals(remoteId)){
                screenSharingModel.setRequestedByRemoteId(otherId);
            }
            return true;
        }
        return false;
    }

    /**
     * The incoming response is a repeat when it has the same requester (number or remote id),
     * timestamp, status and own-screen flag as the current model; a repeat is dropped. Otherwise
     * it is accepted only when this side made the current request. It then replaces the model and
     * goes to the early handler on the main looper.
     */
    private void parseAndInformForGameResponse(String response) {
        final ScreenSharingModel screenSharingRequestModel = new Gson().fromJson(response, ScreenSharingModel.class);


        if (screenSharingModel != null && (screenSharingModel.getRequestBy().equals(screenSharingRequestModel.getRequestBy()) || screenSharingModel.getRequestedByRemoteId().equals(screenSharingRequestModel.getRequestedByRemoteId())) && screenSharingModel.getTimeStamp() == screenSharingRequestModel.getTimeStamp() &&
                screenSharingModel.getRequestStatus().equals(screenSharingRequestModel.getRequestStatus()) && screenSharingModel.isForOwnShareScreen() == screenSharingRequestModel.isForOwnShareScreen()) {
            return;
        }

        if (remoteId != null && screenSharingRequestModel != null && screenSharingModel != null && remoteId.equals(screenSharingModel.getRequestedByRemoteId())) {
            screenSharingModel = screenSharingRequestModel;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                   if(earlyScreenSharingRequestHandler!=null){
                       earlyScreenSharingRequestHandler.onScreenSharingRequestResponse(screenSharingRequestModel);
                   }
                }
            });
        }
    }

    /**
     * Uses the same repeat test as `parseAndInformForGameResponse`. A new request replaces the
     * model, makes its requester the peer, and goes to the early handler on the main looper, even
     * while another request is active.
     */
    private void parseAndInformForScreenShareRequest(String request) {
        final ScreenSharingModel screenSharingRequestModel = new Gson().fromJson(request, ScreenSharingModel.class);

        if (screenSharingModel != null && (screenSharingModel.getRequestBy().equals(screenSharingRequestModel.getRequestBy()) ||
                screenSharingModel.getRequestedByRemoteId().equals(screenSharingRequestModel.getRequestedByRemoteId())) && screenSharingModel.getTimeStamp() == screenSharingRequestModel.getTimeStamp() &&
                screenSharingModel.getRequestStatus().equals(screenSharingRequestModel.getRequestStatus()) && screenSharingModel.isForOwnShareScreen() == screenSharingRequestModel.isForOwnShareScreen()) {
            return;
        }
        screenSharingModel = screenSharingRequestModel;
        otherUserRemoteId = screenSharingRequestModel.getRequestedByRemoteId();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(earlyScreenSharingRequestHandler!=null){
                    earlyScreenSharingRequestHandler.onNewScreenSharingRequest(screenSharingRequestModel);
                }
            }
        });
    }

    /**
     * Needs a connected socket and a known own id. A pending request of the same kind made by this
     * side is sent again unchanged, so its timestamp stays the same and the receiver's repeat test
     * drops it. A new request stores the time in seconds: 1234567 ms becomes 1234. Sending goes
     * through the static instance.
     */
    public void sendScreenSharingRequest(boolean isOwnShareScreen) {
        if (mWebRtcClient != null && mWebRtcClient.mSocket != null && mWebRtcClient.mSocket.connected() && remoteId != null) {

            if (screenSharingModel != null && screenSharingModel.getRequestedByRemoteId().equals(remoteId) && screenSharingModel.getRequestStatus().equals(Constants.gameRequestStatusPending)
                    && screenSharingModel.isForOwnShareScreen() == isOwnShareScreen) {

            } else {
                screenSharingModel = new ScreenSharingModel();
                screenSharingModel.setForOwnShareScreen(isOwnShareScreen);
                screenSharingModel.setRequestBy(GameHandler.getInstance().currentPersonNumber);
                screenSharingModel.setRequestedByRemoteId(remoteId);
                Long timeStamp = System.currentTimeMillis() / 1000L;
                screenSharingModel.setTimeStamp(timeStamp);
            }

            instance.sendShareScreenRequest(screenSharingModel);
        }
    }

    /**
     * Sends the current model under the ready-to-show type without a subType. With
     * `informMainthread`, `onCallStarted` still switches the audio mode even when the send was
     * skipped or threw.
     */
    public void sendMessageUserIsReadyToShowScreen(boolean informMainthread) {
        try {
            if (canSendMessage()) {
                JSONObject jsonObject = new JSONObject();
                String makeItString = new Gson().toJson(screenSharingModel);
                jsonObject.put("request", new JSONObject(makeItString));
                mWebRtcClient.sendMessage(otherUserRemoteId, Constants.screenRequestStatusReadyToShowScreen, jsonObject);
            }
        } catch (Exception e) {

        }
        if (informMainthread)
            onCallStarted();
    }

    /**
     * Uses the same message type as `sendMessageUserIsReadyToShowScreen`, with a "subType" added
     * inside the request. `onMessage` uses that subType to tell the two apart.
     */
    public void sendMessageUserIsReadyToSee() {
        try {
            if (canSendMessage()) {
                JSONObject jsonObject = new JSONObject();
                String makeItString = new Gson().toJson(screenSharingModel);
                JSONObject requestJ = new JSONObject(makeItString);
                requestJ.put("subType", Constants.screenRequestStatusReadyToSee);
                jsonObject.put("request", requestJ);
                mWebRtcClient.sendMessage(otherUserRemoteId, Constants.screenRequestStatusReadyToShowScreen, jsonObject);
            }
        } catch (Exception e) {
        }

    }

    public void getUniqueNumber() {
        if (mWebRtcClient != null) {
            mWebRtcClient.getUniqueNumber();
        }
    }

    /**
     * Sends the entered code with this side's id and the peer's phone number, or "" when unknown.
     * The server's reply comes back through `connectToCodeResponse`.
     */
    public void connectToCode(int code) {
        try {
            if (mWebRtcClient != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", code);
                jsonObject.put("remoteId", remoteId);
                jsonObject.put("phoneNumber", "");
                if (GameNotificationHandler.instance != null && GameNotificationHandler.instance.otherGuyNumber != null && !GameNotificationHandler.instance.otherGuyNumber.isEmpty()) {
                    jsonObject.put("phoneNumber", GameNotificationHandler.instance.otherGuyNumber);
                }
                mWebRtcClient.connectToCode(jsonObject);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stamps the sender id and type onto the message and sends it once per entry in `rooms`. The
     * same object is mutated on each pass.
     */
    private void sendRoomMessage(JSONObject message, String type) {
        try {
            message.put("remoteId", remoteId);
            message.put("type", type);
            for (String room : rooms) {
                message.put("room", room);
                mWebRtcClient.sendRoomMessage(message);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The receiver handles this under the GamesRequest branch of `onMessage`.
     */
    public void sendPlayGameRequest(GameRequestModel gameRequestModel) {
        try {
            if (canSendMessage()) {
                JSONObject j = new JSONObject();
                String makeItString = new Gson().toJson(gameRequestModel);
                j.put("request", new JSONObject(makeItString));
                mWebRtcClient.sendMessage(otherUserRemoteId, Constants.GamesRequest, j);
            }
        } catch (Exception e) {

        }

    }

    /**
     * With a known peer, it sends the request directly. With no peer yet, it flattens the model's
     * fields into a room message with "remoteId" and "type", which `onRoomMessage` parses whole as
     * the model. With neither, it clears the peer connection and ends the call. `canSendMessage`
     * can run twice here, and each false result repeats the failure cleanup.
     */
    public void sendShareScreenRequest(ScreenSharingModel gameRequestModel) {
        try {
            if (remoteId != null && otherUserRemoteId != null && canSendMessage()) {
                JSONObject j = new JSONObject();
                String makeItString = new Gson().toJson(gameRequestModel);
                j.put("request", new JSONObject(makeItString));
                mWebRtcClient.sendMessage(otherUserRemoteId, Constants.ScreensharingRequest, j);
            } else if (remoteId != null && otherUserRemoteId == null && canSendMessage()) {
                String makeItString = new Gson().toJson(gameRequestModel);
                JSONObject payload = new JSONObject(makeItString);
                payload.put("remoteId", remoteId);
                payload.put("type", Constants.ScreensharingRequest);
                for (String room : rooms) {
                    payload.put("room", room);
                    mWebRtcClient.sendRoomMessage(payload);
                }
            } else {

                // close connection
                mWebRtcClient.clearPeerConnection();
                onDiscountWebrtcCallCalled();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The given id becomes the peer before "notify" is sent. The payload carries this side's id
     * and app version, which the notify branch of `onMessage` reads back.
     */
    public void sendOnlineMsgToOtherParty(String remote_id, String sender, String to) {
        if (this.remoteId != null && !this.remoteId.isEmpty() && remote_id != null && !remote_id.isEmpty() && canSendMessage()) {
            try {
                this.otherUserRemoteId = remote_id;
                JSONObject jsn = new JSONObject();
                jsn.put("to", to);
                jsn.put("sender", sender == null ? "" : sender);
                jsn.put("remoteId", this.remoteId);
                jsn.put("appVersion", Utility.getVersionCode(BoloApplication.getApplication()));

                mWebRtcClient.sendMessage(remote_id, "notify", jsn);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Marks the current model denied, returns it as a ScreensharingResponse, and logs the denial
     * event.
     */
    public void onScreenShareRequestDenied() {
        try {
            if (screenSharingModel != null && canSendMessage()) {
                screenSharingModel.setRequestStatus(Constants.gameRequestStatusDenied);
                JSONObject jsonObject = new JSONObject();
                String makeItString = new Gson().toJson(screenSharingModel);
                jsonObject.put("request", new JSONObject(makeItString));
                mWebRtcClient.sendMessage(otherUserRemoteId, Constants.ScreensharingResponse, jsonObject);
                setGoogleAnalystics(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Marks the current model accepted, returns it as a ScreensharingResponse, and logs the
     * approval event.
     */
    public void onScreenShareRequestApproved() {
        try {
            if (screenSharingModel != null && canSendMessage()) {
                screenSharingModel.setRequestStatus(Constants.gameRequestStatusAccepted);
                JSONObject jsonObject = new JSONObject();
                String makeItString = new Gson().toJson(screenSharingModel);
                jsonObject.put("request", new JSONObject(makeItString));
                mWebRtcClient.sendMessage(otherUserRemoteId, Constants.ScreensharingResponse, jsonObject);
                setGoogleAnalystics(true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Checking also has a side effect: a false result runs `cleanUpAndInformForNetworkFailure`,
     * which clears the model and ends the call on screen.
     */
    private boolean canSendMessage() {
        boolean canSend = mWebRtcClient != null && mWebRtcClient.mSocket != null && mWebRtcClient.mSocket.connected();

        if(canSend==false){
            cleanUpAndInformForNetworkFailure();
        }
        return canSend;
    }

    /**
     * Receives call-ended and disconnect events and is finished by `cleanUp`.
     */
    public ScreenSharingActivity screenSharingActivity;


    /**
     * The toast text takes the person's name from GameHandler's current call model.
     */
    public void notifyOnGameRequestRejected(Context context, ScreenSharingModel gameRequestModel) {
        Toast.makeText(context, Utility.replacePersonNameWithName(R.string.screen_share_request_rejected, GameHandler.gameHandler.callModel, true), Toast.LENGTH_LONG).show();

    }

    /**
     * Logs the duration in seconds as part of the event name. Example: a start of 1000 with the
     * clock at 1090 logs "SS_time_90". Start values of 0 or 1 log nothing.
     */
    public void logOnScreenShareEndTime() {
        if (screenshareStartTime > 1) {
            long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            Long startTime = timeStamp;
            Utility.logEventNew(Constants.ScreenSharingCategory, "SS_time_" + (startTime - screenshareStartTime));
            screenshareStartTime = 0;
        }
    }


    /**
     * With a null call model, it shows an "expired" toast and returns null, so callers must handle
     * null. Otherwise the own-screen flag picks the message text and the event name, with speaker
     * state added. The dialog cannot be cancelled, so only its buttons dismiss it, and the device
     * vibrates.
     */
    public AlertDialog getNewScreenRequestAlertForCallModel(Context context, CallModel callModel, ScreenSharingModel screenSharingRequestModel, GameAlertView.OnButtonTapEvent onButtonTapEvent) {

        if (callModel != null) {
            String messageId = "";
            if (screenSharingRequestModel.isForOwnShareScreen()) {
                messageId = Utility.replacePersonNameWithName(R.string.show_his_screen, callModel, true);
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_received_spk_on");
                } else {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_received_spk_off");
                }
            } else {
                messageId = Utility.replacePersonNameWithName(R.string.see_your_screen, callModel, true);
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_received_spk_on");
                } else {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_received_spk_off");
                }
            }

            final GameAlertView alertView = new GameAlertView(context).setTitleText(messageId).setGradientText(context.getResources().getString(R.string.wanna_share))
                    .setHeaderImage(R.drawable.screen_sharing_alert_icon).setCancelButtonText(context.getResources().getString(R.string.no)).setPostiveButtonText(context.getResources().getString(R.string.yes_alert));

            alertView.setOnButtonTapEvent(onButtonTapEvent);
            alertView.setCancelable(false);

            try {
                Utility.vibrate(BoloApplication.getApplication());
            } catch (Exception e) {

            }

            return alertView.create();
        } else {
            Toast.makeText(context, R.string.scree_share_request_expire, Toast.LENGTH_LONG).show();
            return null;
        }

    }

    /**
     * True when this side asked to show its own screen, or when the peer asked to see this side's
     * screen. Both mean this device presents. A null model gives false.
     */
    public boolean isForPresntScreen() {
        boolean isForPresentScreen = false;
        if (screenSharingModel != null) {
            if (screenSharingModel.getRequestedByRemoteId().equals(remoteId) && screenSharingModel.isForOwnShareScreen()) {
                isForPresentScreen = true;
            } else if (!screenSharingModel.getRequestedByRemoteId().equals(remoteId) && !screenSharingModel.isForOwnShareScreen()) {
                isForPresentScreen = true;
            }
        }
        return isForPresentScreen;
    }


    /**
     * Ends the call from this side. The overlay and notification go first. Url and InApp sessions
     * send "end" to each peer, release video capture and call `onCallEnded` at once. Other
     * sessions adopt the connected peer's id when it differs from this side's. Then, on a
     * connected socket, they remove the peer and send DiscountWebrtcCall, so the other side runs
     * `onDiscountWebrtcCallCalled`, and post `onCallEnded`.
     */
    public void discountWebrtcCall() {

        removeWindowForScreenShare();
        removeNotification();

        if (mWebRtcClient != null) {
            mWebRtcClient.isInProcess = false;
        }

        if (screenSharingModel != null && (screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeUrl) || screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeInApp))) {

            if (mWebRtcClient != null && mWebRtcClient.peers != null) {
                for (WebRtcClient.Peer peer : mWebRtcClient.peers.values()) {
                    if (peer != null) {
                        try {

                            String id = peer.id;
                            mWebRtcClient.sendMessage(id, "end", new JSONObject());
                            mWebRtcClient.removePeer(otherUserRemoteId);
                        } catch (Exception e) {

                        }
                    }
                }
                mWebRtcClient.cleanUpVideoCapture();
            }

            screenSharingModel = null;
            onCallEnded();

        } else {
            screenSharingModel = null;
            if (mWebRtcClient != null) {
                String otherUserId = mWebRtcClient.getConnectedPeerId();

                if (otherUserId != null && !otherUserId.isEmpty() && !otherUserId.equals(remoteId)) {
                    otherUserRemoteId = otherUserId;
                }
            }

            if (otherUserRemoteId != null && mWebRtcClient != null && mWebRtcClient.mSocket != null && mWebRtcClient.mSocket.connected()) {
                mWebRtcClient.removePeer(otherUserRemoteId);
                try {
                    mWebRtcClient.sendMessage(otherUserRemoteId, Constants.DiscountWebrtcCall, new JSONObject());
                    mWebRtcClient.clearPeerConnection();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onCallEnded();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The receiving side of DiscountWebrtcCall. The peer is torn down and the activity told only
     * when the socket is connected, but the overlay is removed in every case.
     */
    private void onDiscountWebrtcCallCalled(){
        screenSharingModel = null;
        if(otherUserRemoteId!=null && mWebRtcClient!=null && mWebRtcClient.mSocket!=null && mWebRtcClient.mSocket.connected()){
            mWebRtcClient.removePeer(otherUserRemoteId);
            mWebRtcClient.clearPeerConnection();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                     onCallEnded();
                     Toast.makeText(BoloApplication.getApplication(), R.string.screen_sharing_stoped, Toast.LENGTH_LONG).show();
                }
            });
        }

        removeWindowForScreenShare();
    }

    private void onCallEnded(){
        if (screenSharingActivity != null) {
            screenSharingActivity.onWebrtcCallEnded();
        }
    }

    /**
     * Nulling the field makes the next `init` build a new client instead of reusing this one.
     */
    public void cleanWebRtc() {
        if (mWebRtcClient != null) {
            mWebRtcClient.destroy();
            mWebRtcClient = null;
        }
    }

    /**
     * Restores a saved audio mode first. With `informUser`, it logs the end and the duration, then
     * returns early for the Url type and the second type in that check. Without it, it returns
     * early for InApp. Otherwise it removes the overlay, notification, call head and button
     * receiver, destroys the client, finishes the activity, clears the fields and nulls the
     * singleton. Each step swallows its own exceptions.
     */
    public void cleanUp(boolean informUser) {
        try {
            if (currentAudioMode > -1) {
                AudioManager audioManager = (AudioManager) BoloApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(currentAudioMode);
            }
        } catch (Exception e) {

        }


        if (screenSharingModel != null) {
            if (informUser) {
                Utility.logEventNew(Constants.ScreenSharingCategory, "SS_ended");


                if (instance != null) {
                    instance.logOnScreenShareEndTime();
                }

                if (screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeUrl) ||
                        screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeVaniToVani)) {
                    return;
                }
            } else {
                if (screenSharingModel.getScreenSharingType().equals(Constants.ScreensharingTypeInApp))
                    return;
            }
        }

        removeWindowForScreenShare();
        try {
            removeNotification();
        } catch (Exception ignored) {

        }

        try {
            DashboardActivity.cleanUpCallHead();
        } catch (Exception e) {

        }

        try {
            if (screenSharingReciver != null) {
                BoloApplication.getApplication().unregisterReceiver(screenSharingReciver);
            }
        } catch (Exception e) {

        }

        removeWindowForScreenShare();

        otherUserRemoteId = null;
        if (mWebRtcClient != null) {
            cleanWebRtc();
        }

        if (screenSharingActivity != null) {
            try {
                screenSharingActivity.finish();
            } catch (Exception e) {

            }
        }

        remoteMediaCallHandler = null;
        screenSharingModel = null;
        remoteId = null;
        mMediaProjectionPermissionResultData = null;
        // Later `getInstance` calls build a new handler, while code that kept this object still
        // points at the cleared one.
        instance = null;
    }


    /**
     * Notification
     */

    private NotificationCompat.Builder builder;
    private RemoteViews notificationLayout;

    /**
     * Stops MyService when it is running and cancels notification id 19. Nulling the layout makes
     * `refershNotification` return without reposting.
     */
    public void removeNotification() {
        if (MyService.instance != null) {
            MyService.instance.cleanUpService();
        }

        Context context = BoloApplication.getApplication();
        if (context == null) {
            return;
        }
        notificationLayout = null;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int idx = 19;
        mNotificationManager.cancel(idx);
    }

    /**
     * The tap opens ScreenSharingActivity when `isKeyboardActive` is set, and DashboardActivity
     * otherwise. The button panel is hidden in the first case. With `isBuild`, the notification is
     * only built and returned to the caller. Otherwise the channel is created on Android O and
     * later, the notification is posted under id 19, and null is returned.
     */
    public Notification showNotificationForScreensharing(Context context, boolean isBuild, boolean isKeyboardActive) {
        Context appContext = BoloApplication.getApplication();

        Intent intent = null;

        if (isKeyboardActive) {
            intent = new Intent(appContext, ScreenSharingActivity.class);
        } else {
            intent = new Intent(appContext, DashboardActivity.class);
        }

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(BoloApplication.getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel id must match the one created in `getNotificationChannel`.
        builder = new NotificationCompat.Builder(appContext, "Vani_Screen_Share_Channel");
        builder.setContentIntent(pIntent);

        NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setSmallIcon(R.drawable.ic_share_screen);
        builder.setAutoCancel(false);

        notificationLayout = new RemoteViews(appContext.getPackageName(), R.layout.screenshare_notification_view);

        if (isKeyboardActive) {
            notificationLayout.setViewVisibility(R.id.pop_btn_pannel, View.GONE);
        }

        setListeners(notificationLayout, appContext);

        builder.setCustomContentView(notificationLayout);
        builder.setCustomBigContentView(notificationLayout);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setCategory(NotificationCompat.CATEGORY_STATUS);

        if (isBuild) {
            return builder.build();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Called for the side effect of creating the channel before posting on Android O
                // and later.
                NotificationChannel notificationChannel = getNotificationChannel();
            }
            mNotificationManager.notify(19, builder.build());
            return null;
        }
    }

    /**
     * Creates the silent, non-vibrating channel that is shown on the lock screen, and returns it.
     * Below Android O channels do not exist, so it returns null.
     */
    public NotificationChannel getNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) BoloApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("Vani_Screen_Share_Channel", "Vani Channel Scree " + " Sharing", importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
            return notificationChannel;
        } else {
            return null;
        }
    }

    /**
     * Registered in `setListeners` and unregistered in `cleanUp`.
     */
    private BroadcastReceiver screenSharingReciver;

    /**
     * Every button broadcast is limited to this app's package, and the receiver is registered as
     * not exported. All five PendingIntents use request code 0, but their different actions keep
     * them separate. Each call creates a new receiver and stores it in the field.
     */
    private void setListeners(RemoteViews view, Context context) {
        if (view == null) {
            return;
        }
        if (context == null) {
            context = BoloApplication.getApplication();
        }

        try {
            Intent endBtn = new Intent(BOLO_ACTION_END_CALL);
            Intent speakerBtn = new Intent(BOLO_ACTION_SPEAKER_CALL);
            Intent muteUnmuteBtn = new Intent(BOLO_ACTION_MUTE_CALL);
            Intent pausePlaybtn = new Intent(BOLO_ACTION_PAUSE_CALL);
            Intent homeBtn = new Intent(BOLO_ACTION_HOME_CALL);
            endBtn.setPackage(context.getPackageName());
            speakerBtn.setPackage(context.getPackageName());
            muteUnmuteBtn.setPackage(context.getPackageName());
            pausePlaybtn.setPackage(context.getPackageName());
            homeBtn.setPackage(context.getPackageName());

            view.setOnClickPendingIntent(R.id.pop_muteBtn, PendingIntent.getBroadcast(context, 0, muteUnmuteBtn, PendingIntent.FLAG_UPDATE_CURRENT));
            view.setOnClickPendingIntent(R.id.pop_speakerBtn, PendingIntent.getBroadcast(context, 0, speakerBtn, PendingIntent.FLAG_UPDATE_CURRENT));
            view.setOnClickPendingIntent(R.id.pop_endBtn, PendingIntent.getBroadcast(context, 0, endBtn, PendingIntent.FLAG_UPDATE_CURRENT));
            view.setOnClickPendingIntent(R.id.pop_pauseBtn, PendingIntent.getBroadcast(context, 0, pausePlaybtn, PendingIntent.FLAG_UPDATE_CURRENT));
            view.setOnClickPendingIntent(R.id.pop_home, PendingIntent.getBroadcast(context, 0, homeBtn, PendingIntent.FLAG_UPDATE_CURRENT));


            screenSharingReciver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    // Ending from the notification tears the session down and announces
                    // ScreenSharingEndedFromNotification locally. The system-dialogs broadcast
                    // closes the notification shade.
                    if (intent.getAction().equalsIgnoreCase(BOLO_ACTION_END_CALL)) {
                        if (ScreenSharingHandler.instance != null) {
                            ScreenSharingHandler.instance.removeNotification();
                            ScreenSharingHandler.instance.removeWindowForScreenShare();
                            ScreenSharingHandler.instance.cleanUp(true);
                            Intent endEvent = new Intent(Constants.ScreenSharingEndedFromNotification);
                            LocalBroadcastManager.getInstance(BoloApplication.getApplication()).sendBroadcast(endEvent);
                        }
                        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    } else if (intent.getAction().equalsIgnoreCase(BOLO_ACTION_HOME_CALL)) {
                        Intent intent1 = new Intent(BoloApplication.getApplication(), DashboardActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(intent1);
                        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    } else if (intent.getAction().equalsIgnoreCase(BOLO_ACTION_SPEAKER_CALL)) {
                        // After toggling, the notification is redrawn so its icons match the new
                        // state.
                        switchSpeaker();
                        refershNotification();
                    } else if (intent.getAction().equalsIgnoreCase(BOLO_ACTION_MUTE_CALL)) {
                        switchMute();
                        refershNotification();
                    } else if (intent.getAction().equalsIgnoreCase(BOLO_ACTION_PAUSE_CALL)) {
                        pauseResumeStream();
                        refershNotification();
                    }
                    // Every button action is also broadcast locally, so screens inside the app can
                    // mirror the change.
                    LocalBroadcastManager.getInstance(BoloApplication.getApplication()).sendBroadcast(intent);
                }
            };

            ContextCompat.registerReceiver(context, screenSharingReciver, new IntentFilter(BOLO_ACTION_MUTE_CALL), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(context, screenSharingReciver, new IntentFilter(BOLO_ACTION_SPEAKER_CALL), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(context, screenSharingReciver, new IntentFilter(BOLO_ACTION_END_CALL), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(context, screenSharingReciver, new IntentFilter(BOLO_ACTION_HOME_CALL), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(context, screenSharingReciver, new IntentFilter(BOLO_ACTION_PAUSE_CALL), ContextCompat.RECEIVER_NOT_EXPORTED);

        } catch (Exception e) {

        }
    }

    /**
     * Toggles the first local video track when one exists. With no track, it does nothing.
     */
    public void pauseResumeStream() {
        if (instance != null && instance.mWebRtcClient != null && instance.mWebRtcClient.mLocalMediaStream != null &&
                instance.mWebRtcClient.mLocalMediaStream.videoTracks != null && instance.mWebRtcClient.mLocalMediaStream.videoTracks.size() > 0) {
            VideoTrack track = instance.mWebRtcClient.mLocalMediaStream.videoTracks.get(0);
            if (track.enabled()) {
                track.setEnabled(false);
            } else {
                track.setEnabled(true);
            }
        }

    }

    /**
     * Flips speakerphone on the audio manager taken from BoloAudioManager.
     */
    public void switchSpeaker() {
        AudioManager audioManager = BoloAudioManager.audioManager(BoloApplication.getApplication());

        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setSpeakerphoneOn(true);
        }

    }

    /**
     * Toggles the first local audio track when one exists. With no track, it does nothing.
     */
    public void switchMute() {
        if (instance != null && instance.mWebRtcClient != null && instance.mWebRtcClient.mLocalMediaStream != null &&
                instance.mWebRtcClient.mLocalMediaStream.audioTracks != null && instance.mWebRtcClient.mLocalMediaStream.audioTracks.size() > 0) {
            AudioTrack track = instance.mWebRtcClient.mLocalMediaStream.audioTracks.get(0);
            if (track.enabled()) {
                track.setEnabled(false);
            } else {
                track.setEnabled(true);
            }
        }
    }

    /**
     * Redraws the pause, mute and speaker icons and texts from the current track and speaker
     * state, then reposts under id 19. A non-null layout means `showNotificationForScreensharing`
     * ran, so `builder` is set.
     */
    public void refershNotification() {
        if(notificationLayout==null)
            return;
        if (instance.mWebRtcClient != null && instance.mWebRtcClient.mLocalMediaStream != null &&
                instance.mWebRtcClient.mLocalMediaStream.videoTracks != null && instance.mWebRtcClient.mLocalMediaStream.videoTracks.size() > 0) {

            VideoTrack track = instance.mWebRtcClient.mLocalMediaStream.videoTracks.get(0);
            if (track.enabled()) {
                CharSequence name = BoloApplication.getApplication().getText(R.string.pause);
                notificationLayout.setTextViewText(R.id.pausePlayTxt, name);
                notificationLayout.setImageViewResource(R.id.pausePlayIV, R.drawable.ic_play_arrow_black_24dp);
            } else {
                notificationLayout.setImageViewResource(R.id.pausePlayIV, R.drawable.ic_pause_black_24dp);
                CharSequence name = BoloApplication.getApplication().getText(R.string.play);
                notificationLayout.setTextViewText(R.id.pausePlayTxt, name);
            }

        }

        if (instance.mWebRtcClient != null && instance.mWebRtcClient.mLocalMediaStream != null &&
                instance.mWebRtcClient.mLocalMediaStream.audioTracks != null && instance.mWebRtcClient.mLocalMediaStream.audioTracks.size() > 0) {

            AudioTrack audioTrack = instance.mWebRtcClient.mLocalMediaStream.audioTracks.get(0);
            if (audioTrack.enabled()) {
                notificationLayout.setImageViewResource(R.id.muteUnmuteIV, R.drawable.ic_unmute);
                CharSequence name1 = BoloApplication.getApplication().getText(R.string.mute_str);
                notificationLayout.setTextViewText(R.id.muteUnmuteTxt, name1);
            } else {
                notificationLayout.setImageViewResource(R.id.muteUnmuteIV, R.drawable.mute_ic_new);
                CharSequence name1 = BoloApplication.getApplication().getText(R.string.unmute);
                notificationLayout.setTextViewText(R.id.muteUnmuteTxt, name1);
            }
        }

        AudioManager manager = BoloAudioManager.audioManager(BoloApplication.getApplication());

        if (manager.isSpeakerphoneOn()) {
            notificationLayout.setImageViewResource(R.id.speakerIV, R.drawable.speaker_ic_new);
        } else {
            notificationLayout.setImageViewResource(R.id.speakerIV, R.drawable.speaker_off);
        }

        NotificationManager mNotificationManager = (NotificationManager) BoloApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(19, builder.build());

    }

    /**
     * Saves the current audio mode for `cleanUp` before switching to MODE_IN_COMMUNICATION. Errors
     * are swallowed.
     */
    public void onCallStarted() {
        try {
            AudioManager audioManager = (AudioManager) BoloApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
            currentAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {

        }
    }

    /**
     * Needs overlay permission and replaces any existing overlay. A null activity, as passed by
     * the orientation receiver, works only when a size is cached. If the activity is null while
     * only the width is cached, the measuring step fails, its exception is caught, and the
     * zero-size check ends the call with a crash report.
     */
    public void addWindomForScreenShare(final Activity mainActivity) {

        if (!PermissionCenter.isOverlayPermissionEnabled(BoloApplication.getApplication())) {
            return;
        }

        if (drawView != null) {
            removeWindowForScreenShare();
        }


        if (mainActivity == null && viewWidth == 0) {
            return;
        }

        try {
            // mainView is measured only while no height is cached, and later calls reuse the
            // stored size.
            if (viewHeight == 0) {
                viewWidth = mainActivity.findViewById(R.id.mainView).getWidth();
                viewHeight = mainActivity.findViewById(R.id.mainView).getHeight();
            }
        } catch (Exception e) {

        }
        if (viewHeight == 0 || viewWidth == 0) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Height width not found for SS window"));
            return;
        }
        // Example with a cached 1080 by 2200 size: portrait builds a 1078 by 2198 view, and
        // landscape builds 2260 by 1036.
        if (oritention == Configuration.ORIENTATION_PORTRAIT) {
            drawView = new DrawView(BoloApplication.getApplication(), viewWidth - 2, viewHeight - 2);
        } else {
            drawView = new DrawView(BoloApplication.getApplication(), viewHeight + 60, viewWidth - 44);
        }

        WindowManager.LayoutParams params = null;
        // Each Android version range gets the overlay window type it supports. The window is
        // neither focusable nor touchable, so input passes through to the apps below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);

        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);

        }


        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;

        WindowManager mWindowManager = (WindowManager) BoloApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(drawView, params);


        // Each pulse fades to 0.2 alpha over 600 ms and back over 600 ms.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drawView, "alpha", 1f, 0.2f);
        fadeOut.setDuration(600);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drawView, "alpha", 0.2f, 1f);
        fadeIn.setDuration(600);
        // Stops the previous pulse set, so two loops never animate at once.
        if (mAnimationSet != null) {
            mAnimationSet.cancel();
            mAnimationSet.end();
        }
        mAnimationSet = new AnimatorSet();
        mAnimationSet.play(fadeIn).after(fadeOut);
        // keep pulsing while the overlay is shown
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // `removeWindowForScreenShare` nulls `drawView`, so the loop stops after its
                // current cycle.
                if (drawView != null) {
                    mAnimationSet.start();
                }
            }
        });
        mAnimationSet.start();

        // Any older orientation receiver was already unregistered by the
        // `removeWindowForScreenShare` call at the start, so one receiver is active at a time.
        addOritentionChangeListner();

    }

    public BroadcastReceiver mBroadcastReceiver;

    /**
     * On each configuration change, it records the new orientation and rebuilds the overlay from
     * the cached size. The rebuild unregisters this receiver and registers a new one.
     */
    public void addOritentionChangeListner() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                    if (BoloApplication.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        oritention = Configuration.ORIENTATION_LANDSCAPE;
                        Log.d("orientation", "LANDSCAPE");
                        addWindomForScreenShare(null);
                    } else {
                        oritention = Configuration.ORIENTATION_PORTRAIT;
                        Log.d("orientation", "PORTRAIT");
                        addWindomForScreenShare(null);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        BoloApplication.getApplication().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * The view removal and the receiver removal are guarded separately, so one failing does not
     * block the other. Once both fields are null, another call does nothing.
     */
    public void removeWindowForScreenShare() {
        try {
            if (drawView != null) {
                WindowManager mWindowManager = (WindowManager) BoloApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
                mWindowManager.removeView(drawView);
                drawView = null;
            }
        } catch (Exception e) {

        }
        try {
            if (mBroadcastReceiver != null) {
                BoloApplication.getApplication().unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * The event name combines approval or denial, own screen ("SS") or "Assist", and speaker on or
     * off. Example: denied, own screen, speaker off gives "SS_request_denied_spk_off". Both
     * callers check that the model is non-null first.
     */
    private void setGoogleAnalystics(boolean isRequestAccepted) {
        if (isRequestAccepted) {

            if (screenSharingModel.isForOwnShareScreen()) {
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_approved_spk_on");
                } else {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_approved_spk_off");
                }

            } else {
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_approved_spk_on");
                } else {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_approved_spk_off");
                }
            }
        } else {

            if (screenSharingModel.isForOwnShareScreen()) {
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_denied_spk_on");
                } else {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "SS_request_denied_spk_off");
                }

            } else {
                if (Utility.isOnSpeakerMode()) {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_denied_spk_on");
                } else {
                    Utility.logEventNew(Constants.ScreenSharingCategory, "Assist_request_denied_spk_off");
                }
            }
        }
    }


}
