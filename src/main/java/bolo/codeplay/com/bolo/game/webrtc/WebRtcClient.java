package bolo.codeplay.com.bolo.game.webrtc;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The screen-sharing connection: a socket to the signalling server (own id, rooms named after phone
 * numbers, direct messages, pairing codes) and one peer connection per remote id. The side that
 * shares answers an "init" from a viewer with an offer carrying its local stream; the viewer
 * answers, and its listener gets the remote stream.
 */
public class WebRtcClient {

    private static final String TAG = "WebRtcClient";
    /** The signalling server; a shared screen is also viewable in a browser at this host plus the sharer's id. */
    private static final String SERVER_HOST = "https://screenshare.appserver.example/";
    private static final int MAX_PEER = 2;

    public interface RtcListener {
        /** Our own id on the server, after every (re)connect. */
        void onReady(String remoteId);

        /** "CONNECTED" or "DISCONNECTED", for the media connection with a peer. */
        void onStatusChanged(String newStatus);

        void onLocalStream(MediaStream localStream);

        void onAddRemoteStream(MediaStream remoteStream, int endPoint);

        void onRemoveRemoteStream(int endPoint);

        /** A peer offered its stream. */
        void onCall(String remoteEndPoint);

        /** A peer ended the session. */
        void onHandup();

        /** Returns true when the message was handled; otherwise it is treated as WebRTC signalling. */
        boolean onMessage(JSONObject jsonObject);

        void onRoomMessage(Object message);

        void onUniqueNumber(Object message);

        void connectToCodeRequest(Object message);

        void connectToCodeResponse(Object message);

        /**
         * The peer went away, or (isForClearingOldConnection) our own reconnect dropped the
         * sessions of the old id.
         */
        void unPairedToUser(Object request, boolean isForClearingOldConnection);
    }

    /** A remote side: its id, the slot its stream is reported under, and the media connection. */
    public class Peer implements SdpObserver, PeerConnection.Observer {
        public final String id;
        public final int endPoint;
        PeerConnection pc;
        /** Set while the listener holds this peer's stream. */
        boolean hasRemoteStream;

        Peer(String id, int endPoint) {
            this.id = id;
            this.endPoint = endPoint;
        }

