// Stand-in for WebRTC's PeerConnectionFactory (org.webrtc), which cannot be had here: it makes the
// local stream, its tracks and the connections of the in-process PeerConnection stand-in.
package org.webrtc;

public class PeerConnectionFactory {

    public PeerConnection createPeerConnection(PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    /** A video track fed by the capturer. */
    public VideoTrack createVideoTrack(String id, VideoCapturer capturer) {
        VideoTrack track = new VideoTrack(id);
        capturer.setTrack(track);
        return track;
    }

    public AudioTrack createAudioTrack(String id) {
        return new AudioTrack(id);
    }
}
