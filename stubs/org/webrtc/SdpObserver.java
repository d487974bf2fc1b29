// Stand-in for WebRTC's SdpObserver (org.webrtc), which cannot be had here.
package org.webrtc;

public interface SdpObserver {

    void onCreateSuccess(SessionDescription sdp);
}
