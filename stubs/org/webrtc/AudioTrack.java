// Stand-in for WebRTC's AudioTrack (org.webrtc), which cannot be had here.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }
}
