// Stand-in for the Firebase Realtime Database's ServerValue, which cannot be had here. The
// database stand-in replaces TIMESTAMP with the device's current time when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
