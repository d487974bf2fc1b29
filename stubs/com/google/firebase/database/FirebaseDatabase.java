// Stand-in for the Firebase Realtime Database, which cannot be had here. The tree is kept on the
// device only: in memory, and saved as JSON in the app's files directory (when FirebaseApp was
// initialised) so it lasts across runs. Nothing is sent to a server.
package com.google.firebase.database;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final String TAG = "FirebaseDatabase";
    private static final String FILE = "firebase_database_standin.json";
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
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
            instance = new FirebaseDatabase(f);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    /** The value at the path: a Map for an inner node, a String/Number/Boolean leaf, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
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
                node.put(last, value);
            }
        }
        save();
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
                value = value.toString();
            }
            map.put(key, value);
        }
        return map;
    }
}
