// Stand-in for WebRTC's VideoTrack (org.webrtc), which cannot be had here: it hands the frames of
// its capturer to the renderers added to it.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {

    private final List<VideoRenderer> renderers = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }

    /** Passes a captured frame on to every renderer while the track is enabled. */
    void onFrame(VideoRenderer.I420Frame frame) {
        if (!enabled()) {
            return;
        }
        for (VideoRenderer renderer : renderers) {
            renderer.callbacks.renderFrame(frame);
        }
    }
}