        /** Makes the media connection on first use, sending our local stream if there is one. */
        PeerConnection connection() {
            if (pc == null) {
                if (peerConnectionClient == null) {
                    initPeerConnection();
                }
                pc = peerConnectionClient.createPeerConnection(this);
                if (mLocalMediaStream != null) {
                    pc.addStream(mLocalMediaStream);
                }
            }
            return pc;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("type", sdp.type.canonicalForm());
                payload.put("sdp", sdp.description);
                sendMessage(id, sdp.type.canonicalForm(), payload);
                pc.setLocalDescription(sdp);
            } catch (Exception e) {
                Log.e(TAG, "offer/answer not sent", e);
            }
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED
                    || newState == PeerConnection.IceConnectionState.FAILED) {
                removePeer(id);
                mListener.onStatusChanged("DISCONNECTED");
            } else if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                mListener.onStatusChanged("CONNECTED");
            }
        }

        @Override
        public void onAddStream(MediaStream stream) {
            hasRemoteStream = true;
            mListener.onAddRemoteStream(stream, endPoint + 1);
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            if (hasRemoteStream) {
                hasRemoteStream = false;
                mListener.onRemoveRemoteStream(endPoint + 1);
            }
        }

        boolean isConnected() {
            return pc != null && pc.iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED;
        }
    }

    public Socket mSocket;
    public MediaStream mLocalMediaStream;
    /** Base address of the browser viewer: the shared link is this plus the sharer's id. */
    public String conectedHost = SERVER_HOST;
    /** True from start() until the session is cleared. */
    public boolean isInProcess = false;
    public final Map<String, Peer> peers = new ConcurrentHashMap<>();

    private final boolean[] endPoints = new boolean[MAX_PEER];
    private RtcListener mListener;
    private PeerConnectionClient.PeerConnectionParameters mPeerConnParams;
    private PeerConnectionClient peerConnectionClient;
    private VideoCapturer videoCapturer;

    public WebRtcClient(Context context, RtcListener listener, boolean connectNow) {
        mListener = listener;
        if (connectNow) {
            setupSocket(context, listener);
        }
    }

    /**
     * (Re)connects to the server with a fresh socket. Sessions of an earlier socket cannot
     * survive the new id, so they are cleared and the listener is told.
     */
    public synchronized void setupSocket(Context context, RtcListener listener) {
        mListener = listener;
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
            if (!peers.isEmpty()) {
                clearPeerConnection();
                mListener.unPairedToUser(null, true);
            }
        }
        final Socket socket = IO.socket(SERVER_HOST);
        socket.on("id", args -> mListener.onReady(String.valueOf(args[0])));
        socket.on("message", args -> onSocketMessage((JSONObject) args[0]));
        socket.on("roomMessage", args -> mListener.onRoomMessage(args[0]));
        socket.on("uniqueNumber", args -> mListener.onUniqueNumber(args[0]));
        socket.on("connectToCodeRequest", args -> mListener.connectToCodeRequest(args[0]));
        socket.on("connectToCodeResponse", args -> mListener.connectToCodeResponse(args[0]));
        socket.on("unPaired", args -> {
            String id = ((JSONObject) args[0]).optString("remoteId");
            if (peers.containsKey(id)) {
                mListener.unPairedToUser(args[0], false);
            }
        });
        mSocket = socket;
        socket.connect();
    }

    /** The app's own messages go to the listener first; the rest is the offer/answer exchange. */
    private void onSocketMessage(JSONObject json) {
        if (mListener.onMessage(json)) {
            return;
        }
        String from = json.optString("from");
        String type = json.optString("type");
        JSONObject payload = json.optJSONObject("payload");
        try {
            switch (type) {
                case "init": {
                    Peer peer = addPeer(from);
                    if (peer != null) {
                        peer.connection().createOffer(peer);
                    }
                    break;
                }
                case "offer": {
                    Peer peer = addPeer(from);
                    if (peer != null && payload != null) {
                        mListener.onCall(from);
                        PeerConnection pc = peer.connection();
                        pc.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, payload.optString("sdp")));
                        pc.createAnswer(peer);
                    }
                    break;
                }
                case "answer": {
                    Peer peer = peers.get(from);
                    if (peer != null && payload != null) {
                        peer.connection().setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, payload.optString("sdp")));
                    }
                    break;
                }
                case "end":
                    removePeer(from);
                    mListener.onHandup();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "signalling message not handled: " + type, e);
        }
    }

    /** The peer for the id, made with the first free slot; null when all slots are taken. */
    private synchronized Peer addPeer(String id) {
        Peer peer = peers.get(id);
        if (peer != null) {
            return peer;
        }
        for (int i = 0; i < MAX_PEER; i++) {
            if (!endPoints[i]) {
                endPoints[i] = true;
                peer = new Peer(id, i);
                peers.put(id, peer);
                return peer;
            }
        }
        return null;
    }

    public void joinRoom(String room) {
        if (mSocket != null) {
            mSocket.emit("joinRoom", room);
        }
    }

    /** Sent to the other members of the room named in the message. */
    public void sendRoomMessage(JSONObject message) {
        if (mSocket != null) {
            mSocket.emit("roomMessage", message);
        }
    }

    /** Sends {to, type, payload} to one peer id through the server. */
    public void sendMessage(String to, String type, JSONObject payload) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("to", to);
        message.put("type", type);
        message.put("payload", payload);
        if (mSocket != null) {
            mSocket.emit("message", message);
        }
    }

    /** Remembers the peer id so that its media connection can follow. */
    public void pairWithId(String id) {
        if (id != null && !id.isEmpty()) {
            addPeer(id);
        }
    }

    public synchronized void removePeer(String id) {
        if (id == null) {
            return;
        }
        Peer peer = peers.remove(id);
        if (peer == null) {
            return;
        }
        endPoints[peer.endPoint] = false;
        if (peer.pc != null) {
            PeerConnection pc = peer.pc;
            peer.pc = null;
            pc.close();
        }
        peer.onRemoveStream(null);
    }

    /** Closes every peer connection and ends the session; the socket stays connected. */
    public void clearPeerConnection() {
        for (String id : peers.keySet()) {
            removePeer(id);
        }
        isInProcess = false;
        mLocalMediaStream = null;
        cleanUpVideoCapture();
    }

    /** Asks the server for the 5-digit code others can pair with; it comes back in onUniqueNumber. */
    public void getUniqueNumber() {
        if (mSocket != null) {
            mSocket.emit("getUniqueNumber");
        }
    }

    /** {code, remoteId, phoneNumber}: pairs with the owner of the code; see connectToCodeResponse. */
    public void connectToCode(JSONObject request) {
        if (mSocket != null) {
            mSocket.emit("connectToCode", request);
        }
    }

    public void setmPeerConnParams(PeerConnectionClient.PeerConnectionParameters params) {
        mPeerConnParams = params;
    }

    public void setVideoCapturer(VideoCapturer capturer) {
        videoCapturer = capturer;
    }

    /** Prepares the connections for the parameters set last. */
    public void initPeerConnection() {
        if (mPeerConnParams == null) {
            mPeerConnParams = new PeerConnectionClient.PeerConnectionParameters(false, false, false,
                    0, 0, 0, 0, "VP8", false, false, 0, "OPUS", false, false, false, false,
                    false, false, false, false, null, 0, true);
        }
        peerConnectionClient = new PeerConnectionClient(mPeerConnParams);
    }

    /**
     * Starts a session under the given name. The sharing side (isSharer) starts capturing and
     * offers its stream to every viewer that sends "init".
     */
    public void start(String name, boolean isSharer) {
        isInProcess = true;
        if (isSharer) {
            if (peerConnectionClient == null) {
                initPeerConnection();
            }
            mLocalMediaStream = peerConnectionClient.createLocalMediaStream(videoCapturer);
            if (mLocalMediaStream != null) {
                mListener.onLocalStream(mLocalMediaStream);
            }
        }
        try {
            JSONObject message = new JSONObject();
            message.put("name", name);
            message.put("isSharer", isSharer);
            if (mSocket != null) {
                mSocket.emit("readyToStream", message);
            }
        } catch (Exception e) {
            Log.e(TAG, "start not sent", e);
        }
    }

    public void cleanUpVideoCapture() {
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
    }

    /** The id of the peer whose media connection is up, or null. */
    public String getConnectedPeerId() {
        for (Peer peer : peers.values()) {
            if (peer.isConnected()) {
                return peer.id;
            }
        }
        return null;
    }

    /** Ends every session and leaves the server. */
    public void destroy() {
        clearPeerConnection();
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
            mSocket = null;
        }
    }
}
