package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Cloud backup of {@link FreeWeek}'s start, stored under a hashed ANDROID_ID so a
 * reinstall on the same device can restore the original start.
 */
public final class FreeWeekCloud {

    private static final String NODE = "vani_free_week";
    /**
     * Static, so it lasts for the process. Set before the async read so repeat calls do not start
     * duplicate reads; reset when a read fails.
     */
    private static boolean syncedThisRun;

    private FreeWeekCloud() {}

    /** Stable, non-reversible device key. Returns null when ANDROID_ID is unreadable -
     *  callers treat that as "no backup available". */
    @SuppressLint("HardwareIds")
    private static String key(Context c) {
        try {
            String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Without an id there is no key and sync does nothing.
            if (id == null || id.isEmpty()) return null;
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            // The fixed prefix makes the hash differ from a plain hash of the id.
            byte[] h = sha.digest(("vani-free-week:" + id).getBytes("UTF-8"));
            StringBuilder out = new StringBuilder();
            // Only the first 16 bytes are kept, giving 32 hex characters.
            for (int i = 0; i < 16; i++) out.append(String.format("%02x", h[i]));
            return out.toString();
        } catch (Throwable t) {
            return null;
        }
    }

    /** The device key as a support code; "-" when ANDROID_ID is unreadable.
     *  Deliberately the SAME key {@link #sync} uses. */
    public static String supportId(Context c) {
        String k = key(c);
        return k == null ? "-" : k;
    }

    /** Reconcile the local start with the cloud copy, once per run:
     *   - no cloud value yet: store the local start;
     *   - a cloud value more than a minute EARLIER than ours (reinstall) restores it. */
    public static void sync(Context c) {
        if (syncedThisRun) return;
        final Context app = c.getApplicationContext();
        String k = key(app);
        if (k == null) return;
        syncedThisRun = true;
        try {
            final DatabaseReference deviceRef = FirebaseDatabase.getInstance().getReference(NODE).child(k);
            deviceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    syncedThisRun = false; // retryable this session
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    long mine = FreeWeek.startMillis(app);
                    Long cloud = null;
                    try {
                        Object v = snapshot.getValue();
                        if (v instanceof Number) cloud = ((Number) v).longValue();
                    } catch (Throwable ignored) {
                    }
                    // The 60 s margin keeps small differences from triggering a restore: 2 minutes
                    // earlier restores, 30 s earlier does not. A later cloud value never replaces
                    // the local start.
                    if (cloud != null && cloud > 0 && cloud < mine - 60_000) {
                        FreeWeek.restoreStart(app, cloud);
                        VaEvents.once("Fw_reinstall_restored");
                    } else if (cloud == null) {
                        // Written only when the cloud has no value, so an existing cloud start is
                        // never overwritten.
                        deviceRef.setValue(mine);
                    }
                }
            });
        } catch (Throwable t) {
            syncedThisRun = false; // retryable this session
        }
    }
}
