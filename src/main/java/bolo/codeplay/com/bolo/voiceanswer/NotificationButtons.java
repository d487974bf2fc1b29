/*
 * Fires notification action PendingIntents as if the user had tapped the buttons. The Action
 * overload rejects a missing action or intent and passes the intent, with the action's title as
 * label, to the PendingIntent overload, which sends it. On API 34 and later, when a context is
 * given, the send carries options allowing a background activity start. Both overloads return true
 * only when the send did not throw.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pressing notification buttons on the user's behalf.
 *
 * Pressing is best-effort: a missing button is logged, a failure is
 * reported as non-fatal, and both return false instead of throwing.
 */
final class NotificationButtons {

    private static final String TAG = "VaniVoiceAnswer";

    private NotificationButtons() {}

    /** Press an action's button. */
    public static boolean press(@NotNull Context context, @Nullable Notification.Action action, @NotNull String which) {
        if (action == null || action.actionIntent == null) {
            VaLog.d(TAG, which + ": no button");
            return false;
        }
        // String.valueOf turns a null title into "null" in the log line instead of throwing.
        return press(context, action.actionIntent, String.valueOf(action.title), which);
    }

    /** Press a notification's button by its PendingIntent. */
    public static boolean press(@Nullable Context context, @Nullable PendingIntent intent, @NotNull String label, @NotNull String which) {
        if (intent == null) {
            VaLog.d(TAG, which + ": no button");
            return false;
        }
        try {
            // From API 34 the options bundle grants background activity start for this send, and
            // API 36 and later use the mode in the comment below; without a context the plain
            // send() carries no such options.
            if (Build.VERSION.SDK_INT >= 34 && context != null) {
                ActivityOptions o = ActivityOptions.makeBasic();
                if (Build.VERSION.SDK_INT >= 36) {
                    o.setPendingIntentBackgroundActivityStartMode(
                            3 /* ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOW_ALWAYS */);
                } else {
                    o.setPendingIntentBackgroundActivityStartMode(
                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                }
                intent.send(context, 0, null, null, null, null, o.toBundle());
            } else {
                intent.send();
            }
            VaLog.d(TAG, which + ": pressed \"" + label + "\"");
            return true;
        } catch (Throwable t) {
            VaEvents.nonFatal("press_" + which, t);
            return false;
        }
    }
}
