package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * Silences the ringtone and later restores the previous ringer state.
 */
final class RingSilencer {

    private RingSilencer() {
    }

    private static final String TAG = "VaniVoiceAnswer";
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_VOL = "silenced_ring_volume";
    private static final String KEY_MODE = "silenced_ringer_mode";
    private static final String KEY_UNMUTE_SYSTEM = "silenced_unmute_system";
    private static final String KEY_UNMUTE_NOTIFICATION = "silenced_unmute_notification";

    /** Is the phone really silent now, as the system reports it? */
    private static boolean isSilent(AudioManager am) {
        try {
            // Vibrate or silent ringer mode counts as silent. An exception counts as not silent,
            // so the next step is tried.
            if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) return true;
            if (am.isStreamMute(AudioManager.STREAM_RING)) return true;
            return am.getStreamVolume(AudioManager.STREAM_RING) == 0;
        } catch (Throwable t) { return false; }
    }

    /** Logs the step that silenced the ringer; always true. */
    private static boolean log(String how) {
        VaLog.d(TAG, "silent: " + how);
        VaEvents.event("Va_silent_ok");
        return true;
    }

    /**
     * Every change in its own {@code try}, so a failing step does not cut the steps
     * below it.
     * @param target the loudness to remember, or less than 0 to read it off the device
     */
    public static boolean silence(Context c, int target) {
        Context app = c.getApplicationContext();
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return false;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, 0);
        try {
            // Only the first silence before a restore saves state. A repeated call keeps the
            // original volume and mode instead of saving the already muted ones.
            if (!prefs.contains(KEY_VOL)) {
                // A target of 5 is stored as 5. A target of -1 stores the current ring volume.
                int cur = target >= 0 ? target : am.getStreamVolume(AudioManager.STREAM_RING);
                prefs.edit()
                        .putInt(KEY_VOL, cur)
                        .putInt(KEY_MODE, am.getRingerMode())
                        .apply();
            }
        } catch (Throwable t) { }

        // first: mute the ring stream
        try {
            // The steps escalate and stop once the system reports silence, so the lightest change
            // that works is the one made.
            am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE, 0);
        } catch (Throwable t) { }
        if (isSilent(am)) return log("muted ring stream");

        // then: set the ring volume to zero
        try {
            am.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        } catch (Throwable t) { }
        if (isSilent(am)) return log("ring volume 0");

        // last: switch to vibrate
        try {
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } catch (Throwable t) { }
        if (isSilent(am)) return log("vibrate mode");

        VaLog.d(TAG, "silent: could not silence the ringtone on this phone");
        VaEvents.event("Va_silent_failed");
        return false;
    }

    /**
     * Marks the system and/or notification streams to be unmuted on restore, and
     * restores at once when no call is ringing.
     */
    public static void alsoUnmuteLater(Context c, boolean unmuteSystem, boolean unmuteNotification) {
        SharedPreferences.Editor e = c.getApplicationContext()
                .getSharedPreferences(PREFS, 0).edit();
        if (unmuteSystem) e.putBoolean(KEY_UNMUTE_SYSTEM, true);
        if (unmuteNotification) e.putBoolean(KEY_UNMUTE_NOTIFICATION, true);
        e.apply();

        // While a call rings, the markers wait for the restore after it. Otherwise the full
        // restore runs now, ring volume included if one is stored.
        if (!CallController.isRinging(c)) restore(c);
    }

    /**
     * Gives back the ringer mode and ring volume taken by {@link #silence}, unmutes the marked
     * streams, and clears the stored markers so a later call finds none.
     */
    public static void restore(Context c) {
        Context app = c.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, 0);
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            try {
                if (prefs.getBoolean(KEY_UNMUTE_SYSTEM, false)) {
                    am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
                }
                if (prefs.getBoolean(KEY_UNMUTE_NOTIFICATION, false)) {
                    am.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_UNMUTE, 0);
                }
            } catch (Throwable t) { }
        }
        // The markers are cleared even when no AudioManager was found.
        prefs.edit().remove(KEY_UNMUTE_SYSTEM).remove(KEY_UNMUTE_NOTIFICATION).apply();

        // Nothing was silenced since the last restore, so a second call changes nothing more.
        if (!prefs.contains(KEY_VOL)) return;
        int vol = prefs.getInt(KEY_VOL, -1);
        int mode = prefs.getInt(KEY_MODE, AudioManager.RINGER_MODE_NORMAL);
        // Removed before being applied, so a restore that fails partway is not repeated by the
        // next restore.
        prefs.edit().remove(KEY_VOL).remove(KEY_MODE).apply();
        if (am == null) return;
        try {
            // The mode is restored before the volume. The volume step below depends on the stored
            // mode.
            if (am.getRingerMode() != mode) {
                am.setRingerMode(mode);
            }
        } catch (Throwable t) {
        }
        // Unmute the ring stream, then put back the remembered volume.
        try {
            am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE, 0);
        } catch (Throwable t) {
        }
        // With a stored volume of 0 or a non-normal mode, the ring stream is only unmuted. For
        // example, silencing in vibrate restores vibrate and leaves the volume as it is.
        if (vol > 0 && mode == AudioManager.RINGER_MODE_NORMAL) {
            try {
                am.setStreamVolume(AudioManager.STREAM_RING, vol, 0);
            } catch (Throwable t) {
            }
        }
        VaLog.d(TAG, "silent: ringtone restored");
    }
}
