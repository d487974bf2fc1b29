package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.reflect.Field;

/**
 * Routes recording to a Bluetooth headset microphone and undoes that route. Each instance keeps
 * its own state, so a stop() must come before the next start() can take effect.
 */
final class BluetoothMic {
    /**
     * This is the same preferences file CallController uses.
     */
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_ENABLED = "bluetooth_mic_enabled";
    private static final String TAG = "VaniVoiceAnswer";

    /**
     * How long the headset link may take to come up after the route
     * is set, in milliseconds.
     */
    static final long CONNECT_DELAY_MS = 800;

    private final AudioManager audioManager;
    private boolean started;

    /** The mode before ensureLinked changed it, -1 when it was not changed. */
    private int savedMode = -1;

    /**
     * The pre-S Bluetooth SCO call was used, not the communication
     * device API, so stop undoes that one instead.
     */
    private boolean legacySco;

    public BluetoothMic(Context context) {
        this.audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Is the headset microphone linked: on S and up (unless the old
     * SCO call was used) the communication device has to be the
     * headset, and a headset input has to be there.
     */
    private boolean isLinked(Context context) {
        if (audioManager == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !legacySco) {
            try {
                AudioDeviceInfo comm = audioManager.getCommunicationDevice();
                // An error from the communication device query is ignored, so only the presence of
                // a headset input decides.
                if (comm == null || !isHeadsetMic(comm)) return false;
            } catch (Throwable ignored) {
            }
        }
        return scoInput(context) != null;
    }

    /**
     * Was a headset microphone connected when this read happened.
     *
     * @param context Any context, the application context is used.
     */
    public static boolean headsetConnected(Context context) {
        AudioManager am = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The communication devices are checked first, then all devices as a fallback.
                for (AudioDeviceInfo d : am.getAvailableCommunicationDevices()) {
                    if (isHeadsetMic(d)) return true;
                }
            }
            for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_ALL)) {
                if (isHeadsetMic(d)) return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Was the setting turned on
     *
     * @param context Any context, the application context is used.
     */
    public static boolean isEnabled(Context context) {
        // The setting is on until it is turned off.
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    /**
     * Is this a Bluetooth headset microphone: a SCO headset, or an LE
     * Audio headset on S and up.
     */
    public static boolean isHeadsetMic(AudioDeviceInfo d) {
        if (d == null) return false;
        int type = d.getType();
        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) return true;
        // TYPE_BLE_HEADSET only exists from S on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && type == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Point a vosk recorder at the headset microphone as well.
     *
     * <p>The first {@code AudioRecord} field of the recorder is read by
     * reflection and handed the headset input as its preferred
     * device.</p>
     *
     * @param recorder The recorder vosk is about to drive, not started yet.
     */
    public static void routeRecorder(Object recorder, Context context) {
        if (recorder == null) return;
        AudioDeviceInfo mic = scoInput(context);
        if (mic == null) return;
        try {
            // Only the first AudioRecord field is used. The method returns after it even when that
            // field is null or the device was refused.
            for (Field f : recorder.getClass().getDeclaredFields()) {
                if (f.getType() != AudioRecord.class) continue;
                f.setAccessible(true);
                boolean routed = false;
                AudioRecord record = (AudioRecord) f.get(recorder);
                // setPreferredDevice returns false when the route is refused.
                if (record != null && record.setPreferredDevice(mic)) {
                    routed = true;
                }
                VaLog.d(TAG, "vosk recorder -> headset mic: " + routed);
                if (routed) {
                    VaEvents.event("Va_bluetooth_vosk_routed");
                }
                return;
            }
        } catch (Throwable t) {
            VaLog.d(TAG, "vosk recorder routing: " + t);
        }
    }

    /**
     * The headset microphone itself, if there is one.
     *
     * @param context Any context, the application context is used.
     */
    public static AudioDeviceInfo scoInput(Context context) {
        AudioManager am = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return null;
        try {
            // The first matching input wins.
            for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                if (isHeadsetMic(d)) return d;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Turn the use on or off from the screen.
     *
     * @param context Any context, the application context is used.
     */
    public static void setEnabled(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_ENABLED, on).apply();
    }

    /**
     * Nudge the route when the first check found no link.
     *
     * <p>When the headset is not the communication device and the
     * phone is in the normal mode, the mode is switched to the
     * communication mode and the headset is picked again. The old
     * mode is put back in stop.</p>
     */
    public void ensureLinked() {
        // This runs only after a successful start, and only from S on.
        if (!started || audioManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        try {
            AudioDeviceInfo comm = audioManager.getCommunicationDevice();
            VaLog.d(TAG, "bluetooth mic retry: mode "+audioManager.getMode()+", communication device "
                    + (comm == null ? "none" : comm.getType() + " " + comm.getProductName()));
            if (comm != null && isHeadsetMic(comm)) return;
            // only the normal mode is changed
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) return;
            // This is always MODE_NORMAL here. savedMode stays -1 in every other mode, so stop
            // never touches a mode it did not change.
            savedMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            for (AudioDeviceInfo d : audioManager.getAvailableCommunicationDevices()) {
                if (isHeadsetMic(d)) {
                    audioManager.setCommunicationDevice(d);
                    break;
                }
            }
            VaLog.d(TAG, "bluetooth mic: communication mode needed on this phone");
        } catch (Throwable ignored) {
        }
    }

    public boolean isActive() {
        return started;
    }

    /**
     * Route the recording to the headset microphone.
     *
     * <p>On S and up the headset is set as the communication device.
     * Below S Bluetooth SCO is started.</p>
     *
     * @return true when the route was taken, false when there is none.
     */
    public boolean start(Context context) {
        if (audioManager != null) {
            VaLog.d(TAG, "bluetooth check: setting "+isEnabled(context)+", headset "+headsetConnected(context)
                    +", mode "+audioManager.getMode()+"\n"+LogShare.bluetooth(context));
        }
        // While already started this returns false and changes nothing.
        if (started || audioManager == null || !isEnabled(context)
                || !headsetConnected(context)) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                for (AudioDeviceInfo d : audioManager.getAvailableCommunicationDevices()) {
                    if (isHeadsetMic(d)) {
                        // This stays false when none of the available communication devices is a
                        // headset.
                        started = audioManager.setCommunicationDevice(d);
                        VaLog.d(TAG, "bluetooth mic: setCommunicationDevice("
                                + d.getType() + " " + d.getProductName() + ") = " + started);
                        break;
                    }
                }
            } else {
                // Below S the SCO link comes up asynchronously, so started is true before the link
                // exists. waitForLink checks for the link itself.
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                // This marks that stop must turn SCO off instead of clearing the communication
                // device.
                legacySco = true;
                started = true;
            }
        } catch (Throwable t) {
            VaLog.d(TAG, "bluetooth mic: " + t);
            started = false;
        }
        VaLog.d(TAG, "bluetooth mic " + (started ? "opening"
                : "not available"));
        if (started) {
            VaEvents.event("Va_bluetooth_mic");
        }
        try {
            if (started && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo comm = audioManager.getCommunicationDevice();
                if (comm != null) {
                    VaEvents.event(comm.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET
                            ? "Va_bluetooth_le_audio" : "Va_bluetooth_sco");
                }
            }
        } catch (Throwable ignored) {
        }
        return started;
    }

    public void stop() {
        // There is nothing to undo when start did not take the route.
        if (!started || audioManager == null) return;
        try {
            if (legacySco) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice();
            }
            // The mode is restored only when ensureLinked changed it.
            if (savedMode >= 0) audioManager.setMode(savedMode);
        } catch (Throwable ignored) {
        }
        // Reset so the next start begins from scratch.
        started = false;
        legacySco = false;
        savedMode = -1;
        VaLog.d(TAG, "bluetooth mic closed");
    }

    /**
     * Run once the headset microphone is linked, or once it gave up.
     *
     * <p>The link is first checked after 300 ms and then every 200 ms.
     * After a second without a link the route is nudged once. After
     * about three seconds it gives up and runs anyway on the phone
     * mic.</p>
     *
     * @param context Any context, the application context is used.
     * @param handler The handler the checks are posted on.
     * @param then    Run exactly once.
     */
    public void waitForLink(Context context, Handler handler, Runnable then) {
        // uptimeMillis is not moved by wall clock changes.
        long t0 = SystemClock.uptimeMillis();
        // This is an array so the anonymous Runnable can change it.
        boolean[] retried = {false};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long waited = SystemClock.uptimeMillis() - t0;
                if (isLinked(context)) {
                    VaLog.d(TAG, "bluetooth mic linked after "
                            + waited + " ms");
                    VaEvents.event("Va_bluetooth_linked");
                    then.run();
                } else {
                    // Checks land at about 300, 500, 700 ms and so on. The nudge happens at the
                    // 1100 ms check, and the give-up at about 3100 ms.
                    if (!retried[0] && waited >= 1000) {
                        retried[0] = true;
                        ensureLinked();
                    }
                    if (waited >= 3000) {
                        VaLog.d(TAG, "bluetooth mic not linked after 3 s,"
                                + " using the phone mic");
                        VaEvents.event("Va_bluetooth_not_linked");
                        then.run();
                    } else {
                        // Both branches above run then and post nothing more, so it runs only
                        // once.
                        handler.postDelayed(this, 200);
                    }
                }
            }
        }, 300);
    }
}
