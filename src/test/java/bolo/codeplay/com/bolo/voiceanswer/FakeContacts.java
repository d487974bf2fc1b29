/*
 * Registered under ContactsContract's authority, so phone-lookup queries in tests return the names
 * saved with add. Each query returns a one-column DISPLAY_NAME cursor. It has one row when the
 * URI's last path segment is a saved number, and none otherwise. Inserts, updates, deletes and
 * type lookups do nothing.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The contacts provider's phone lookup, answering for the numbers a test saves. */
public class FakeContacts extends ContentProvider {

    /**
     * Static so names saved through add are seen by whichever provider instance Robolectric
     * creates; keyed by the number exactly as it appears at the end of the lookup URI.
     */
    private static final Map<String, String> names = new HashMap<>();

    static void add(Context c, String number, String name) {
        // providers are forgotten between tests, so register again each time
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        names.put(number, name);
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
        // The number must match a saved key character for character; an unknown number gives an
        // empty cursor rather than null.
        String name = names.get(uri.getLastPathSegment());
        if (name != null) c.addRow(new Object[]{name});
        return c;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
