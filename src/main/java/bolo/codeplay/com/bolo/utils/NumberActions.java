package bolo.codeplay.com.bolo.utils;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;

/**
 * Shared number-related actions: calling voicemail, copying a number,
 * opening a contact and sharing. Every failure is swallowed so a device
 * without a matching handler never crashes.
 */
public final class NumberActions {

    /**
     * Only static helpers live here, so the class cannot be instantiated.
     */
    private NumberActions() {}

    /**
     * Calls voicemail ({@code voicemail:}). Uses {@link TelecomManager#placeCall}
     * when {@code CALL_PHONE} is granted, otherwise falls back to an
     * {@link Intent#ACTION_CALL} intent.
     *
     * @param context launch context
     */
    public static void callVoicemail(Context context) {
        // The voicemail URI carries no number. The same URI is used for both the TelecomManager
        // attempt and the intent fallback.
        Uri vmUri = Uri.fromParts("voicemail", "", null);
        // First try TelecomManager placeCall when CALL_PHONE is granted.
        boolean placed = false;
        try {
            TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (tm != null
                    && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == 0) {
                tm.placeCall(vmUri, new Bundle());
                // This is set only after placeCall returns normally, so an exception thrown by
                // placeCall still falls through to the intent path.
                placed = true;
            }
        } catch (Exception e) {
            // swallow
        }

        // The fallback runs when the service is missing, the permission check does not return 0,
        // or placeCall threw.
        if (!placed) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, vmUri);
                // NEW_TASK is needed because context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // swallow
            }
        }
    }

    /** Copy {@code number} to the system clipboard and toast confirmation below Android 13. */
    public static void copyNumber(Context context, String number) {
        try {
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("phone number", number);
                clipboard.setPrimaryClip(clip);
                // From Android 13 the system shows its own copy confirmation, so a toast would
                // duplicate it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(context,
                            R.string.a11y_number_copied, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (Exception e) {
            // swallow
        }
    }

    /** Open the system contact details screen for {@code contactId}. */
    public static void openInContacts(Context context, String contactId) {
        try {
            // A null or non-numeric contactId throws here, and nothing is opened.
            long id = Long.parseLong(contactId);
            Uri uri = ContentUris.withAppendedId(
                    ContactsContract.Contacts.CONTENT_URI, id);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // swallow
        }
    }

    /**
     * Share via the system chooser using {@link Intent#ACTION_SEND}.
     * The text is {@code combined} followed by {@code raw} on a new line, or
     * {@code raw} alone when {@code combined} is empty or equal to it.
     */
    public static void share(Context context, String combined, String raw) {
        try {
            // For example, combined "Home" with raw "+15551234" gives "Home\n+15551234". A
            // combined of null, "" or "+15551234" gives just "+15551234".
            String text = (
                !TextUtils.isEmpty(combined) && !combined.equals(raw)
            ) ? combined + "\n" + raw : raw;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(send,
                    context.getString(R.string.a11y_share_title));
            // NEW_TASK is set on the chooser, not on the send intent, because the chooser is what
            // gets started.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            // swallow
        }
    }
}
