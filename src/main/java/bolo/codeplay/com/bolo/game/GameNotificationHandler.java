/*
 * Exchanges presence messages between the two parties of a call through Firebase Cloud Messaging
 * topics, each named after a digit-only phone number. The constructor registers a default-network
 * callback, refreshes the messaging token and subscribes to both numbers. onCallConncted then
 * announces this side as online. onMessageReceived handles incoming data: it marks the peer
 * online, learns this device's own number from the peer, or hands a game request to GameHandler on
 * the main thread. Outgoing payloads become Volley POSTs to the FCM send endpoint, parked in a
 * shared list and flushed into the request queue when connected or when a network becomes
 * available. cleanUp unregisters the callback, drops the pending list and clears the static
 * instance.
 */
package bolo.codeplay.com.bolo.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseService;
import bolo.codeplay.com.bolo.fcm.MyFirebaseMessagingService;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameNotificationHandler {

    /**
     * Shared instance handed out by getInstance; cleanUp sets it back to null so the next
     * getInstance builds and subscribes a new one.
     */
    public static GameNotificationHandler instance;
    /**
     * Own number in topic form; stays empty until known, and while empty the outgoing online
     * message carries an empty sender plus this device's token so the peer can reply with the
     * number.
     */
    public String myPhnNumber= "";
    public CallModel callModel;
    private ConnectivityManager connectivityManager;
    /**
     * Requests waiting for the Volley queue, guarded by this object's monitor; null after cleanUp,
     * after which new requests are dropped.
     */
    private List<JsonObjectRequest> requests = new ArrayList<>();
    /**
     * Set once an online broadcast has been handed to sending, so later broadcasts without a
     * receiver token are skipped; targeted replies ignore it.
     */
    private boolean isOnlineStatusSent = false;
    public boolean isOtherUserOnline = false;
    /**
     * Keeps the screen-sharing online message to at most one per instance.
     */
    private boolean isInformedViaWebrtc = false;
    /**
     * Peer's number in topic form, used as the FCM topic for outgoing messages and as the data
     * "to" field the peer reads as its own number.
     */
    public String otherGuyNumber;


    /**
     * A null call model leaves the object without network callback, subscriptions or model;
     * getInstance still assigns the model afterwards.
     */
    public GameNotificationHandler(CallModel callModel) {
        if (callModel!=null) {
            this.callModel = callModel;
            handleInternetConnection();
            MyFirebaseMessagingService.initToken();
            subscribeToNumber();
        }
    }

    /**
     * Builds the instance only on the first call; later calls just swap the call model, so the
     * subscribed numbers stay those of the first model until cleanUp.
     */
    public static GameNotificationHandler getInstance(CallModel callModel) {
        if (instance == null) {
            instance = new GameNotificationHandler(callModel);
        }
        instance.callModel = callModel;
        return instance;
    }

    /**
     * Normalises with the ISD code, then strips every non-digit, e.g. "+1 555-0100" becomes
     * "15550100", and subscribes to that topic. Returns the topic name, or null for null or empty
     * input, a result with no digits, or a failed subscribe call, which is recorded to
     * Crashlytics.
     */
    public String subScribeTheNumber(String number) {
        if (number != null && !number.isEmpty()) {
            String updatedNumber = Utility.updatePhoneNumberWithISDCode(BoloApplication.getApplication(), number)
                    .replaceAll("[^0-9]", "");
            if(!updatedNumber.isEmpty()){
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(updatedNumber);
                    return updatedNumber;
                } catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Subscribe Error - " + updatedNumber));
                }

            }
        }
        return null;
    }


    /**
     * Subscribes to both own and peer topics so this device receives messages sent to either; each
     * field keeps its previous value when its number is missing or subscription fails.
     */
    public void subscribeToNumber() {
        String myNumber = Utility.getPhoneNumber(callModel);
        if (myNumber!=null && !myNumber.isEmpty()) {
            String myPhone = subScribeTheNumber(myNumber);
            if (myPhone!=null) {
                myPhnNumber = myPhone;
            }
        }
        String otherNumber = callModel.getPhnNumber();
        if (otherNumber!=null && !otherNumber.isEmpty()) {
            String otherGuyPhn = subScribeTheNumber(otherNumber);
            if (otherGuyPhn!=null) {
                otherGuyNumber = otherGuyPhn;
            }
        }

    }





    public void sendNotiifcationToPlayGame(GameRequestModel gameRequestModel) {
        try {
            JSONObject notification = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("sender", myPhnNumber);
            notification.put("to","/topics/"+otherGuyNumber);
            data.put("type",Constants.GamesRequest);
            String jsonInString = new Gson().toJson(gameRequestModel);
            data.put("request",new JSONObject(jsonInString));
            notification.put("data",data);
        } catch (Exception e){}

    }

    /**
     * Routes data messages by their type field; messages with no data entries are ignored.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("firebase",remoteMessage.getData().toString());
        Log.e("firebase from",remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            String type = remoteMessage.getData().get("type");
            if (type!=null && type.equals(Constants.Games)) {
                String sender = remoteMessage.getData().get("sender");
                // An empty sender means the peer does not know its own number yet; if this side
                // does, it replies straight to the peer's token, and the reply's "to" field gives
                // the peer that number.
                if (sender.isEmpty() && myPhnNumber!=null && !myPhnNumber.isEmpty()) {
                    String senderToken = remoteMessage.getData().get("senderToken");
                    if (senderToken!=null) {
                        sendMsgForOnline(senderToken);
                    }
                }
                // A sender equal to own number is an echo of this device's own broadcast, since
                // the condition targets both topics, and is skipped. Any other sender marks the
                // peer online, and the "to" field names this device's number as the peer sees it.
                if (sender!=null && !sender.equals(myPhnNumber)) {
                    String remoteId = remoteMessage.getData().get("remoteId");
                    markUserOnline(remoteId);
                    String myNumber = remoteMessage.getData().get("to");
                    handlePhoneNumberRecivedFromFirend(myNumber);
                }
            } else if (type != null && type.equals(Constants.GamesRequest)) {
                if (GameHandler.gameHandler != null) {
                    final String gameRequest = remoteMessage.getData().get("request");
                    GameRequestModel model = new Gson().fromJson(gameRequest,GameRequestModel.class);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            GameHandler.gameHandler.addListerForGameRequest(model);
                        }
                    });
                }
            }
        }
    }

    /**
     * GameHandler is notified only on the offline-to-online transition. The screen-sharing message
     * is forwarded once, and only when a remote id longer than one character is present.
     */
    public void markUserOnline(final String remoteId) {
        if (!isOtherUserOnline) {
            isOtherUserOnline = true;
            if (GameHandler.gameHandler!=null) {
                GameHandler.gameHandler.onOtherUserCameOnline();
            }
        }
        if (ScreenSharingHandler.instance!=null &&
                !isInformedViaWebrtc && remoteId!=null && remoteId.length() > 1) {
            isInformedViaWebrtc = true;
            ScreenSharingHandler.instance.sendOnlineMsgToOtherParty(remoteId,myPhnNumber,otherGuyNumber);
        }
    }

    /**
     * Resets the flag so the next markUserOnline notifies GameHandler again.
     */
    public void markOtherUserGoesOffline() {
        isOtherUserOnline = false;
        if (GameHandler.gameHandler!=null) {
            GameHandler.gameHandler.onOtherUserGoesOffline();
        }
    }

    /**
     * Adopts the number the peer reports only while own number is still unknown; once set, later
     * calls do nothing. The number is stored as received, while subscription adds a leading plus
     * when missing, e.g. "15550100" is subscribed as "+15550100".
     */
    public void handlePhoneNumberRecivedFromFirend(String myNumber) {
        if ((myPhnNumber==null || myPhnNumber.isEmpty())
                && myNumber!=null && !myNumber.isEmpty()) {
            myPhnNumber = myNumber;
            Utility.updatePhoneNumberForCallModel(myPhnNumber,callModel);
            // Numbers of one or two characters are stored but not subscribed.
            if (myNumber.length() > 2) {
                subScribeTheNumber(!myNumber.contains("+")?"+"+myNumber : myNumber );
            }
            if (GameHandler.gameHandler!=null) {
                GameHandler.gameHandler.updateNumberAndCallModel(callModel);
            }
        }
    }


    /**
     * Passing no token makes this a broadcast, sent at most once per instance.
     */
    public void onCallConncted() {
        sendMsgForOnline(null);
    }



    /**
     * With own number known, the message goes to a condition covering both topics, or directly to
     * the given token. Without it, the message goes to the peer's topic with an empty sender and
     * this device's token, which is fetched first when not cached.
     */
    private void sendMsgForOnline(final String receiverToken) {
        if (!isOnlineStatusSent || receiverToken!=null) {
            try {
                final JSONObject notification = new JSONObject();
                final JSONObject data = new JSONObject();
                data.put("type", Constants.Games);
                data.put("to", otherGuyNumber);
                if (myPhnNumber != null && !myPhnNumber.isEmpty()) {
                    data.put("sender", myPhnNumber);
                    if (receiverToken==null) {
                        notification.put("condition", "'" + otherGuyNumber + "' in topics || '" + myPhnNumber + "' in topics");
                    } else {
                        notification.put("to",receiverToken);
                    }
                } else {
                    data.put("sender", "");
                    notification.put("to", "/topics/" + otherGuyNumber);
                    // On a successful token fetch the message is sent from the listener with the
                    // token; on a failed fetch it is sent without one.
                    if (MyFirebaseMessagingService.token == null || MyFirebaseMessagingService.token.isEmpty()) {
                        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                try {
                                    MyFirebaseMessagingService.token = instanceIdResult.getToken();
                                    data.put("senderToken", MyFirebaseMessagingService.token);
                                    notification.put("data", data);
                                    sendFirebaseNotificationForJson(notification);
                                    isOnlineStatusSent = true;
                                } catch (Exception e){
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                try {
                                    notification.put("data", data);
                                    sendFirebaseNotificationForJson(notification);
                                    isOnlineStatusSent = true;
                                } catch (Exception e1){
                                }
                            }
                        });
                        // Returning here keeps the method from also sending a tokenless copy
                        // before the asynchronous fetch finishes.
                        return;
                    } else {
                        data.put("senderToken", MyFirebaseMessagingService.token);
                    }
                }
                notification.put("data", data);
                sendFirebaseNotificationForJson(notification);
                isOnlineStatusSent = true;
            } catch (Exception e) {

            }
        }
    }


    /**
     * Adds the screen-sharing remote id to the data object when one exists, so the receiver can
     * pass it to markUserOnline.
     */
    private void sendFirebaseNotificationForJson(JSONObject notification) {
        if (ScreenSharingHandler.instance!=null &&
                ScreenSharingHandler.instance.remoteId!=null) {
            try {
                JSONObject data = (JSONObject) notification.get("data");
                data.put("remoteId",ScreenSharingHandler.getInstance().remoteId);
            } catch (Exception e) {

            }

        }
        Log.e("firebase sent",notification.toString());

        // Responses and errors are only logged; a failed send is not retried or re-queued.
        JsonObjectRequest request = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", notification, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("firebase sent","sent");
                } catch(Exception e){}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error!=null) {
                    try {
                        Log.e("firebase sent ERROR",error.getLocalizedMessage());
                    } catch (Exception e){

                    }

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "key="+"YOUR_FCM_SERVER_KEY");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        // Queued requests are flushed now if online, otherwise when the network comes back
        synchronized (this) {
            // A null list means cleanUp already ran, so the request is discarded.
            if (requests != null) {
                requests.add(request);
            }
        }
        if (Utility.isConnected(false,false)) {
            cleanPendingQueue();
        }
    }

    /**
     * Moves every pending request into the shared Volley queue and starts a fresh list. Being
     * synchronized on this object, it cannot interleave with the add in
     * sendFirebaseNotificationForJson.
     */
    private synchronized void cleanPendingQueue() {
        RequestQueue requestQueue = BaseService.getRequestQueue(BoloApplication.getApplication());
        if (requests != null) {
            for (JsonObjectRequest request : requests) {
                requestQueue.add(request);
            }
            requests = new ArrayList<>();
        }
    }




    /**
     * Only onAvailable acts, flushing requests queued while offline.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            cleanPendingQueue();
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }
    };

    /**
     * The connectivityManager field doubles as the marker that the callback is already registered,
     * so registration happens once per instance.
     */
    private void handleInternetConnection() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager)
                    BoloApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    /**
     * Leaves only the peer's topic; the subscription to own number is kept.
     */
    private void unSubscribeToUnwanterNotifcation() {
        if (otherGuyNumber!=null && !otherGuyNumber.isEmpty()) {
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(otherGuyNumber);
            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(new Exception("UnSubscribe Error - "+otherGuyNumber));
            }

        }
    }

    /**
     * Tears down in order: peer topic, network callback, pending list, static instance, call
     * model, then screen sharing, whose failure is ignored.
     */
    public void cleanUp() {
        unSubscribeToUnwanterNotifcation();
        if (connectivityManager!=null && networkCallback!=null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
            networkCallback = null;
        }
        synchronized (this) {
            requests = null;
        }
        instance = null;
        callModel = null;
        try {
            if (ScreenSharingHandler.instance!=null) {
                ScreenSharingHandler.instance.cleanUp(false);
            }
        } catch (Exception e){

        }

    }
}
