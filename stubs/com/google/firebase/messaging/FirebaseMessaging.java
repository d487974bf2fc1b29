// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which cannot be had here. There is
// no messaging service to register with, so topic changes fail the way FCM does on a device
// without one: the returned Task fails with IOException("SERVICE_NOT_AVAILABLE").
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i(TAG, "subscribe " + topic + ": no messaging service");
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Log.i(TAG, "unsubscribe " + topic + ": no messaging service");
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
