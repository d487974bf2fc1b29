// Stand-in for WebRTC's (older) VideoRenderer (org.webrtc), which cannot be had here: it connects a
// video track to a view that draws its frames.
package org.webrtc;

public class VideoRenderer {

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** One video frame: its size and rotation (pixel data is not carried by this stand-in). */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
        }
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
