/*
 * Tracks one incoming call at a time from messaging-app packages by watching their posted and
 * removed notifications, and presses that call's answer or decline control on request. onPosted
 * classifies each notification with isIncoming; a new incoming key records the call in the current
 * fields and show opens the overlay activity, while a non-incoming repost or removal of the same
 * key runs ended. ended clears the current fields and, if the overlay was shown, moves the call
 * into the waiting fields and schedules checkCallOver on the main looper 2.5 s later. That check
 * records the call as picked up or not, once per call, guarded by statsDone. pressAnswer and
 * pressDecline look the call up again by key in the listener's active list, so they only act while
 * that notification is still posted.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Incoming calls from messaging apps, found through their notifications and answered or
 * declined by pressing the notification's own buttons or call-style intents.
 */
final class AppCalls {

    /**
     * No instances; all state below is static and shared by every caller.
     */
    private AppCalls() {}

    /** Apps whose calls get the floating buttons. */
    static final Set<String> VOICE_APPS = new HashSet<>(Arrays.asList(
            "com.whatsapp",
            "com.whatsapp.w4b"
    ));

    private static final String TAG = "VaniVoiceAnswer";

    private static final int CALL_TYPE_INCOMING = 1;
    private static final String EXTRA_ANSWER_INTENT = "android.answerIntent";
    private static final String EXTRA_DECLINE_INTENT = "android.declineIntent";
    private static final String EXTRA_CALL_TYPE = "android.callType";
    private static final String EXTRA_HANG_UP_INTENT = "android.hangUpIntent";

    /** The answering app's call, between its notification arriving and going away. */
    private static volatile String currentKey;
    /**
     * Set with currentKey in onPosted and cleared in ended, which copies it into waitingPkg.
     */
    private static volatile String currentPkg;
    /**
     * Taken from the notification title in show; stays null when the overlay is skipped.
     */
    private static String currentCaller;
    /**
     * Set only when a new key arrives, so updates to the same call keep the first-seen time that
     * isActive measures from.
     */
    private static volatile long currentAt;
    /**
     * True only once show has passed all its checks; ended follows up only such calls, so skipped
     * calls leave no stats or recent-call entry.
     */
    private static volatile boolean currentShown;

    /** A call from an app, still waiting to be found gone. */
    private static volatile String waitingPkg;
    private static volatile String waitingCaller;
    /**
     * Starts true so nothing is recorded until ended arms it; it makes the callEnded and addApp
     * pair run at most once per waiting call, whichever path reaches it first.
     */
    private static volatile boolean statsDone = true;

    /**
     * Packages missing from APPS come back as their raw package name.
     */
    public static String appName(String pkg) {
        String name = APPS.get(pkg);
        return name != null ? name : pkg;
    }

    /** The call-style answer or decline intent carried in a notification's extras, if any. */
    public static PendingIntent callStyleIntent(Notification n, boolean wantAnswer) {
        if (n == null || n.extras == null) return null;
        // Any failure while reading the extras counts as no intent.
        try {
            Object intent =
                    n.extras.get(wantAnswer ? EXTRA_ANSWER_INTENT : EXTRA_DECLINE_INTENT);
            // A value of another type under the key is treated as absent.
            if (intent instanceof PendingIntent) {
                return (PendingIntent) intent;
            }
        } catch (Throwable ignored) {}
        return null;
    }

