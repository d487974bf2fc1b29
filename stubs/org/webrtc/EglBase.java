// Stand-in for WebRTC's EglBase (org.webrtc), which cannot be had here: the shared drawing context
// handed to renderers.
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
