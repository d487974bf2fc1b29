/*
 * Plays the device's default phone ringtone through one shared MediaPlayer subclass: create()
 * hands out the instance, and play() looks up the default ringtone URI, sets it as the data
 * source, prepares synchronously and starts playback.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

public class RingtoneHelper extends MediaPlayer {
    /**
     * Shared instance, created lazily by create() and returned on each later call.
     */
    private static RingtoneHelper instance;

    private static Uri getDefaultRingtoneUri(Context context) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        RingtoneManager.getRingtone(context, uri);
        return uri;
    }

    public static Ringtone getDefaultRingtone(Context context) {
        return RingtoneManager.getRingtone(context, RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE));
    }

    public static RingtoneHelper create() {
        if (instance == null)
            instance = new RingtoneHelper();
        return instance;
    }

    public void play(Context context) {
        try {
            setDataSource(context, getDefaultRingtoneUri(context));
            // prepare() blocks until the media is ready, and start() needs that prepared state.
            prepare();
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
