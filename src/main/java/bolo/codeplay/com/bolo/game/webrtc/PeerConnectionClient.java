/*
 * Builds the WebRTC pieces of a screen-sharing session from one PeerConnectionParameters. A single
 * PeerConnectionFactory, owned by the client, creates each peer connection and the local media
 * stream. createLocalMediaStream reads the parameters to decide what is sent. It returns null for
 * a receive-only side. Otherwise it returns audio and, when video is enabled and a capturer is
 * given, video, and it starts the capturer.
 */
package bolo.codeplay.com.bolo.game.webrtc;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;

/**
 * Makes the peer connections and the local media stream of a screen-sharing session from its
 * PeerConnectionParameters.
 */
public class PeerConnectionClient {

    /**
     * Frame rate used when videoFps is zero or negative. For example, videoFps 0 starts capture at
     * 30 fps.
     */
    private static final int DEFAULT_FPS = 30;

    /**
     * The session settings: what is sent (video, audio), the capture size and rate, the codecs and
     * the audio-processing switches. receiveOnly is set by the side that only views.
     */
    public static class PeerConnectionParameters {
        /**
         * With a non-null capturer, decides whether the local stream gets a video track.
         */
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        /**
         * Width, height and fps are passed to startCapture; no other shown code reads the rest of
         * the capture and codec settings.
         */
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final DataChannelParameters dataChannelParameters;
        public final int videoStartBitrate;
        /**
         * When true, createLocalMediaStream returns null before any track is made or capture
         * starts.
         */
        public final boolean receiveOnly;

        /**
         * All arguments are positional, and many are booleans or ints of the same type. A swapped
         * pair still compiles and silently changes the session.
         */
        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing,
                                        int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                                        boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                                        String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean saveInputAudioToFile,
                                        boolean useOpenSLES, boolean disableBuiltInAEC, boolean disableBuiltInAGC,
                                        boolean disableBuiltInNS, boolean disableWebRtcAGCAndHPF,
                                        DataChannelParameters dataChannelParameters, int videoStartBitrate, boolean receiveOnly) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.dataChannelParameters = dataChannelParameters;
            this.videoStartBitrate = videoStartBitrate;
            this.receiveOnly = receiveOnly;
        }
    }

    /** Data-channel settings; the app passes none. */
    public static class DataChannelParameters {
    }

    private final PeerConnectionParameters params;
    /**
     * Every connection and stream of this client comes from this one factory.
     */
    private final PeerConnectionFactory factory = new PeerConnectionFactory();

    public PeerConnectionClient(PeerConnectionParameters params) {
        this.params = params;
    }

    /**
     * Each call makes a new connection, which reports its events to the given observer.
     */
    public PeerConnection createPeerConnection(PeerConnection.Observer observer) {
        return factory.createPeerConnection(observer);
    }

    /**
     * The stream this side sends: the capturer's video at the configured size (when video is on
     * and a capturer is given) and a microphone track. Null for a receive-only session.
     */
    public MediaStream createLocalMediaStream(VideoCapturer videoCapturer) {
        if (params.receiveOnly) {
            // The capturer is left untouched here, so a viewer never starts capturing.
            return null;
        }
        // The stream and track ids are fixed strings, so every stream built by this client carries
        // the same ids.
        MediaStream stream = factory.createLocalMediaStream("ARDAMS");
        // If video is off or no capturer is given, the stream carries audio only.
        if (params.videoCallEnabled && videoCapturer != null) {
            stream.addTrack(factory.createVideoTrack("ARDAMSv0", videoCapturer));
            // The track is added before capture starts, so frames go to a track that is already in
            // the stream.
            videoCapturer.startCapture(params.videoWidth, params.videoHeight, params.videoFps > 0 ? params.videoFps : DEFAULT_FPS);
        }
        // Every stream that is returned gets this audio track, with or without video.
        stream.addTrack(factory.createAudioTrack("ARDAMSa0"));
        return stream;
    }
}
