/*
 * Records call audio from the voice communication source as AMR-NB in a 3GP container under
 * .bolo/BoloVoiceRecorder/Audios on external storage. Callers set a file name and an optional
 * Listener, call startRecording, then call stopRecording. The listener hears the start and gets
 * the output path at the end.
 */
package bolo.codeplay.com.bolo.CallRecorder;

import android.media.MediaRecorder;
import android.os.Environment;

import bolo.codeplay.com.bolo.utils.Helper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Recorder {

    private static List<String> supportedDeviceList = new ArrayList<>(Arrays.asList(
            "samsung",
            "hmd global",
            "nokia",
            "sony",
            "motorola",
            "lenovo"
    ));

    /**
     * Non-null only between startRecording and the release in stopRecording or after a failed
     * start.
     */
    private MediaRecorder mRecorder;

    public interface Listener {
        void onRecordingStart();

        void onRecordingStop(String data);
    }

    private Listener listener;
    private String path = null;
    private String fileName = null;
    private boolean isStarted = false;
    private String date;
    private String name;

    public static boolean hasSupported(String device) {
        device.toLowerCase();

        return false;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * MediaRecorder needs the source and format set before the output file and encoder, and
     * prepare before start; any other order throws IllegalStateException.
     */
    public void startRecording() {
        mRecorder = new MediaRecorder();

        mRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        File sdCard = Environment.getExternalStorageDirectory();

        File file = new File(sdCard.getAbsolutePath() + "/.bolo/BoloVoiceRecorder/Audios");
        if (!file.exists()) {
            file.mkdirs();
        }

        // The name is the file name, then the time from Helper.convertDate with pattern _hh_mm,
        // then .mp3; an unset file name is written as "null".
        path = sdCard.getAbsolutePath() + "/.bolo/BoloVoiceRecorder/Audios/" + getFileName() + Helper.convertDate(String.valueOf(System.currentTimeMillis()), "_hh_mm") + ".mp3";
        name = getFileName() + "";
        date = Helper.convertDate(String.valueOf(System.currentTimeMillis()), "dd/MM/yyyy   hh:mm") + "";
        mRecorder.setOutputFile(path);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
            mRecorder.start();

            isStarted = true;

            if (listener != null) {
                listener.onRecordingStart();
            }
        } catch (IOException e) {
            // A failed prepare or start releases the recorder, leaves isStarted false and skips
            // the listener.
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Any failure here is logged and the recorder released, including a call when no recording
     * was started. In that
     * case the listener is not called and isStarted is left as it was. mRecorder is cleared either
     * way.
     */
    public void stopRecording() {
        try {
            mRecorder.stop();
            mRecorder.release();

            if (listener != null) {
                // Receives the path built by the last startRecording.
                listener.onRecordingStop(path);
            }

            isStarted = false;
        } catch (Exception e) {
            e.printStackTrace();
            if (mRecorder != null) {
                mRecorder.release();
            }
        }

        mRecorder = null;
    }
}
