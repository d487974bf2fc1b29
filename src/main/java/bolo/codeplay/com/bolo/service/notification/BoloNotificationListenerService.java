package bolo.codeplay.com.bolo.service.notification;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notification listener. The app calls the user's grant of notification access its
 * "accessibility" (Helper.openAccessibilitySetting opens the notification-listener settings);
 * checkAccessibility tells whether that access is on for this app.
 */
public class BoloNotificationListenerService extends NotificationListenerService {

    public static boolean checkAccessibility(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
