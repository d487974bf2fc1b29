package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Lowers the ringtone slightly and mutes media and system sounds while a call rings,
 * and brings them back afterwards.
 */
final class AudioDucker {

    private static final String TAG = "VaniVoiceAnswer";

    /**
     * Held ring level as a share of the maximum.
     */
    private static final float RING_LEVEL = 0.9f;
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_SYSTEM_LINKED = "system_stream_linked_to_ring";

    private final Context context;
    private final AudioManager am;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The ringtone level before the call, restored on the way out (-1 = untouched). */
    private int savedRing = -1;

    /** The ringtone level held while ringing; -1 while not held. */
    private int ringTarget = -1;

    /** The ringtone has been released; the ring silencer unmutes the streams later. */
    private boolean silenced;

    /** Streams muted by these calls and so owed an unmute afterwards. */
    private boolean mutedMusic;
    private boolean mutedSystem;
    private boolean mutedNotification;

    // While set, the guard keeps re-applying the held ringtone level.
    private boolean guarding;
    private static final long GUARD_MS = 400;

    public AudioDucker(Context context) {
        // Holds the application context, so the instance can outlive the caller's context.
        this.context = context.getApplicationContext();
        this.am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void mute(int stream) {
        try {
            am.adjustStreamVolume(stream, AudioManager.ADJUST_MUTE, 0);
        } catch (Throwable ignored) {}
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True when the ringtone can currently be heard. */
    private boolean ringAudible() {
        try {
            if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) return false;
            if (am.isStreamMute(AudioManager.STREAM_RING)) return false;
            return am.getStreamVolume(AudioManager.STREAM_RING) > 0;
        } catch (Throwable t) {
            // When the state cannot be read, the ring is assumed audible.
            return true;
        }
    }

    private void setRing(int level) {
        try {
            am.setStreamVolume(AudioManager.STREAM_RING, level, 0);
        } catch (Throwable ignored) {}
    }

    /**
     * Mutes system sounds unless that silences the ringtone too; then the mute is undone
     * and the link is remembered so it is not tried again.
     */
    private void trySystemMute() {
        // Once the link is recorded, it applies on every later call too.
        if (mutedSystem || prefs().getBoolean(KEY_SYSTEM_LINKED, false)) return;
        // Checked before muting, so only a ring silenced by this mute counts as linked.
        boolean movedRing = ringAudible();
        mute(AudioManager.STREAM_SYSTEM);
        mutedSystem = true;
        if (movedRing && !ringAudible()) {
            unmute(AudioManager.STREAM_SYSTEM);
            mutedSystem = false;
            unmute(AudioManager.STREAM_RING);
            // Unmuting may not bring the held level back, so it is set again.
            if (ringTarget > 0) setRing(ringTarget);
            prefs().edit().putBoolean(KEY_SYSTEM_LINKED, true).apply();
            VaLog.d(TAG, "system stream is linked to the ringtone here: not muting it "
                    + "while ringing");
        }
    }

    private void unmute(int stream) {
        try {
            am.adjustStreamVolume(stream, AudioManager.ADJUST_UNMUTE, 0);
        } catch (Throwable ignored) {}
    }

    public void duck() {
        if (am == null) return;

        try {
            if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                int cur = am.getStreamVolume(AudioManager.STREAM_RING);
                int max = am.getStreamMaxVolume(AudioManager.STREAM_RING);
                // At least 1; e.g. max 15 gives round(13.5) = 14, max 1 gives 1.
                int target = Math.max(1, Math.round(max * RING_LEVEL));
                // Only the first duck saves the level, so repeated calls keep the original;
                // quieter rings are not raised.
                if (savedRing < 0 && cur > target) {
                    savedRing = cur;
                    am.setStreamVolume(AudioManager.STREAM_RING, target, 0);
                }
                // Held level is the lower of current and target: 15 with target 14 holds 14, 5
                // holds 5, 0 holds nothing.
                ringTarget = cur > 0 ? Math.min(cur, Math.max(target, 1)) : -1;
            }
        } catch (Throwable t) {
            // Nothing saved, so restore leaves the ringtone alone.
            savedRing = -1;
        }

        // Silence media while the call rings.
        if (!mutedMusic) {
            boolean musicWasMuted;
            try {
                musicWasMuted = am.isStreamMute(AudioManager.STREAM_MUSIC);
            } catch (Throwable t) {
                musicWasMuted = false;
            }
            if (!musicWasMuted) {
                mute(AudioManager.STREAM_MUSIC);
                mutedMusic = true;
            }
        }
        trySystemMute();

        // Keep the ringtone at its held level while ringing.
        if (ringTarget > 0 && !guarding) {
            guarding = true;
            handler.postDelayed(guard, GUARD_MS);
        }
    }

    /**
     * Stops holding the ringtone and mutes system and notification sounds. Returns the
     * ringtone level to bring back later, or -1 when it is not known.
     */
    public int releaseRing() {
        // Stop the hold first.
        guarding = false;
        handler.removeCallbacks(guard);

        int level = savedRing;
        // Without a saved level the current one is reported instead.
        if (level < 0 && am != null) {
            try {
                level = am.getStreamVolume(AudioManager.STREAM_RING);
            } catch (Throwable ignored) {}
        }
        savedRing = -1;               // hang-up restore leaves the silenced ring alone
        ringTarget = -1;
        // Makes restore hand the system and notification unmutes to the ring silencer.
        silenced = true;
        if (am != null) {
            if (!mutedSystem) {
                mute(AudioManager.STREAM_SYSTEM);
                mutedSystem = true;
            }
            if (!mutedNotification) {
                mute(AudioManager.STREAM_NOTIFICATION);
                mutedNotification = true;
            }
        }
        return level;
    }

    public void restore() {
        guarding = false;
        handler.removeCallbacks(guard);
        if (am == null) return;

        try {
            // Only set back when duck lowered it.
            if (savedRing >= 0) setRing(savedRing);
        } catch (Throwable ignored) {}
        savedRing = -1;
        ringTarget = -1;

        if (mutedMusic) unmute(AudioManager.STREAM_MUSIC);
        mutedMusic = false;

        // Once the ringtone was released, the ring silencer unmutes these streams later.
        if (silenced) {
            // The flags tell the ring silencer which streams this instance muted.
            RingSilencer.alsoUnmuteLater(context, mutedSystem, mutedNotification);
        } else {
            if (mutedSystem) unmute(AudioManager.STREAM_SYSTEM);
            if (mutedNotification) unmute(AudioManager.STREAM_NOTIFICATION);
        }
        mutedSystem = false;
        mutedNotification = false;
        silenced = false;
    }

    // Keeps the ringtone from being muted or turned down to zero while ringing.
    private final Runnable guard = new Runnable() {
        @Override public void run() {
            // Clearing guarding stops the chain: no new post is made.
            if (!guarding || am == null) return;
            try {
                if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && ringTarget > 0) {
                    if (am.isStreamMute(AudioManager.STREAM_RING)) {
                        unmute(AudioManager.STREAM_RING);
                    }
                    // Only a zero level is corrected; other changes by the user are kept.
                    if (am.getStreamVolume(AudioManager.STREAM_RING) == 0) {
                        setRing(ringTarget);
                    }
                }
            } catch (Throwable ignored) {}
            // Runs every 400 ms until releaseRing or restore clears guarding.
            handler.postDelayed(this, GUARD_MS);
        }
    };
}
