package bolo.codeplay.com.bolo.calllogsmodule;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.CallLogComponent;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactLoaderBuilder;
import java.util.function.BooleanSupplier;

/**
 * The phone's call-log and contacts providers for tests: the same URIs and columns as the system
 * ones (the parts the app reads), kept in an in-memory SQLite database. Rows go in through
 * ContentResolver.insert like on a phone: a call on CallLog.Calls.CONTENT_URI, a contact as a
 * RawContacts row plus Data rows (StructuredName, Phone).
 */
public final class PhoneProviders {

    private PhoneProviders() {
    }

    /**
     * Registers both providers and forgets what the app cached process-wide from an earlier test
     * (its contact cache, its first call-log reader), as a fresh process would; the app may read
     * the call log and contacts and place calls.
     */
    public static void install() {
        // Each call registers a new provider instance whose onCreate opens a new in-memory
        // database, so rows from an earlier test never carry over.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        // Sets a static field named instance to null on both classes; if either class stops
        // declaring that field, getDeclaredField throws and every test fails here with an
        // AssertionError.
        try {
            for (Class<?> c : new Class<?>[]{ContactLoaderBuilder.class, CallLogComponent.class}) {
                Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a call the way the phone logs one; cachedName may be null (an unknown caller). */
    public static void addCall(ContentResolver resolver, String number, String cachedName, int type,
                               long date, int durationSeconds) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.CACHED_NAME, cachedName);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, durationSeconds);
        // Every seeded call is marked read; the keys used here are the platform's column names and
        // must match the columns CallLogProvider creates.
        v.put(CallLog.Calls.IS_READ, 1);
        resolver.insert(CallLog.Calls.CONTENT_URI, v);
    }

