package bolo.codeplay.com.bolo.service.images;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

/**
 * Finds the contact photo for a phone number. Needs READ_CONTACTS; without it, or when the number
 * has no contact or the contact no photo, the answer is null. It reads from the contacts
 * provider, so callers run it off the main thread.
 */
public class UsersImageHandler {

    public static Bitmap userImageForPhoneNumber(String number, Context context) {
        if (number == null || number.trim().isEmpty() || context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        long contactId = -1;
        try (Cursor cursor = resolver.query(lookup, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getLong(0);
            }
        } catch (Exception e) {
            return null;
        }
        if (contactId < 0) {
            return null;
        }
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true)) {
            return in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
