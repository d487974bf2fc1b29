// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which cannot be had here. It
// is a plain Service: no push channel exists, so no token or message ever arrives; the callbacks
// are the hooks a subclass overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageSent(String messageId) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
