package bolo.codeplay.com.bolo.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;

/**
 * The foreground service that screen sharing starts before asking for MediaProjection consent;
 * Android 10 and later allow a projection only while a mediaProjection-type foreground service
 * runs. Its notification is the screen sharing notification (id 19), built by
 * ScreenSharingHandler. The extra "isForCallingScreen" makes a tap open the screen sharing screen.
 */
public class MyService extends Service {

    /** Notification id shared with ScreenSharingHandler's ongoing notification. */
    private static final int NOTIFICATION_ID = 19;

    public static MyService instance;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        boolean isForCallingScreen = intent != null && intent.getBooleanExtra("isForCallingScreen", false);
        ScreenSharingHandler handler = ScreenSharingHandler.getInstance();
        // The channel must exist before the built notification is posted.
        handler.getNotificationChannel();
        Notification notification = handler.showNotificationForScreensharing(this, true, isForCallingScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

    /** Leaves the foreground, removes the notification and stops the service. */
    public void cleanUpService() {
        stopForeground(true);
        stopSelf();
        instance = null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
