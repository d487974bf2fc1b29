package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.CallLog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RecentCalls {

    private RecentCalls() {}

    static final String IN = "in";
    static final String OUT = "out";
    static final String MISSED = "missed";
    static final String BLOCKED = "blocked";
    static final String APP = "app";

    public static final class Entry {
        long id;            // negative for rows that only exist in the system's log
        String number;      // null for unknown callers
        String type;        // one of the constants above
        long at;            // epoch millis
        long seconds;       // call duration
        String voice;       // the last voice command, may be empty
        String app;         // the app the conversation happened in, null for a phone call
        String appCaller;   // who the conversation in that app was with
        boolean appAnswered;// valid when type == APP: answered inside the app, or missed
    }


    /** Time is the only join between the two logs, so two calls this close to the same number
     *  are treated as one. */
    private static final long MATCH_MS = 3 * 60 * 1000;

    private static final int KEEP = 2000;
    private static Db db;

    public static final class Db extends SQLiteOpenHelper {
        public Db(Context c) {
            // The application context is used so the shared static helper never holds on to an
            // activity.
            super(c.getApplicationContext(), "vani_calls.db", null, 1);
        }
        @Override public void onCreate(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE calls ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "number TEXT, "            // null when unknown
                    + "type TEXT NOT NULL, "
                    + "at INTEGER NOT NULL, "
                    + "seconds INTEGER DEFAULT 0, "
                    + "voice TEXT, "
                    // Set only when the conversation happened inside another app.
                    + "app TEXT, "
                    + "app_caller TEXT, "     // who it was with in that app, may be null
                    + "app_answered INTEGER DEFAULT 0)"); // 1 when answered
            database.execSQL("CREATE INDEX calls_at ON calls(at DESC)");
            database.execSQL("CREATE INDEX calls_number ON calls(number)");
        }
        @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
    }

    /**
     * One helper is created lazily and shared by every caller.
     */
    private static synchronized SQLiteDatabase writableDb(Context c) {
        if (db == null) db = new Db(c);
        return db.getWritableDatabase();
    }

    /* ---------- writing ---------- */

    /** A conversation inside another app. */
    public static void addApp(Context c, String app, String caller, boolean answered) {
        ContentValues v = new ContentValues();
        v.put("type", APP);
        v.put("app", app);
        v.put("app_caller", caller);
        v.put("app_answered", answered ? 1 : 0);
        insert(c, v);
    }

    /** A GSM call, as seen by the telephony callbacks. */
    public static void addPhone(Context c, String number, String type, long seconds) {
        ContentValues v = new ContentValues();
        v.put("number", TextUtils.isEmpty(number) ? null : number);
        v.put("type", type);
        v.put("seconds", seconds);
        insert(c, v);
    }

    /**
     * The time and the last voice command are stamped here, at write time, not by the callers.
     */
    private static synchronized void insert(Context c, ContentValues v) {
        try {
            v.put("at", System.currentTimeMillis());
            v.put("voice", CallStats.lastVoiceCommand(c));
            SQLiteDatabase d = writableDb(c);
            d.insert("calls", null, v);
            // Cap the size: only the newest KEEP rows stay.
            d.execSQL("DELETE FROM calls WHERE _id NOT IN "
                    + "(SELECT _id FROM calls ORDER BY at DESC LIMIT " + KEEP + ")");
            VaEvents.event("Rc_added_" + v.getAsString("type"));
        } catch (Throwable e) {
            // A failed write must never crash the caller.
            VaEvents.nonFatal("recents_insert", e);
        }
    }

    /* ---------- reading ---------- */

    private static List<Entry> own(Context c, int limit) {
        List<Entry> result = new ArrayList<>();
        try {
            SQLiteDatabase d = writableDb(c);
            try (Cursor cur = d.query("calls", null, null, null, null, null, "at DESC",
                    String.valueOf(limit))) {
                while (cur.moveToNext()) {
                    Entry row = new Entry();
                    row.id = cur.getLong(cur.getColumnIndexOrThrow("_id"));
                    row.number = cur.getString(cur.getColumnIndexOrThrow("number"));
                    row.type = cur.getString(cur.getColumnIndexOrThrow("type"));
                    row.at = cur.getLong(cur.getColumnIndexOrThrow("at"));
                    row.seconds = cur.getLong(cur.getColumnIndexOrThrow("seconds"));
                    row.voice = cur.getString(cur.getColumnIndexOrThrow("voice"));
                    row.app = cur.getString(cur.getColumnIndexOrThrow("app"));
                    row.appCaller = cur.getString(cur.getColumnIndexOrThrow("app_caller"));
                    row.appAnswered = cur.getInt(cur.getColumnIndexOrThrow("app_answered")) == 1;
                    result.add(row);
                }
            }
        } catch (Throwable e) {
            VaEvents.nonFatal("recents_read", e);
        }
        return result;
    }

    @SuppressLint("MissingPermission")
    private static List<Entry> systemLog(Context c, int limit) {
        List<Entry> out = new ArrayList<>();
        try (Cursor cur = c.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                        CallLog.Calls.DATE, CallLog.Calls.DURATION},
                null, null, CallLog.Calls.DATE + " DESC")) {
            // The query has no LIMIT, so the count is checked here. A null cursor yields an empty
            // list.
            while (cur != null && cur.moveToNext() && out.size() < limit) {
                Entry e = new Entry();
                // Negated so these can never collide with, and can never be mistaken for, a
                // row of our own.
                e.id = -cur.getLong(0);
                e.number = cur.getString(1);
                int t = cur.getInt(2);
                e.type = t == CallLog.Calls.OUTGOING_TYPE ? OUT
                        : t == CallLog.Calls.INCOMING_TYPE ? IN
                        : t == CallLog.Calls.BLOCKED_TYPE ? BLOCKED
                        : MISSED;  // MISSED, REJECTED and the rest all read as "not taken"
                e.seconds = cur.getLong(4);
                // DATE is the start; adding the duration gives the end of the call.
                e.at = cur.getLong(3) + e.seconds * 1000;
                // No voice command is known for these.
                e.voice = "";
                out.add(e);
            }
        } catch (Throwable e) {
            // A failed call-log query must never take the recents UI down.
            VaEvents.nonFatal("recents_call_log", e);
        }
        return out;
    }

    // Newest first.
    public static int compareNewestFirst(Entry a, Entry b) {
        return Long.compare(b.at, a.at);
    }

    /** What the Recents screen reads: the system's call log, completed with our own entries
     *  that it does not already hold. */
    public static synchronized List<Entry> all(Context c, int limit) {
        // Our own rows are read first, so they can be returned alone when the call log cannot be
        // read or is empty.
        final List<Entry> own = own(c, limit);
        if (!PhoneRole.hasCallLog(c)) return own;

        final List<Entry> sys = systemLog(c, limit);
        if (sys.isEmpty()) return own;

        // Every system row is kept. Our own rows are added only when no system row matches them.
        final List<Entry> merged = new ArrayList<>(sys);
        for (final Entry e : own) {
            // Conversations in other apps never match a system row.
            Entry hit = null;
            if (!APP.equals(e.type)) for (final Entry s : sys) {
                // For example, "+91 98765 43210" and "09876543210" both reduce to "876543210" and
                // match. Two numbers with no digits, or null numbers, both reduce to "" and also
                // match.
                if (Math.abs(s.at - e.at) < MATCH_MS
                        && tail(s.number).equals(tail(e.number))) { hit = s; break; }
            }
            if (hit != null) {
                // Our own row carries the voice command, which the system log does not.
                if (TextUtils.isEmpty(hit.voice)) hit.voice = e.voice;
            } else {
                merged.add(e);
            }
        }

        // Both lists are already capped at limit, so the merged list can hold up to twice that
        // before it is cut.
        Collections.sort(merged, RecentCalls::compareNewestFirst);
        // The sublist is copied so the result does not keep the full merged list alive.
        return merged.size() > limit ? new ArrayList<>(merged.subList(0, limit)) : merged;
    }

    /** The last nine digits of a number, for comparing rather than for display. Empty when
     *  there are no digits at all. */
    private static String tail(String n) {
        String d = n == null ? "" : n.replaceAll("\\D", "");
        return d.length() > 9 ? d.substring(d.length() - 9) : d;
    }

    /** Deletes our own entries only. */
    public static synchronized void clear(Context c) {
        try {
            writableDb(c).delete("calls", null, null);
        } catch (Throwable e) {
        }
    }

    /** Only removes an entry of our own; rows from the system's log have negative ids. */
    public static synchronized void delete(Context c, long id) {
        // Negative ids belong to the system log, which is never touched here.
        if (id < 0) return;
        try {
            writableDb(c).delete("calls", "_id=?", new String[]{String.valueOf(id)});
        } catch (Throwable e) {
        }
    }

}
