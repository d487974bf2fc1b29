/*
 * Looks up a voice-call data row in the contacts provider by exact display name and opens that row
 * in a given app through a view intent. cehckContactHasWhatsapp supplies the row ID that
 * whatsAppCall puts into the data URI, with one of the two MIME constants as the intent type.
 */
package bolo.codeplay.com.bolo.CallLogs.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashMap;

public class MessengerAppUtils {
    /**
     * MIME types of contacts data rows for voice and video calls; whatsAppCall takes one of them
     * as its action argument.
     */
    public static final String WA_VOICE_CALL = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    public static final String WA_VIDEO_CALL = "vnd.android.cursor.item/vnd.com.whatsapp.video.call";

    /**
     * Scans every contacts data row sorted by display name and returns the _ID of the first row
     * whose name equals name exactly and whose MIME type is the voice-call one; that ID is a data
     * row ID, not a contact ID. Returns null when no row matches.
     */
    public Long cehckContactHasWhatsapp(Context context, String name){
        HashMap<String, Object> contactDetails = new HashMap<>();
        Uri contactUri = ContactsContract.Data.CONTENT_URI;
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, ContactsContract.Contacts.DISPLAY_NAME);
        while ((cursor.moveToNext())) {
            Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data._ID));
            String nameReceived_ = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            if (nameReceived_.equals(name) && mimeType.equals(WA_VOICE_CALL)) {
                contactDetails.put("has", true);
                contactDetails.put("id", contactId);
                cursor.close();
                return contactId;
            }
        }
        cursor.close();
        contactDetails.put("has", false);
        contactDetails.put("id", 0);
        return null;
    }

    /**
     * Launches ACTION_VIEW on the contacts data URI for that row, typed with action and limited to
     * the package set below; startActivity throws ActivityNotFoundException if no activity in that
     * package handles it.
     */
    public void whatsAppCall(Context context, Long contact_id, String action){
        String baseUri = "content://com.android.contacts/data/" + contact_id;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(baseUri), action);
        intent.setPackage("com.whatsapp");
        context.startActivity(intent);
    }
}
