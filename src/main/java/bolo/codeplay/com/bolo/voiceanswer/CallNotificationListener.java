package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Notification;
import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Notification access: sees the call notifications of the phone app (to press its Answer/Decline
 * buttons when the system won't answer for the app, and to read the caller's number) and of
 * internet-call apps (WhatsApp), whose incoming calls voice answer handles too.
 */
public class CallNotificationListener extends NotificationListenerService {

    private static volatile CallNotificationListener instance;

    /** Button words per language: answer ... */
    private static final String[] ANSWER_WORDS = {
            "answer", "accept", "pick up", "respond", "receive",
            "contestar", "responder", "aceptar", "atender", "aceitar", "r\u00e9pondre", "decrocher",
            "annehmen", "antworten", "rispondi", "jawab", "terima", "angkat",
            "\u043e\u0442\u0432\u0435\u0442", "\u043f\u0440\u0438\u043d\u044f\u0442\u044c",
            "\u0930\u093f\u0938\u0940\u0935", "\u0909\u0924\u094d\u0924\u0930", "\u0909\u0920\u093e",
            "\u0631\u062f", "\u0642\u0628\u0648\u0644", "\u0627\u0644\u0631\u062f",
            "\u0989\u09a4\u09cd\u09a4\u09b0", "\u0997\u09cd\u09b0\u09b9\u09a3"};

    /** ... and decline (also hang up, which ends a ringing call on most phones). */
    private static final String[] DECLINE_WORDS = {
            "decline", "reject", "dismiss", "hang up", "end call", "ignore",
            "rechazar", "colgar", "recusar", "rejeitar", "refuser", "rejeter", "raccrocher",
            "ablehnen", "auflegen", "rifiuta", "tolak", "tutup",
            "\u043e\u0442\u043a\u043b\u043e\u043d", "\u0441\u0431\u0440\u043e\u0441",
            "\u0905\u0938\u094d\u0935\u0940\u0915\u093e\u0930", "\u0915\u093e\u091f",
            "\u0631\u0641\u0636", "\u0625\u0646\u0647\u0627\u0621",
            "\u09aa\u09cd\u09b0\u09a4\u09cd\u09af\u09be\u0996\u09cd\u09af\u09be\u09a8"};

    /** The listener's active notifications, or null while it is not connected. */
    public static StatusBarNotification[] active() {
        CallNotificationListener l = instance;
        if (l == null) return null;
        try {
            return l.getActiveNotifications();
        } catch (Throwable t) {
            return null;
        }
    }

    /** The connected listener, as a context to send its pending intents from, or null. */
    public static Context context() {
        return instance;
    }

    /** The action whose label says answer (or decline), or null. */
    public static Notification.Action findAction(Notification.Action[] actions, boolean answer) {
        if (actions == null) return null;
        String[] words = answer ? ANSWER_WORDS : DECLINE_WORDS;
        for (Notification.Action a : actions) {
            if (a == null || a.title == null) continue;
            String label = Normalizer.normalize(a.title.toString(), Normalizer.Form.NFC)
                    .toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (label.contains(w)) return a;
            }
        }
        return null;
    }

    /** Presses Answer on the phone app's ringing-call notification. */
    public static boolean pressAnswer() {
        return press(true);
    }

    /** Presses Decline on the phone app's ringing-call notification. */
    public static boolean pressDecline() {
        return press(false);
    }

    private static boolean press(boolean answer) {
        CallNotificationListener l = instance;
        StatusBarNotification call = phoneCall();
        if (l == null || call == null) return false;
        Notification n = call.getNotification();
        Notification.Action action = findAction(n.actions, answer);
        if (action != null && action == findAction(n.actions, !answer)) action = null;
        if (action == null) {
            // Call-style notifications carry their answer/decline intents in the extras.
            return NotificationButtons.press(l, AppCalls.callStyleIntent(n, answer),
                    answer ? "Answer" : "Decline", "phone " + (answer ? "answer" : "decline"));
        }
        return NotificationButtons.press(l, action, "phone " + (answer ? "answer" : "decline"));
    }

    /** The phone app's ringing call notification, if posted. */
    private static StatusBarNotification phoneCall() {
        StatusBarNotification[] all = active();
        if (all == null) return null;
        String own = instance != null ? instance.getPackageName() : null;
        for (StatusBarNotification sbn : all) {
            Notification n = sbn.getNotification();
            if (n == null || sbn.getPackageName().equals(own)
                    || AppCalls.isKnownCallApp(sbn.getPackageName())) continue;
            if (!Notification.CATEGORY_CALL.equals(n.category)) continue;
            boolean hasAnswer = findAction(n.actions, true) != null
                    || AppCalls.callStyleIntent(n, true) != null;
            if (hasAnswer) return sbn;
        }
        return null;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
        VaEvents.once("Va_listener_connected");
        AutoReturn.onNotificationAccessOn(this);
    }

    @Override
    public void onListenerDisconnected() {
        if (instance == this) instance = null;
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) return;
        try {
            if (AppCalls.isKnownCallApp(sbn.getPackageName())) {
                AppCalls.onPosted(this, sbn);
            } else if (Notification.CATEGORY_CALL.equals(sbn.getNotification().category)
                    && !sbn.getPackageName().equals(getPackageName())) {
                CallerId.onCallNotification(this, sbn.getNotification());
            }
        } catch (Throwable t) {
            VaEvents.nonFatal("listener_posted", t);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null) return;
        try {
            if (AppCalls.isKnownCallApp(sbn.getPackageName())) AppCalls.onRemoved(this, sbn);
        } catch (Throwable t) {
            VaEvents.nonFatal("listener_removed", t);
        }
    }
}
