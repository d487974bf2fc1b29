/*
 * Static factories that build Android platform objects, keeping references to newer API classes in
 * one place.
 */
package bolo.codeplay.com;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ShortcutApiHelper {

    public static void placeholder() {
    }

    /**
     * TargetApi only silences lint; callers must confirm API 26 or later first.
     */
    @TargetApi(26)
    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * ShortcutInfo.Builder requires API 25.
     */
    public static ShortcutInfo.Builder newShortcutInfoBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    /**
     * NotificationChannel also needs API 26 at runtime.
     */
    public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