    /** Saves a contact with its numbers in one batch, as a contacts app does; returns its id. */
    public static long addContact(ContentResolver resolver, String name, String... numbers) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The raw contact is inserted with no values; ContactsProvider's insert passes
        // display_name as the null-column hack, so SQLite still accepts an empty row.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build());
        // The back reference to index 0 fills RAW_CONTACT_ID with the id from the first
        // operation's result URI; StructuredName.DISPLAY_NAME is the data1 column, which is the
        // one value the provider keeps.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name).build());
        // With no numbers the contact has only a name row, so it matches neither the phones
        // queries nor phone lookup.
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number).build());
        }
        try {
            // Result 0 is the raw contact insert, so its URI's last segment is the raw contact id;
            // ContactsProvider reports that same id as the contact id.
            return ContentUris.parseId(resolver.applyBatch(ContactsContract.AUTHORITY, ops)[0].uri);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen's call-log tab (ParentFragment), selected the way a tap on its tab does. */
    public static ParentFragment openCallsTab(DashboardActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Selects the page whose title equals the caller_name string; if several pages match, the
        // last one wins, and if none match, the current page stays.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (activity.getString(R.string.caller_name).contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        // Idling the main looper lets the pager commit its fragment transactions before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentFragment) {
                return (ParentFragment) f;
            }
        }
        throw new AssertionError("no call-log tab");
    }

    /** The page of the given type inside a ParentFragment. */
    public static <T extends Fragment> T page(ParentFragment parent, Class<T> type) {
        // Returns the first child fragment of the type; a second page of the same type would never
        // be returned.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Lays a list out on a phone-sized area so its rows are bound. */
    public static void layout(RecyclerView rcv) {
        // RecyclerView binds rows only after a measure and layout pass, and
        // findViewHolderForAdapterPosition returns null for rows that were not laid out; 1920 px
        // is the height that decides how many rows are bound.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
    }

    /** Performs the accessibility action a screen reader offers on the view under this label. */
    public static void a11yAction(View view, String label) {
        AccessibilityNodeInfo info = view.createAccessibilityNodeInfo();
        for (AccessibilityNodeInfo.AccessibilityAction action : info.getActionList()) {
            // A null label becomes the text "null" through String.valueOf; only the first action
            // whose label matches is performed, with no arguments.
            if (label.contentEquals(String.valueOf(action.getLabel()))) {
                view.performAccessibilityAction(action.getId(), null);
                return;
            }
        }
        throw new AssertionError("no action " + label);
    }

    /** Lets the app's worker threads finish what they started (the main looper keeps running). */
    public static void settle() {
        // A one-element array lets the lambda change its counter; the condition first holds on the
        // 31st check, so await idles the looper 31 times and sleeps 30 times, about 300 ms in all.
        int[] rounds = {0};
        await(() -> ++rounds[0] > 30);
    }

    /** Runs the main looper until the condition holds (work the app does on its own threads). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked only after an idle, so even an always-true condition runs the
        // looper once; 2000 rounds of 10 ms sleeps give about 20 seconds before timing out.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** CallLog.Calls over one table. */
    public static class CallLogProvider extends ContentProvider {
        /**
         * Opened in onCreate; it lives only as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names follow the CallLog.Calls constants; any inserted key with no matching
            // column makes the insert fail.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER,"
                    + " date INTEGER, is_read INTEGER, duration INTEGER, subscription_id TEXT, photo_uri TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // the phone's call log lists newest first unless asked otherwise
            return db.query("calls", projection, selection, args, null, null,
                    sortOrder == null ? CallLog.Calls.DEFAULT_SORT_ORDER : sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The URI is ignored: every insert goes to the one calls table.
            long id = db.insert("calls", null, values);
            // Observers registered on the calls URI are told after each row, so a list watching
            // the log can reload once per seeded call.
            getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
            return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // delete and update also ignore the URI and pass the caller's selection straight to
            // SQLite.
            return db.delete("calls", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("calls", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * ContactsContract: raw contacts (the contact id is the raw contact id) and their data rows;
     * data/phones, data/phones/filter/Q, data and phone_lookup/N are read.
     */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Opened in onCreate; it holds the raw_contacts and data tables and the data_view view,
         * which the queries read.
         */
        private SQLiteDatabase db;
        /**
         * True only while applyBatch runs, so single inserts inside a batch skip their own change
         * notification.
         */
        private boolean inBatch;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_uri TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
            // contact_id is just raw_contact_id, and has_phone_number is 1 or 0 for each row,
            // depending on whether its raw contact owns any phone row. The inner join hides data
            // rows whose raw contact does not exist.
            db.execSQL("CREATE VIEW data_view AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                    + " d.raw_contact_id AS contact_id, d.mimetype AS mimetype, d.data1 AS data1,"
                    + " r.display_name AS display_name, r.photo_uri AS photo_uri,"
                    + " EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = d.raw_contact_id AND p.mimetype = '"
                    + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number"
                    + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Routing uses decoded path segments after the authority: data/phones has 2,
            // data/phones/filter/Q has 4, data has 1 and phone_lookup/N has 2.
            List<String> path = uri.getPathSegments();
            String phones = "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'";
            if (path.size() == 2 && path.get(0).equals("data") && path.get(1).equals("phones")) {
                // The caller's selection is ANDed with the phone-mimetype filter, so only phone
                // rows come back.
                return db.query("data_view", projection, and(phones, selection), args, null, null, sortOrder);
            }
            // The caller's selection and args are ignored here. For Q = "jo", "Bob Jones" matches
            // through the second pattern, a word after a space, while the third pattern matches Q
            // anywhere in the number.
            if (path.size() == 4 && path.get(1).equals("phones") && path.get(2).equals("filter")) {
                String q = path.get(3);
                return db.query("data_view", projection,
                        phones + " AND (display_name LIKE ? OR display_name LIKE ? OR data1 LIKE ?)",
                        new String[]{q + "%", "% " + q + "%", "%" + q + "%"}, null, null, sortOrder);
            }
            if (path.size() == 1 && path.get(0).equals("data")) {
                return db.query("data_view", projection, selection, args, null, null, sortOrder);
            }
            if (path.size() == 2 && path.get(0).equals("phone_lookup")) {
                return lookup(path.get(1), projection);
            }
            // Any other path gets a null cursor.
            return null;
        }

        /** phone_lookup/N: the contacts owning a number equal to N (PhoneNumberUtils.compare). */
        private Cursor lookup(String number, String[] projection) {
            MatrixCursor out = new MatrixCursor(projection);
            // The column order here fixes the indices read below: 0 contact_id, 1 display_name, 2
            // photo_uri, 3 the number.
            try (Cursor c = db.query("data_view", new String[]{"contact_id", "display_name", "photo_uri", "data1"},
                    "mimetype = ?", new String[]{Phone.CONTENT_ITEM_TYPE}, null, null, null)) {
                while (c.moveToNext()) {
                    // PhoneNumberUtils.compare is a loose match, so "6505550100" matches a stored
                    // "+1 650 555 0100".
                    if (!PhoneNumberUtils.compare(number, c.getString(3))) {
                        continue;
                    }
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        String col = projection[i];
                        // Columns other than the four lookup ones are filled with null, and the
                        // cursor has exactly the caller's projection.
                        row[i] = col.equals(ContactsContract.PhoneLookup._ID) ? c.getLong(0)
                                : col.equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? c.getString(1)
                                : col.equals(ContactsContract.PhoneLookup.PHOTO_URI) ? c.getString(2)
                                : col.equals(ContactsContract.PhoneLookup.NUMBER) ? c.getString(3) : null;
                    }
                    out.addRow(row);
                    // Stops at the first matching phone row, so the cursor never holds more than
                    // one row, even when several contacts share the number.
                    break;
                }
            }
            return out;
        }

        private static String and(String a, String b) {
            // The caller's clause is wrapped in parentheses so an OR inside it stays under the
            // mimetype filter; for example, "a OR b" becomes "mimetype = '…' AND (a OR b)". A null
            // or empty clause leaves just the filter.
            return b == null || b.isEmpty() ? a : a + " AND (" + b + ")";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri result;
            // Only an exact RawContacts.CONTENT_URI creates a raw contact; every other URI is
            // treated as a data row insert.
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                result = ContentUris.withAppendedId(uri, db.insert("raw_contacts", "display_name", values));
            } else {
                ContentValues row = new ContentValues();
                // A data insert must carry RAW_CONTACT_ID; of its values only raw_contact_id,
                // mimetype and data1 are stored, and any other keys are dropped.
                long raw = values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
                String mime = values.getAsString(ContactsContract.Data.MIMETYPE);
                row.put("raw_contact_id", raw);
                row.put("mimetype", mime);
                row.put("data1", values.getAsString("data1"));
                // A name row also copies its display name onto the raw contact, which is where
                // data_view reads display_name; a later name row replaces it.
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mime)) {
                    ContentValues name = new ContentValues();
                    name.put("display_name", values.getAsString(StructuredName.DISPLAY_NAME));
                    db.update("raw_contacts", name, "_id = ?", new String[]{String.valueOf(raw)});
                }
                result = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, db.insert("data", null, row));
            }
            if (!inBatch) {
                getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            }
            return result;
        }

        /** A batch is one change for observers, told once it is all in. */
        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
                throws OperationApplicationException {
            // super.applyBatch runs each operation through this provider's insert and resolves
            // back references from earlier results.
            inBatch = true;
            try {
                return super.applyBatch(operations);
            } finally {
                // Runs even when an operation throws, so the flag is cleared and observers still
                // get their one notification.
                inBatch = false;
                getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
