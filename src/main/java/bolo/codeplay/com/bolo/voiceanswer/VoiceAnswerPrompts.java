package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/** Opens the system pages that voice answer needs the user to switch on. */
public final class VoiceAnswerPrompts {

    private VoiceAnswerPrompts() {
    }

    /**
     * The notification access page, at this app's listener where the system allows it, with the
     * animated hint on top when {@code withHint}; the activity is brought back once access is on.
     */
    public static void openNotificationAccess(Activity activity, boolean withHint) {
        VaEvents.event("Va_open_notification_access" + (withHint ? "_hint" : ""));
        Intent settings;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            settings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS)
                    .putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                            new ComponentName(activity, CallNotificationListener.class).flattenToString());
            if (settings.resolveActivity(activity.getPackageManager()) == null) {
                settings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }
        } else {
            settings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }
        try {
            AutoReturn.watch(activity, "notif_access");
            if (withHint) {
                OverlayHintActivity.open(activity, settings, true);
            } else {
                activity.startActivity(settings);
            }
        } catch (Throwable t) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            } catch (Throwable ignored) {
                VaEvents.nonFatal("notif_access_open", t);
            }
        }
    }
}
