// Stand-in for WebRTC's ScreenCapturerAndroid (org.webrtc), which cannot be had here. It holds the
// MediaProjection grant and tells the app's callback when capturing ends; with no WebRTC engine
// here, the frames it reports carry only the size.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {

    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private VideoTrack track;
    private boolean capturing;
    private boolean disposed;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void setTrack(VideoTrack track) {
        this.track = track;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (disposed) {
            throw new IllegalStateException("capturer disposed");
        }
        capturing = true;
        if (track != null) {
            track.onFrame(new VideoRenderer.I420Frame(width, height, 0));
        }
    }

    /** Stopping ends the projection, which the app learns of through its callback. */
    @Override
    public synchronized void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        if (mediaProjectionCallback != null) {
            mediaProjectionCallback.onStop();
        }
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
    }
}
