// Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc), which cannot be had here: a SurfaceView
// that receives a video track's frames and reports the first frame and size changes.
package org.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        initialized = true;
        firstFrameRendered = false;
    }

    public void release() {
        initialized = false;
        rendererEvents = null;
    }

    @Override
    public void renderFrame(final VideoRenderer.I420Frame frame) {
        if (!initialized) {
            return;
        }
        // Only the renderer events are run here, on the main thread, and no pixels are drawn,
        // unlike WebRTC, which draws each frame onto the surface.
        new Handler(Looper.getMainLooper()).post(() -> {
            RendererCommon.RendererEvents events = rendererEvents;
            if (!firstFrameRendered) {
                firstFrameRendered = true;
                if (events != null) {
                    events.onFirstFrameRendered();
                }
            }
            if (frame.width != frameWidth || frame.height != frameHeight || frame.rotationDegree != frameRotation) {
                frameWidth = frame.width;
                frameHeight = frame.height;
                frameRotation = frame.rotationDegree;
                if (events != null) {
                    events.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation);
                }
                requestLayout();
            }
        });
    }
}
