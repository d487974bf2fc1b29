// Stand-in for the Firebase Realtime Database, which cannot be had here. The tree is kept on the
// device only: in memory, and saved as JSON in the app's files directory (when FirebaseApp was
// initialised) so it lasts across runs. Nothing is sent to a server. Value listeners are told of
// every change at, above or below their node, so users of one process see each other's writes.
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final String TAG = "FirebaseDatabase";
    private static final String FILE = "firebase_database_standin.json";
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> listeners = new ArrayList<>();
    private final File file;

    private FirebaseDatabase(File file) {
        this.file = file;
        load();
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            File f = null;
            try {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                f = new File(context.getFilesDir(), FILE);
            } catch (IllegalStateException e) {
                Log.w(TAG, "FirebaseApp not initialised; the database lives in memory only");
            }
            // Unlike the real getInstance, which throws when no FirebaseApp is initialised, this
            // stub falls back to a tree held in memory only, so load and save do nothing.
            instance = new FirebaseDatabase(f);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    /**
     * A copy of the value at the path: a Map for an inner node, a String/Number/Boolean leaf, or
     * null.
     */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        return node;
    }

    /** Registers the listener and gives it the current value. */
    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        listeners.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Registration r = listeners.get(i);
            if (r.listener == listener && r.path.equals(path)) {
                listeners.remove(i);
            }
        }
    }

    /** Posts the node's value now to the listener, unless it was removed in the meantime. */
    private void deliver(final Registration registration) {
        final Object value = read(registration.path);
        final String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FirebaseDatabase.this) {
                if (!listeners.contains(registration)) {
                    return;
                }
            }
            registration.listener.onDataChange(new DataSnapshot(key, value));
        });
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    /** Sets (or with null removes) the value at the path and saves the tree. */
    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
        } else {
            Map<String, Object> node = root;
            for (int i = 0; i < path.size() - 1; i++) {
                Object child = node.get(path.get(i));
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(path.get(i), child);
                }
                node = (Map<String, Object>) child;
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                // The value is stored as given, so a ServerValue.TIMESTAMP map stays that map
                // here, whereas the real database replaces it with the server's time on write.
                node.put(last, value);
            }
        }
        save();
        for (Registration registration : new ArrayList<>(listeners)) {
            if (related(registration.path, path)) {
                deliver(registration);
            }
        }
    }

    private void load() {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            root.putAll(toMap(new JSONObject(json)));
        } catch (Exception e) {
            Log.w(TAG, "stored tree unreadable, starting empty", e);
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject(root).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w(TAG, "tree not saved", e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                // A JSON array read back from the file becomes its JSON text as a String leaf
                // here, which the real database would not return for list data.
                value = value.toString();
            }
            map.put(key, value);
        }
        return map;
    }
}
