// Stand-in for the Firebase Realtime Database's DataSnapshot, which cannot be had here: the value
// of one node of the on-device tree at the time it was read.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A Map for an inner node, a String/Long/Double/Boolean leaf, or null when absent. */
    public Object getValue() {
        return value;
    }
}
