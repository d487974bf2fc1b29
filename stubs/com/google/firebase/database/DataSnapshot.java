// Stand-in for the Firebase Realtime Database's DataSnapshot, which cannot be had here: the value
// of one node of the on-device tree at the time it was read.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** A Map for an inner node, a String/Long/Double/Boolean leaf, or null when absent. */
    public Object getValue() {
        return value;
    }

    /**
     * The value as the given type: a String, Boolean or number type for a leaf, or a model class
     * filled from the node's children by field name. Null when the node is absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type.isInstance(value) && !(value instanceof Map)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class) return (T) Long.valueOf(n.longValue());
            if (type == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (type == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == Float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (type == String.class) {
            return (T) String.valueOf(value);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }

    public boolean exists() {
        return value != null;
    }

    /** The last part of this node's path, or null for the root. */
    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        List<String> parts = DatabaseReference.split(path);
        for (String part : parts) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(parts.isEmpty() ? key : parts.get(parts.size() - 1), node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }
}
