/*
 * Turns call-log data into actions and looks. makeCall places a call when the CALL_PHONE
 * permission is granted and otherwise, or when starting the call fails, opens the dialer. The
 * three type mappers each switch on the same CallLog.Calls constants and group answered-elsewhere
 * calls with incoming ones. The two text mappers read strings through the application object
 * rather than a context argument. cehckContactHasWhatsapp queries the contacts Data table and may
 * start an activity for the row it finds.
 */
package bolo.codeplay.com.bolo.CallLogs.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.R;

/**
 * Call helpers of the call-log list: placing a call, avatar colours and the look of each call
 * type (CallLog.Calls.*_TYPE).
 */
public class CallLogUtils {

    /** Avatar background colours. Colour resources also work with setImageResource. */
    public static int[] colors = {
            R.color.circle_bg_1, R.color.circle_bg_2, R.color.circle_bg_3, R.color.circle_bg_4,
            R.color.circle_bg_5, R.color.circle_bg_6, R.color.circle_bg_7, R.color.circle_bg_8,
            R.color.circle_bg_9, R.color.circle_bg_10, R.color.circle_bg_11
    };

    /**
     * Calls the number straight away when CALL_PHONE is granted, otherwise opens the system dialer
     * with the number filled in. Safe to call with the application context.
     */
    public static void makeCall(Context context, String number) {
        // A null or all-space number returns here before any intent is built.
        if (context == null || number == null || number.trim().isEmpty()) {
            return;
        }
        // Uri.fromParts encodes the number as the scheme-specific part, so characters such as '#'
        // stay part of the number rather than starting a fragment.
        Uri uri = Uri.fromParts("tel", number.trim(), null);
        // ACTION_CALL places the call with no user step and needs CALL_PHONE; ACTION_DIAL only
        // fills in the dialer, so it needs no permission.
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, uri);
        // NEW_TASK is what lets a non-activity context such as the application context start an
        // activity; without it startActivity throws when called from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException e) {
            // Reached when the permission was revoked between the check and the start, or when
            // nothing handles the first intent; it falls back to a plain dial, and a second
            // failure is swallowed, so neither of these two failures reaches the caller.
            Intent dial = new Intent(Intent.ACTION_DIAL, uri);
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(dial);
            } catch (ActivityNotFoundException ignored) {
                // No dialer app on the device.
            }
        }
    }

    /** Colour resource used to tint the call-type icon. */
    public static int getCallTintColor(int type) {
        // Incoming and answered-elsewhere calls share one colour, and missed, rejected and blocked
        // calls share the decline colour. Any other value, voicemail or an unknown code for
        // example, falls through to gray.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
            case CallLog.Calls.ANSWERED_EXTERNALLY_TYPE:
                return R.color.green;
            case CallLog.Calls.OUTGOING_TYPE:
                return R.color.blue;
            case CallLog.Calls.MISSED_TYPE:
            case CallLog.Calls.REJECTED_TYPE:
            case CallLog.Calls.BLOCKED_TYPE:
                return R.color.declineColor;
            default:
                return R.color.gray;
        }
    }

    /** Drawable resource of the call-type icon. */
    public static int getCallTypeImage(int type) {
        // Unlike the tint, missed, rejected and blocked calls each get an icon of their own;
        // unknown types get the unknown-call icon.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
            case CallLog.Calls.ANSWERED_EXTERNALLY_TYPE:
                return R.drawable.ic_incomingcallsgreen;
            case CallLog.Calls.OUTGOING_TYPE:
                return R.drawable.ic_outgoingcalls;
            case CallLog.Calls.MISSED_TYPE:
                return R.drawable.ic_missedcall;
            case CallLog.Calls.REJECTED_TYPE:
                return R.drawable.call_icn_red;
            case CallLog.Calls.BLOCKED_TYPE:
                return R.drawable.block;
            default:
                return R.drawable.unknown_call_ic_new;
        }
    }

    /** Spoken description of the call type, for the icon's content description. */
    public static String getCallTypeDescription(int type) {
        // Resolved through the application object instead of a parameter, so callers need no
        // context of their own.
        Context context = bolo.codeplay.com.bolo.application.BoloApplication.getApplication();
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
            case CallLog.Calls.ANSWERED_EXTERNALLY_TYPE:
                return context.getString(R.string.a11y_call_incoming);
            case CallLog.Calls.OUTGOING_TYPE:
                return context.getString(R.string.a11y_call_outgoing);
            case CallLog.Calls.MISSED_TYPE:
                return context.getString(R.string.a11y_call_missed);
            case CallLog.Calls.REJECTED_TYPE:
                return context.getString(R.string.a11y_call_declined);
            case CallLog.Calls.BLOCKED_TYPE:
                return context.getString(R.string.a11y_call_blocked);
            default:
                return context.getString(R.string.unknown);
        }
    }

    /** Visible name of the call type. */
    public static String getCallTypeName(int type) {
        // Grouped the same way as getCallTypeDescription, but returns visible labels instead of
        // spoken ones; the default case shares the same unknown text.
        Context context = bolo.codeplay.com.bolo.application.BoloApplication.getApplication();
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
            case CallLog.Calls.ANSWERED_EXTERNALLY_TYPE:
                return context.getString(R.string.incoming_call);
            case CallLog.Calls.OUTGOING_TYPE:
                return context.getString(R.string.outgoing_call);
            case CallLog.Calls.MISSED_TYPE:
                return context.getString(R.string.missed_call);
            case CallLog.Calls.REJECTED_TYPE:
                return context.getString(R.string.rejected_call);
            case CallLog.Calls.BLOCKED_TYPE:
                return context.getString(R.string.blocked_call);
            default:
                return context.getString(R.string.unknown);
        }
    }

    /**
     * Looks for a contacts Data row of the given display name with the given MIME type (a WhatsApp
     * voice or video call entry). When found and start is true, that entry is opened in WhatsApp.
     * Returns whether the entry exists.
     */
    public static boolean cehckContactHasWhatsapp(Context context, String name, String mimeType, boolean start) {
        // A missing argument reports false without touching the content resolver.
        if (context == null || name == null || mimeType == null) {
            return false;
        }
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Long dataId = null;
        Cursor cursor = null;
        try {
            // Display name and MIME type must both match. They are passed as selection arguments
            // rather than pasted into the SQL, so a name containing quotes still matches
            // literally. Only the first matching row is used.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data._ID},
                    ContactsContract.Data.DISPLAY_NAME + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                    new String[]{name, mimeType}, null);
            if (cursor != null && cursor.moveToFirst()) {
                dataId = cursor.getLong(0);
            }
        } catch (SecurityException e) {
            // A missing contacts permission surfaces as a SecurityException and is treated as no
            // entry.
            return false;
        } finally {
            // Runs after a normal read and also after the early return above, so the cursor is
            // closed either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        // dataId is set only when the cursor had a row, so an empty result or a null cursor ends
        // here.
        if (dataId == null) {
            return false;
        }
        if (start) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The row URI is Data.CONTENT_URI with the row id appended (id 42 gives .../data/42).
            // It is typed with the same MIME type, so the target app opens that exact call action.
            intent.setDataAndType(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(dataId)), mimeType);
            // Pinned to one package, so no chooser appears. When that package is missing,
            // ActivityNotFoundException makes the method return false even though the row exists.
            intent.setPackage("com.whatsapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        // With start false the method only checks that the row exists.
        return true;
    }
}