    /** The call's end: checks whether the app still shows the call once its ringing is over. */
    public static void checkCallOver(Context ctx) {
        // Read once into a local because onRemoved and the delayed check can both clear
        // waitingPkg.
        String pkg = waitingPkg;
        if (pkg == null) return;

        // A null active list is treated as empty, so the call then counts as not picked up.
        StatusBarNotification[] active = CallNotificationListener.active();
        for (StatusBarNotification sbn : active != null ? active
                : new StatusBarNotification[0]) {
            if (!pkg.equals(sbn.getPackageName())) continue;
            Notification n = sbn.getNotification();
            // Any notification from the same package in the call category, or ongoing, is taken as
            // the call now in progress.
            boolean ongoing = n != null
                    && ("call".equals(n.category) || sbn.isOngoing());
            if (ongoing) {
                // offhook runs on every such check; waitingPkg stays set, so a later removal from
                // this package comes back here through onRemoved.
                CallStats.offhook(ctx);                    // the call was picked up
                if (!statsDone) {
                    statsDone = true;
                    CallStats.callEnded(ctx);
                    RecentCalls.addApp(ctx, pkg, waitingCaller, true);
                }
                return;
            }
        }

        // No ongoing notification from the package is left: the call is recorded as not answered
        // unless already recorded, then the waiting state is cleared.
        if (!statsDone) {
            CallStats.callEnded(ctx);
            RecentCalls.addApp(ctx, pkg, waitingCaller, false);
        }
        statsDone = true;
        waitingPkg = null;
        waitingCaller = null;
    }

    /** The active status-bar entry for the answering app's call, if still posted. */
    private static StatusBarNotification current() {
        // Looks up by key instead of keeping the old object, so the actions read from it are those
        // of the latest post.
        String key = currentKey;
        if (key == null) return null;
        StatusBarNotification[] active = CallNotificationListener.active();
        if (active == null) return null;
        for (StatusBarNotification sbn : active) {
            if (key.equals(sbn.getKey())) return sbn;
        }
        return null;
    }

