package bolo.codeplay.com.bolo.service.audiomanager;

import android.content.Context;
import android.media.AudioManager;

/**
 * Small access to the system AudioManager: the manager itself and stream volumes. A volume to set
 * is kept within 0 and the stream's maximum; a refused change (Do Not Disturb) is ignored.
 */
public class BoloAudioManager {

    public static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getAudioStreamVolumeForStream(int stream, Context context) {
        return audioManager(context).getStreamVolume(stream);
    }

    public static void setAudioStreamVolumeForStream(Context context, int stream, int volume) {
        AudioManager manager = audioManager(context);
        int max = manager.getStreamMaxVolume(stream);
        try {
            manager.setStreamVolume(stream, Math.max(0, Math.min(volume, max)), 0);
        } catch (SecurityException ignored) {
        }
    }
}
