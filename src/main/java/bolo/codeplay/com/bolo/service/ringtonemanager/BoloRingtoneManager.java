/*
 * Keeps one shared ringtone player and the volume state around it.
 * updateDefaultSettingAndPauseAudio saves the music and ring volumes once and changes them,
 * startRingtone loops the device's default ringtone, and pauseRingtone stops it. cleanUpEverything
 * releases the player and restores the saved volumes through resetStreamIndex. The value -1 in
 * both saved fields means nothing is saved, which keeps the save and restore from each running
 * twice in a row.
 */
package bolo.codeplay.com.bolo.service.ringtonemanager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;

import java.io.IOException;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.service.audiomanager.BoloAudioManager;

public class BoloRingtoneManager {

    /**
     * Volume levels saved before they were changed; -1 marks that no save is pending.
     */
    private int musicSound = -1;
    private int ringSound = -1;
    private MediaPlayer mediaPlayer;
    private static BoloRingtoneManager ringtoneManager = new BoloRingtoneManager();


    /**
     * Builds a new instance when cleanUpEverything has cleared the static reference.
     */
    public static BoloRingtoneManager sharedInstance() {
        if( ringtoneManager == null) {
            ringtoneManager = new BoloRingtoneManager();
        }
        return ringtoneManager;
    }

    public void cleanUpEverything() {
        if( mediaPlayer != null ) {
            mediaPlayer.stop();;
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The next sharedInstance call gets a fresh manager, while this object still restores its
        // own saved volumes on the next line.
        ringtoneManager = null;
        resetStreamIndex();
    }

    public void resetStreamIndex() {

        // Restores only after a save, then sets both fields back to -1 so a second call changes
        // nothing.
        if( musicSound > -1 || ringSound > -1 ) {
            BoloAudioManager.setAudioStreamVolumeForStream(BoloApplication.getApplication(), AudioManager.STREAM_RING, ringSound);
            BoloAudioManager.setAudioStreamVolumeForStream(BoloApplication.getApplication(), AudioManager.STREAM_MUSIC, musicSound);

            musicSound = -1;
            ringSound = -1;

        }
    }

    public void pauseRingtone(boolean removeEverything) {
        if( mediaPlayer != null ) {
            mediaPlayer.stop();
        }
    }

    public void updateDefaultSettingAndPauseAudio() {
        // Save the current volumes once, then mute music and raise the ringer to maximum
        if( musicSound <= -1 && ringSound <= -1 ) {
            musicSound = BoloAudioManager.getAudioStreamVolumeForStream(AudioManager.STREAM_MUSIC, BoloApplication.getApplication());
            ringSound = BoloAudioManager.getAudioStreamVolumeForStream(AudioManager.STREAM_RING, BoloApplication.getApplication());

            BoloAudioManager.setAudioStreamVolumeForStream(BoloApplication.getApplication(), AudioManager.STREAM_MUSIC, -100);

            AudioManager audio = BoloAudioManager.audioManager(BoloApplication.getApplication());
            int streamMaxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
            BoloAudioManager.setAudioStreamVolumeForStream(BoloApplication.getApplication(), AudioManager.STREAM_RING, streamMaxVolume);
        }
    }

    public boolean startRingtone() {
        if( mediaPlayer == null ) {
            // create returns null when the default ringtone cannot be opened, which is reported as
            // false.
            mediaPlayer = MediaPlayer.create(BoloApplication.getApplication(), Settings.System.DEFAULT_RINGTONE_URI);
            if( mediaPlayer == null ) {
                return false;
            }
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            return true;
        } else if( !mediaPlayer.isPlaying() ){
            try {
                // A MediaPlayer stopped by pauseRingtone has to be prepared again before start can
                // be called; this restart path returns false even when playback resumes.
                mediaPlayer.prepare();
            } catch (IOException e) {
                return false;
            }
            mediaPlayer.start();
        }
        return false;
    }
}