    /**
     * Snapshot before clearing so the handoff below uses this call's values.
     */
    private static void ended(Context ctx) {
        String pkg = currentPkg;
        String caller = currentCaller;
        boolean shown = currentShown;
        currentKey = null;
        currentPkg = null;
        currentCaller = null;
        currentShown = false;
        VoiceAnswerActivity.closeIfShowing();
        RingSilencer.restore(ctx);
        // The 2500 ms delay gives the app time to replace the ringing notification with an ongoing
        // one before checkCallOver looks.
        if (pkg != null && shown) {
            waitingPkg = pkg;
            waitingCaller = caller;
            statsDone = false;
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> checkCallOver(ctx), 2500L);
        }
    }

    /** True within 90 s of an app's incoming call being first seen. */
    public static boolean isActive() {
        // Example: a call first seen at t=0 counts as active until 89 999 ms later; a key left set
        // past 90 s reads inactive even if ended never ran.
        return (currentKey != null)
                && (System.currentTimeMillis() - currentAt) < 90_000L;
    }

    public static boolean isAppCallPackage(String pkg) {
        // Only these packages can be treated as incoming calls; APPS is a wider list used for
        // names.
        return pkg != null && VOICE_APPS.contains(pkg);
    }

    /** True when the notification is an app's incoming audio/video call. */
    public static boolean isIncoming(StatusBarNotification sbn) {
        if (sbn == null || !isAppCallPackage(sbn.getPackageName())) return false;
        Notification n = sbn.getNotification();
        if (n == null) return false;
        // The call type says so outright when present.
        if (n.extras != null && n.extras.containsKey("android.callType")) {
            // Value 1 means incoming; any other value, including the default 0, returns false
            // without trying the later tests.
            return n.extras.getInt("android.callType", 0) == 1;
        }
        // A call-style notification with an answer intent but no hang-up intent is incoming.
        if (callStyleIntent(n, true) != null
                && (n.extras == null || !n.extras.containsKey("android.hangUpIntent"))) {
            return true;
        }
        // Otherwise an incoming call shows both an answer and a decline button.
        Notification.Action[] actions = n.actions;
        // Fewer than two actions cannot hold both an answer and a decline button.
        if (actions == null || actions.length < 2) return false;
        boolean answer = CallNotificationListener.findAction(actions, true) != null;
        boolean decline = CallNotificationListener.findAction(actions, false) != null;
        if (answer && decline) return true;
        // A call with a full-screen intent and exactly two actions.
        return "call".equals(n.category)
                && n.fullScreenIntent != null
                && n.actions.length == 2;
    }

    public static boolean isKnownCallApp(String pkg) {
        // Membership in APPS, wider than isAppCallPackage.
        return pkg != null && APPS.containsKey(pkg);
    }

    /** True while an app's incoming call is waiting to be answered/declined. */
    public static boolean isRinging() {
        // True only while the same key is still posted and still classifies as incoming; once the
        // call turns ongoing this goes false.
        StatusBarNotification sbn = current();
        return sbn != null && isIncoming(sbn);
    }

    static final boolean ENABLED = true;

    /**
     * Display names; packages here but outside VOICE_APPS are never tracked as calls, yet still
     * get names through appName and isKnownCallApp.
     */
    static final Map<String, String> APPS = new HashMap<>();
    static {
        APPS.put("com.whatsapp", "WhatsApp");
        APPS.put("com.whatsapp.w4b", "WhatsApp Business");
        APPS.put("org.telegram.messenger", "Telegram");
        APPS.put("org.telegram.messenger.web", "Telegram");
        APPS.put("org.thunderdog.challegram", "Telegram X");
        APPS.put("org.thoughtcrime.securesms", "Signal");
        APPS.put("com.google.android.apps.tachyon", "Google Meet");
        APPS.put("com.skype.raider", "Skype");
        APPS.put("com.viber.voip", "Viber");
        APPS.put("jp.naver.line.android", "LINE");
        APPS.put("com.facebook.orca", "Messenger");
        APPS.put("com.microsoft.teams", "Teams");
        APPS.put("us.zoom.videomeetings", "Zoom");
        APPS.put("com.instagram.android", "Instagram");
        APPS.put("com.snapchat.android", "Snapchat");
        APPS.put("com.discord", "Discord");
    }

    static final boolean FEATURE_ENABLED = true;

    /**
     * Last key|incoming pair logged, so repeated posts of the same shape log once, while a switch
     * from ringing to ongoing logs again.
     */
    private static volatile String lastLoggedKey;

    /** Log a call-like notification's shape once. */
    private static void logShape(StatusBarNotification sbn, boolean incoming) {
        try {
            Notification n = sbn.getNotification();
            String key = sbn.getKey() + "|" + incoming;
            if (key.equals(lastLoggedKey)) return;
            // Only call-category, incoming or ongoing notifications are logged.
            boolean callLike = n != null
                    && ("call".equals(n.category) || incoming
                    || (n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            if (!callLike) return;
            lastLoggedKey = key;
            StringBuilder sb = new StringBuilder("app notif ")
                    .append(appName(sbn.getPackageName()))
                    .append(" incoming=").append(incoming)
                    .append(" cat=").append(n.category)
                    .append(" callType=")
                    .append(n.extras != null && n.extras.containsKey("android.callType")
                            ? n.extras.getInt("android.callType", 0) : -1)
                    .append(" csAnswer=").append(callStyleIntent(n, true) != null)
                    .append(" fsi=").append(n.fullScreenIntent != null)
                    .append(" actions=");
            Notification.Action[] acts = n.actions;
            if (acts == null) {
                sb.append("none");
            } else {
                for (Notification.Action action : acts) sb.append('[').append(action.title).append(']');
            }
            VaLog.d(TAG, sb.toString());
        } catch (Throwable ignored) {}
    }

    /** A call-like notification was posted. New incoming call opens the app overlay. */
    public static void onPosted(Context ctx, StatusBarNotification sbn) {
        boolean incoming = isIncoming(sbn);
        logShape(sbn, incoming);
        if (incoming) {
            // Compared before currentKey is overwritten; the same key means a re-render of the
            // tracked call.
            boolean same = sbn.getKey().equals(currentKey);
            currentKey = sbn.getKey();
            currentPkg = sbn.getPackageName();
            if (!same) {
                // A different key replaces the tracked call and resets its timing and caller; the
                // earlier call is not passed through ended.
                currentAt = System.currentTimeMillis();
                currentShown = false;
                currentCaller = null;
            }
            if (same) {
                return;                       // same call render/update, overlay exists
            }
            show(ctx, sbn);
        } else {
            // The tracked key reposted as not incoming means the call was answered or became
            // ongoing.
            if (sbn.getKey().equals(currentKey)) {   // the call turned into "ongoing"
                ended(ctx);
            }
        }
    }

    public static void onRemoved(Context ctx, StatusBarNotification sbn) {
        // Removal of the tracked key ends the call; otherwise a removal from the waiting package
        // re-runs the check at once instead of waiting for the delayed one.
        if (sbn != null && sbn.getKey().equals(currentKey)) {
            ended(ctx);
        } else if (sbn != null && sbn.getPackageName().equals(waitingPkg)) {
            checkCallOver(ctx);
        }
    }

    private static boolean press(boolean wantAnswer) {
        // Returns false when currentKey is null or its notification is no longer posted.
        StatusBarNotification sbn = current();
        if (sbn == null) {
            VaLog.d(TAG, "app call: notification not found (listener connected: "
                    + (CallNotificationListener.context() != null) + ")");
            return false;
        }
        Notification n = sbn.getNotification();
        Notification.Action[] actions = n.actions;

        // Prefer the action whose label matches; with two unmatched actions and a call
        // type, decline is taken as the first and answer as the second.
        Notification.Action action = CallNotificationListener.findAction(actions, wantAnswer);
        Notification.Action other = CallNotificationListener.findAction(actions, !wantAnswer);
        // If both lookups return the same action its label is ambiguous, so it is used for neither
        // side.
        if (action != null && action == other) action = null;   // same slot - never tap wrong

        String label = appName(sbn.getPackageName()) + (wantAnswer ? " answer" : " decline");
        // The call-style intent is tried only when no labelled action was found, and its press
        // result is returned directly.
        if (action == null) {
            // Fall back to the call-style answer/decline intent.
            PendingIntent pi = callStyleIntent(n, wantAnswer);
            if (pi != null) {
                return NotificationButtons.press(CallNotificationListener.context(),
                        pi, wantAnswer ? "Answer" : "Decline", label);
            }
        }
        // Positional guess: with exactly two actions and a call type present, index 0 is decline
        // and index 1 is answer; the check against other stops a press on the slot that matched
        // the opposite label.
        if (action == null && actions != null && actions.length == 2
                && n.extras != null && n.extras.containsKey("android.callType")) {
            Notification.Action candidate = wantAnswer ? actions[1] : actions[0];
            if (candidate != other) action = candidate;
        }
        return NotificationButtons.press(CallNotificationListener.context(), action, label);
    }

    public static boolean pressAnswer() { return press(true); }

    public static boolean pressDecline() { return press(false); }

    /** Open the answer overlay for an app's incoming call, unless something stops it. */
    private static void show(Context ctx, StatusBarNotification sbn) {
        // Checks run in order; each early return leaves currentShown false, so ended will not
        // follow up this call.
        if (!VoiceAnswer.isEnabled(ctx) || !VoiceAnswer.isAppCallsEnabled(ctx)) {
            VaLog.d(TAG, "app call: skipped (voice answer or WhatsApp calls switch off)");
            return;
        }
        if (!VoiceAnswer.hasOverlay(ctx)) {
            VaLog.d(TAG, "app call: skipped (no overlay permission)");
            PermissionAlerts.notifyMissing(ctx, PermissionAlerts.missing(ctx, true));
            return;
        }
        // A ringing phone call takes precedence over the app call.
        if (CallController.isPhoneRinging(ctx)) {
            VaLog.d(TAG, "app call: skipped (phone call ringing)");
            return;
        }
        if (FreeWeek.isLocked(ctx)) {
            VaLog.d(TAG, "app call: skipped (free week over)");
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        // The notification title is used as the caller name; null when absent.
        CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
        String caller = title != null ? title.toString() : null;
        currentCaller = caller;
        currentShown = true;
        VaLog.d(TAG, "app call from " + appName(sbn.getPackageName()));
        // Spaces are stripped from the display name, so a name "A B" gives the event
        // "Va_app_call_AB".
        VaEvents.event("Va_app_call_" + appName(sbn.getPackageName()).replace(" ", ""));
        Intent i = VoiceAnswerActivity.intentForAppCall(ctx,
                appName(sbn.getPackageName()), caller);
        try {
            // Launch failures are swallowed; currentShown is already true, so the call is still
            // followed up after it ends.
            ctx.startActivity(i);
        } catch (Throwable ignored) {}
    }
}
