package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Blinks the camera torch through CameraManager. One instance per process; devices without a
 * camera that has a flash unit do nothing.
 */
public class FlashLight {

    private static FlashLight instance;

    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cameraId;
    private boolean torchOn;
    private Runnable blinker;

    private FlashLight(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (cameraManager != null) {
                for (String id : cameraManager.getCameraIdList()) {
                    Boolean hasFlash = cameraManager.getCameraCharacteristics(id)
                            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (Boolean.TRUE.equals(hasFlash)) {
                        cameraId = id;
                        break;
                    }
                }
            }
        } catch (CameraAccessException | RuntimeException ignored) {
        }
    }

    public static synchronized FlashLight get(Context context) {
        if (instance == null) {
            instance = new FlashLight(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Turns the torch on for intervalMs, off for intervalMs, and repeats that times times; a
     * negative times blinks until stopBlinking. A new call replaces a running blink.
     */
    public void blink(final long intervalMs, final int times) {
        stopBlinking();
        if (cameraId == null) {
            return;
        }
        blinker = new Runnable() {
            private int toggles = 0;

            @Override
            public void run() {
                if (times >= 0 && toggles >= times * 2) {
                    stopBlinking();
                    return;
                }
                setTorch(!torchOn);
                toggles++;
                handler.postDelayed(this, intervalMs);
            }
        };
        handler.post(blinker);
    }

    /** Stops a running blink and leaves the torch off. */
    public void stopBlinking() {
        if (blinker != null) {
            handler.removeCallbacks(blinker);
            blinker = null;
        }
        if (torchOn) {
            setTorch(false);
        }
    }

    private void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraId, on);
            torchOn = on;
        } catch (CameraAccessException | RuntimeException e) {
            torchOn = false;
        }
    }
}
