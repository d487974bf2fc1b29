// Stand-in for Firebase Cloud Messaging's RemoteMessage, which cannot be had here: a push
// message built from its Bundle as the real class is. "from" is the sender (or /topics/NAME);
// the data payload is every other string entry except FCM's own keys; a notification payload
// (gcm.notification.title / .body) is read into getNotification().
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data = new LinkedHashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle != null ? bundle.getString("from") : null;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
                if (key.startsWith("gcm.notification.") && notification == null) {
                    notification = new Notification(bundle.getString("gcm.notification.title"),
                            bundle.getString("gcm.notification.body"));
                }
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
