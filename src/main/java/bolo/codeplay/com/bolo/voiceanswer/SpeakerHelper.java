package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Turns the loudspeaker on after a call was answered by voice: through the in-call service when
 * the app is the phone app, else through the audio manager, retried while the call settles.
 */
public final class SpeakerHelper {

    public interface Result {
        void onDone(boolean on);
    }

    private SpeakerHelper() {
    }

    private static final long[] DELAYS_MS = {300, 900, 1800, 3000};

    /** Turns the speaker on, trying a few times while the call becomes active. */
    public static void turnOn(Context context, Result result) {
        final Context app = context.getApplicationContext();
        final Handler h = new Handler(Looper.getMainLooper());
        final boolean[] done = {false};
        for (int i = 0; i < DELAYS_MS.length; i++) {
            final boolean last = i == DELAYS_MS.length - 1;
            h.postDelayed(() -> {
                if (done[0]) return;
                boolean on = tryOnce(app);
                if (on || last) {
                    done[0] = true;
                    VaEvents.event(on ? "Va_speaker_on" : "Va_speaker_failed");
                    if (result != null) result.onDone(on);
                }
            }, DELAYS_MS[i]);
        }
    }

    private static boolean tryOnce(Context app) {
        try {
            if (PhoneCallService.isBound() && PhoneCallService.setSpeaker(true)) return true;
        } catch (Throwable ignored) {
        }
        try {
            AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) return false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                List<AudioDeviceInfo> devices = am.getAvailableCommunicationDevices();
                for (AudioDeviceInfo d : devices) {
                    if (d.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        return am.setCommunicationDevice(d);
                    }
                }
                return false;
            }
            am.setSpeakerphoneOn(true);
            return am.isSpeakerphoneOn();
        } catch (Throwable t) {
            return false;
        }
    }
}
