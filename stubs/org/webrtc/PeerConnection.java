// Stand-in for WebRTC's PeerConnection (org.webrtc), which cannot be had here. There is no network
// media engine: connections live in this process. An offer or answer names its connection, and
// once each side has set the other's description they are linked, each side's observer gets the
// other's streams and the connection reports CONNECTED. Closing one side disconnects the other.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PeerConnection {

    public enum IceConnectionState {
        NEW, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);
    }

    private static final String PREFIX = "in-process-peer:";
    private static final Map<String, PeerConnection> OPEN = new ConcurrentHashMap<>();

    private final String token = UUID.randomUUID().toString();
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private PeerConnection remote;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
        OPEN.put(token, this);
    }

    public synchronized boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void createOffer(SdpObserver sdpObserver) {
        // The callback runs at once on the calling thread, and the description holds only a marker
        // and this connection's token, unlike WebRTC, which reports real SDP text later from its
        // signalling thread.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, PREFIX + token));
    }

    public void createAnswer(SdpObserver sdpObserver) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, PREFIX + token));
    }

    /**
     * This does nothing in this stub, unlike WebRTC, which applies the local description and
     * reports success or failure to an SdpObserver.
     */
    public void setLocalDescription(SessionDescription sdp) {
    }

    /** Links this connection with the one the description names and shares the streams. */
    public void setRemoteDescription(SessionDescription sdp) {
        // A description that is not recognised is silently ignored here, unlike WebRTC, which
        // reports the failure to an SdpObserver.
        if (sdp == null || sdp.description == null || !sdp.description.startsWith(PREFIX)) {
            return;
        }
        PeerConnection other = OPEN.get(sdp.description.substring(PREFIX.length()));
        if (other == null || other == this || state == IceConnectionState.CLOSED) {
            return;
        }
        boolean linked;
        synchronized (this) {
            remote = other;
            linked = other.remote == this;
        }
        if (linked) {
            other.connectTo(this);
            connectTo(other);
        }
    }

    private void connectTo(PeerConnection other) {
        List<MediaStream> streams;
        synchronized (other) {
            streams = new ArrayList<>(other.localStreams);
        }
        for (MediaStream stream : streams) {
            observer.onAddStream(stream);
        }
        state = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    public IceConnectionState iceConnectionState() {
        return state;
    }

    public void close() {
        if (state == IceConnectionState.CLOSED) {
            return;
        }
        state = IceConnectionState.CLOSED;
        OPEN.remove(token);
        PeerConnection other;
        synchronized (this) {
            other = remote;
            remote = null;
        }
        if (other != null) {
            other.onRemoteClosed(this);
        }
    }

    private void onRemoteClosed(PeerConnection closed) {
        List<MediaStream> streams;
        synchronized (this) {
            if (remote != closed) {
                return;
            }
            remote = null;
        }
        synchronized (closed) {
            streams = new ArrayList<>(closed.localStreams);
        }
        if (state == IceConnectionState.CLOSED) {
            return;
        }
        for (MediaStream stream : streams) {
            observer.onRemoveStream(stream);
        }
        state = IceConnectionState.DISCONNECTED;
        observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
    }
}
