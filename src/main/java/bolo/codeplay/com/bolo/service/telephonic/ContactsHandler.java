package bolo.codeplay.com.bolo.service.telephonic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Contact lookups by phone number. Needs READ_CONTACTS; callers check it first.
 */
public class ContactsHandler {

    /** The display name of the contact with this number, or null when there is none. */
    public static String contactNameFromNumber(String number, Context context) {
        if (number == null || number.trim().isEmpty()) {
            return null;
        }
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(lookup,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no permission or no contacts provider
        }
        return null;
    }
}
