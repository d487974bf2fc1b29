// Stand-in for WebRTC's VideoCapturer (org.webrtc), which cannot be had here.
package org.webrtc;

public interface VideoCapturer {

    /** Starts sending frames of the given size and rate to the track it was connected to. */
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    /** Connects the capturer to the track that receives its frames. */
    void setTrack(VideoTrack track);
}
