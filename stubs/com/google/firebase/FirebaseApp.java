package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Firebase core library's FirebaseApp, which cannot be had here. It keeps one
 * default app per process and does no remote work.
 */
public class FirebaseApp {

    private static final String TAG = "FirebaseApp";
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates the default app on the first call and returns it on later calls. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
            Log.i(TAG, "default app initialised");
        }
        return defaultApp;
    }

    /** The default app; initializeApp must have run first. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
