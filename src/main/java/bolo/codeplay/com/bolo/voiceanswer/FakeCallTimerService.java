/*
 * A foreground countdown that rings the fake call when time is up. The static start launches the
 * service with a number of seconds. onStartCommand fixes the ring time on the elapsedRealtime
 * clock, goes foreground with a countdown notification, holds a partial wake lock and starts the
 * tick loop on the main thread. Each tick updates the notification and rings once the time is
 * reached. The notification's Cancel action, cancel() and the short-service timeout all end the
 * countdown. If the service or its foreground start fails, a plain delayed post on the main looper
 * rings instead.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import bolo.codeplay.com.bolo.R;
import androidx.core.app.NotificationCompat;

public class FakeCallTimerService extends Service {

    private static final String EXTRA_SECONDS = "seconds";
    private static final String ACTION_CANCEL = "fake_call_cancel";
    private static final int NOTIF_ID = 7401;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Target on the elapsedRealtime clock, so changes to the wall clock don't move the ring.
     */
    private long ringAt;
    private PowerManager.WakeLock wake;

    /**
     * A single Runnable instance, so removeCallbacks(tick) matches every post made with it.
     */
    private final Runnable tick = this::tick;

    void tick() {
        long remaining = ringAt - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
            FakeCall.ring(this);
            stop();
            return;
        }
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                // Seconds are rounded up: 2300 ms left shows as 3.
                nm.notify(NOTIF_ID, build((int) Math.ceil(remaining / 1000.0)));
            } catch (Throwable ignored) {
            }
        }
        // Refresh once a second, or sooner when the ring is due.
        handler.postDelayed(tick, Math.min(1000, remaining));
    }

    public static void start(Context c, int seconds) {
        Intent i = new Intent(c, FakeCallTimerService.class).putExtra(EXTRA_SECONDS, seconds);
        try {
            // From API 26 the service must be started as a foreground service, and onStartCommand
            // calls startForeground.
            if (Build.VERSION.SDK_INT >= 26) c.startForegroundService(i);
            else c.startService(i);
        } catch (Throwable t) {
            // The service could not be started: wait out the countdown in-process and ring from here.
            VaEvents.event("Fc_timer_fallback");
            final android.content.Context app = c.getApplicationContext();
            new Handler(Looper.getMainLooper()).postDelayed(
                () -> FakeCall.ring(app), seconds * 1000L);
        }
    }

    public static void cancel(Context c) {
        // Stopping the service runs onDestroy, which cancels pending ticks and releases the wake
        // lock.
        c.stopService(new Intent(c, FakeCallTimerService.class));
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // This action comes from the notification's Cancel button, built in build().
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            VaEvents.event("Fc_timer_cancel");
            stop();
            return START_NOT_STICKY;
        }
        // Ring time on the monotonic clock.
        int seconds = intent == null ? 10 : intent.getIntExtra(EXTRA_SECONDS, 10);
        // For example, seconds = 30 at elapsedRealtime 100000 gives ringAt 130000.
        ringAt = SystemClock.elapsedRealtime() + seconds * 1000L;

        try {
            if (Build.VERSION.SDK_INT >= 34) {
                // On API 34 the short-service type applies; the system calls onTimeout when its
                // time limit is reached.
                startForeground(NOTIF_ID, build(seconds), ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
            } else {
                startForeground(NOTIF_ID, build(seconds));
            }
        } catch (Throwable t) {
            // Foreground start refused: ring from a plain delayed post instead.
            VaEvents.event("Fc_timer_fg_failed");
            final android.content.Context app = getApplicationContext();
            new Handler(Looper.getMainLooper()).postDelayed(
                () -> FakeCall.ring(app), seconds * 1000L);
            stopSelf();
            return START_NOT_STICKY;
        }

        try {
            // The wake lock is created once per instance and is not reference-counted, so repeated
            // acquires are balanced by one release.
            if (wake == null) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wake = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "vani:fakecall");
                wake.setReferenceCounted(false);
            }
            // Timeout is the countdown plus 15 s (30 s gives 45000 ms), so the lock frees itself
            // even if stop never runs.
            wake.acquire(seconds * 1000L + 15000L);
        } catch (Throwable ignored) {
        }

        // Clear any running loop first, so a second start command restarts the countdown instead
        // of running two loops.
        handler.removeCallbacks(tick);
        handler.post(tick);
        return START_NOT_STICKY;
    }

    /** The short-service time limit was reached: ring now and stand down. */
    @Override public void onTimeout(int startId) {
        FakeCall.ring(this);
        stop();
    }

    private void stop() {
        handler.removeCallbacks(tick);
        releaseWake();
        try {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (Throwable ignored) {
        }
        stopSelf();
    }

    /**
     * Repeats the cleanup for the path where stopService ends the service without stop().
     */
    @Override public void onDestroy() {
        handler.removeCallbacks(tick);
        releaseWake();
        super.onDestroy();
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification build(int seconds) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created on every build; repeat calls with the same id don't create
        // duplicates.
        if (Build.VERSION.SDK_INT >= 26 && nm != null) {
            String channelName = getString(R.string.fc_channel);
            NotificationChannel channel = new NotificationChannel("fake_call_timer",
                channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            nm.createNotificationChannel(channel);
        }
        Intent cancelIntent = new Intent(this, FakeCallTimerService.class).setAction(ACTION_CANCEL);
        PendingIntent cancel = PendingIntent.getService(this, 7403, cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, "fake_call_timer");
        nb.setSmallIcon(R.drawable.ic_notification);
        nb.setContentTitle(getString(R.string.fc_title));
        nb.setContentText(getString(R.string.fc_countdown, FakeCall.name(this), Integer.valueOf(seconds)));
        nb.setOngoing(true);
        // Only-alert-once plus silent keeps the once-a-second updates from sounding or vibrating.
        nb.setOnlyAlertOnce(true);
        nb.setSilent(true);
        nb.setPriority(Notification.PRIORITY_LOW); // countdown UI only; the ring never depends on it
        nb.addAction(0, getString(R.string.fc_cancel), cancel);
        return nb.build();
    }

    private void releaseWake() {
        try {
            // isHeld skips the release when the acquire timeout has already freed the lock.
            if (wake != null && wake.isHeld()) wake.release();
        } catch (Throwable ignored) {
        }
    }
}
