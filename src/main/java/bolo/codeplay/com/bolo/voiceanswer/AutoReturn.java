package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import bolo.codeplay.com.bolo.R;

/**
 * Bring a screen back on its own when its setup step is finished.
 *
 * A setup step (the overlay or the notification access) leaves the app.  The return happens by polling the grant (and, for notification access, also when the listener reports it is on) and then raising the host screen.  Without the overlay permission the screen is not raised directly; a notification is posted instead.
 *
 * One watch at a time; it stops itself when the grant lands and after 2 minutes.
 */
final class AutoReturn {

    /**
     * Holds static state only and is never instantiated.
     */
    private AutoReturn() {
    }

    private static final String CHANNEL = "vani_setup_return";
    static final String EXTRA_RETURNED = "auto_returned_from";

    /**
     * Two minutes, 120000 ms. The poll gives up on the first check where the elapsed time is past
     * this.
     */
    private static final long MAX_MS = 2 * 60 * 1000;

    /**
     * The first check runs 1500 ms after watch() and later ones every 500 ms, so about 237 checks
     * fit before the timeout.
     */
    private static final long EVERY_MS = 500;

    /** Id of the notification posted when the host screen cannot be raised directly. */
    private static final int NOTIF_ID = 7342;

    /**
     * The poll is posted and removed on the main looper.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    private static Runnable poll;

    private static Class<?> backTo;

    private static String what;

    public static Handler getMain() {
        return main;
    }

    public static String getWhat() {
        return what;
    }

    /**
     * Raise the watched screen again, or post a notification that opens it.
     *
     * @param appCtx       Application context
     * @param watchedPerm  How the grant was noticed, added to the event name
     */
    private static void bringBack(Context appCtx, String watchedPerm) {
        // These are copied before stop() clears them.
        Class<?> activity = backTo;
        String permission = what;
        stop();
        // A second call finds the watch already stopped and does nothing, for example when the
        // listener and the poll both notice the grant.
        if (activity == null) return;
        try {
            // NEW_TASK is needed because this starts from the application context. CLEAR_TOP with
            // SINGLE_TOP reuses a running instance instead of stacking another one.
            Intent back = new Intent(appCtx, activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_RETURNED, permission);
            // The overlay permission is what lets the screen be started from the background.
            // Without it a notification is posted instead.
            if (VoiceAnswer.hasOverlay(appCtx)) {
                appCtx.startActivity(back);
                VaEvents.event("Auto_return_" + permission + "_" + watchedPerm);
            } else {
                notifyBack(appCtx, back);
                VaEvents.event("Auto_return_" + permission + "_notification");
            }
        } catch (Throwable t) {
            VaEvents.event("Auto_return_blocked_" + permission);
        }
    }

    public static void bringBackOnPoll(Context appCtx) {
        bringBack(appCtx, "poll");
    }

    private static boolean granted(Context ctx, String permission) {
        // An unknown step name never counts as granted, so its watch only ends at the timeout.
        return "overlay".equals(permission) ? VoiceAnswer.hasOverlay(ctx)
                : "notif_access".equals(permission) && VoiceAnswer.hasNotificationAccess(ctx);
    }

    /**
     * Posts a notification that opens the host screen when tapped.
     */
    private static void notifyBack(Context ctx, Intent intent) {
        try {
            NotificationManager nm =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            // Channels exist from O on. Creating the same channel again just reuses it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String app = ctx.getString(R.string.app_name);
                nm.createNotificationChannel(new NotificationChannel(
                        CHANNEL, app, NotificationManager.IMPORTANCE_HIGH));
            }
            // FLAG_UPDATE_CURRENT puts the newest extras on an earlier pending intent.
            // FLAG_IMMUTABLE is required from S on.
            PendingIntent pi = PendingIntent.getActivity(ctx, NOTIF_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification n = new NotificationCompat.Builder(ctx, CHANNEL)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(ctx.getString(R.string.ar_done_title))
                    .setContentText(ctx.getString(R.string.ar_done_text))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setTimeoutAfter(60 * 1000)
                    .setContentIntent(pi)
                    .build();
            nm.notify(NOTIF_ID, n);
        } catch (Throwable ignored) {
        }
    }

    public static void clearNotification(Context ctx) {
        try {
            NotificationManager nm =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancel(NOTIF_ID);
        } catch (Throwable ignored) {
        }
    }

    public static void onNotificationAccessOn(Context ctx) {
        if ("notif_access".equals(what) && backTo != null) {
            bringBack(ctx.getApplicationContext(), "listener");
        }
    }

    public static void stop() {
        if (poll != null) main.removeCallbacks(poll);
        poll = null;
        backTo = null;
        what = null;
    }

    /**
     *
     * @param host       The screen to bring back once the setup step is granted
     * @param permission The setup step to watch
     */
    public static void watch(Context host, String permission) {
        // Only an activity can be raised again. Any other context returns here and leaves the
        // current watch running.
        if (!(host instanceof Activity)) return;
        Context appCtx = host.getApplicationContext();
        // Only one watch runs at a time, so any earlier one is dropped first.
        stop();
        // Only the class is kept, not the activity instance.
        backTo = host.getClass();
        what = permission;
        long started = System.currentTimeMillis();
        poll = new Runnable() {
            @Override
            public void run() {
                if (granted(appCtx, getWhat())) {
                    bringBackOnPoll(appCtx);
                } else if (System.currentTimeMillis() - started > MAX_MS) {
                    stop();
                } else {
                    getMain().postDelayed(this, EVERY_MS);
                }
            }
        };
        main.postDelayed(poll, 1500);
    }
}
