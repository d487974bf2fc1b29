package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Works out the number of the current call from the screening service, posted
 * call notifications, the call log and contacts, and keeps short-lived copies
 * of what it found in preferences.
 */
public final class CallerId {

    /** How long a stored number is considered fresh. */
    private static final long FRESH_MS = 90000;

    /**
     * An optional '+', then a digit, at least four digits or separators, and a closing digit: at
     * least six characters. The digit count is checked separately.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?\\d[\\d\\s\\-().]{4,}\\d");

    /**
     * Memory copy of the last screened number; recent() checks it before preferences.
     */
    private static volatile String lastNumber;
    private static volatile long lastAt;

    private CallerId() { }

    /**
     * Reports where the finished call's number came from: "none", "notif"
     * (a matching posted notification with no other number source) or
     * "callerid". Then clears the notification stash so it cannot outlive
     * the call.
     */
    public static void callFinished(Context context, String fromTelecom,
                                    boolean outgoing) {
        try {
            SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0);
            String notif = fromNotification(context);
            // "notif" only when the notification digits equal the telecom digits and no other
            // number source exists. "+1 (555) 123-4567" and "15551234567" count as equal.
            String from = TextUtils.isEmpty(fromTelecom) ? "none" :
                (notif == null || !digits(notif).equals(digits(fromTelecom))
                    || hasNumberSource(context)) ? "callerid" : "notif";
            VaEvents.event("Cid_src_" + (outgoing ? "out_" : "in_") + from);
            // Cleared on every outcome, including "none".
            prefs.edit().remove("notif_number").remove("notif_at")
                .remove("notif_how").apply();
        } catch (Throwable ignored) {
            // best-effort measurement
        }
    }

    /** True when the call-screening role can be requested but isn't held. */
    public static boolean canAskForRole(Context context) {
        return CallBlocker.canUseRole(context) && !CallBlocker.hasRole(context);
    }

    /** Folds Arabic-Indic and Extended Arabic-Indic digits to ASCII, drops
     * bidi formatting characters and turns no-break spaces into spaces. */
    public static String clean(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x0660 && c <= 0x0669) {
                // U+0663 becomes '3'.
                out.append((char) ('0' + c - 0x0660));
            } else if (c >= 0x06F0 && c <= 0x06F9) {
                out.append((char) ('0' + c - 0x06F0));
            } else if (c == 0x200E || c == 0x200F || c == 0x202A || c == 0x202B
                    || c == 0x202C || c == 0x2066 || c == 0x2067
                    || c == 0x2068 || c == 0x2069 || c == 0x00A0) {
                if (c == 0x00A0) out.append(' ');
                // else: invisible formatting, dropped
            } else {
                out.append(c);
            }
        }
        // Trimmed after no-break spaces became spaces, so leading and trailing ones are removed
        // too.
        return out.toString().trim();
    }

    private static String digits(String s) {
        // Null maps to "", which never equals a real number's digits.
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /**
     * The first phone-number-like run in the label with 6 to 15 digits,
     * stripped of spacing and punctuation, or null.
     */
    public static String findNumber(String label) {
        if (TextUtils.isEmpty(label)) return null;
        // Cleaned first so Arabic-Indic digits and bidi marks don't split a number into runs the
        // pattern misses.
        Matcher m = PHONE.matcher(clean(label));
        while (m.find()) {
            String candidate = m.group().trim();
            int len = digits(candidate).length();
            // A match with too few digits, such as "1 - 2 -3", is skipped and the search
            // continues.
            if (len >= 6 && len <= 15) {
                // Normalize cosmetics so every reader sees the same form.
                return candidate.replaceAll("[\\s\\-().]", "");
            }
        }
        return null;
    }

    /**
     * The newest call-log number since {@code since} whose direction matches
     * {@code outgoing}, or null.
     */
    @SuppressLint("MissingPermission")
    public static String fromCallLog(Context context, boolean outgoing, long since) {
        if (!PhoneRole.hasCallLog(context)) return null;
        try (Cursor cur = context.getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                new String[] { CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE },
                CallLog.Calls.DATE + " >= ?",
                new String[] { String.valueOf(since) },
                CallLog.Calls.DATE + " DESC")) {
            while (cur != null && cur.moveToNext()) {
                // Every type other than outgoing, missed and rejected included, counts as
                // incoming.
                boolean rowOutgoing = cur.getInt(1) == CallLog.Calls.OUTGOING_TYPE;
                // Rows of the wrong direction or with no number are skipped, not returned.
                if (rowOutgoing != outgoing || TextUtils.isEmpty(cur.getString(0))) continue;
                VaEvents.event("Cid_calllog_" + (outgoing ? "out" : "in"));
                return cur.getString(0);
            }
        } catch (Throwable t) {
            VaEvents.nonFatal("caller_call_log", t);
        }
        return null;
    }

    /** The number from a recent posted call notification, if one is fresh. */
    public static String fromNotification(Context context) {
        try {
            SharedPreferences p = context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0);
            // A missing timestamp reads as 0 and so is always stale.
            if (System.currentTimeMillis() - p.getLong("notif_at", 0) < FRESH_MS) {
                return p.getString("notif_number", null);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Whether the app has some way to learn a caller's number: always before
     * Android 9, otherwise through the screening role, the default dialer
     * role or call-log access.
     */
    public static boolean hasNumberSource(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true;
        return CallBlocker.hasRole(context)
            || PhoneRole.isDefault(context) || PhoneRole.hasCallLog(context);
    }

    /** The number of the stored contact with exactly this display name. */
    private static String numberForName(Context c, String name) {
        // Empty or overlong titles are not queried.
        if (TextUtils.isEmpty(name) || name.length() > 60) return null;
        try {
            Cursor cur = c.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?",
                new String[] { name }, null);
            if (cur != null) {
                try (Cursor k = cur) {
                    // When several contacts share the name, whichever row the provider returns
                    // first wins.
                    if (k.moveToFirst()) return k.getString(0);
                }
            }
        } catch (Throwable ignored) { }
        return null;
    }

    /**
     * Capture a phone number from a call notification: first from its text
     * fields, otherwise by looking its title up as a contact name. The result
     * is stored in preferences, and also as the active call's number when that
     * has none yet.
     */
    public static void onCallNotification(Context context, Notification n) {
        try {
            Bundle e = n.extras;
            if (e == null) return;
            CharSequence title = e.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence[] cands = {
                title,
                e.getCharSequence(Notification.EXTRA_TEXT),
                e.getCharSequence(Notification.EXTRA_SUB_TEXT),
                e.getCharSequence(Notification.EXTRA_BIG_TEXT),
                n.tickerText,
            };
            String number = null;
            // The title is tried first, then text, sub-text, big text and ticker.
            for (CharSequence c : cands) {
                number = findNumber(toText(c));
                if (number != null) break;
            }
            // No number in the text: look the title up as a contact name.
            String how = "number";
            if (number == null && title != null
                    && VoiceAnswer.has(context, Manifest.permission.READ_CONTACTS)) {
                // Cleaned the same way as the text fields so bidi marks don't spoil the exact name
                // match.
                number = numberForName(context, clean(title.toString()));
                how = "name";
            }
            if (number == null) return;

            SharedPreferences p = context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0);
            // The same number again within the fresh window is a redraw of
            // the same notification, not a new finding.
            String prev = p.getString("notif_number", null);
            long prevAt = p.getLong("notif_at", 0);
            boolean sameFinding = number.equals(prev)
                && System.currentTimeMillis() - prevAt < FRESH_MS;
            // The timestamp is refreshed even for a repeat, so the fresh window restarts with each
            // redraw.
            android.content.SharedPreferences.Editor ed = p.edit()
                .putString("notif_number", number)
                .putLong("notif_at", System.currentTimeMillis())
                .putString("notif_how", how);
            // Fills the active call's number only while it is empty; an existing number is never
            // overwritten.
            if (p.getBoolean("active", false)
                    && TextUtils.isEmpty(p.getString("number", null))) {
                ed.putString("number", number);
            }
            ed.apply();
            // Record how the number was found.
            if (!sameFinding) VaEvents.event("Cid_notif_" + how);
        } catch (Throwable t) {
            // Best-effort: a parse failure is only reported.
            VaEvents.nonFatal("caller_notif_parse", t);
        }
    }

    private static String toText(CharSequence c) {
        return c == null ? null : c.toString();
    }

    /** Remember the number of an outgoing call being placed. */
    public static void onOutgoing(Context context, String number) {
        if (TextUtils.isEmpty(number)) return;
        try {
            context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0).edit()
                .putString("outgoing_number", number)
                .putLong("outgoing_at", System.currentTimeMillis())
                .apply();
        } catch (Throwable ignored) {
            // best-effort cue
        }
    }

    /**
     * Remember the number of a call the screening service just saw, in memory
     * and in preferences, and update the ring card with it.
     */
    public static void onScreened(Context context, String number) {
        if (TextUtils.isEmpty(number)) return;
        // Set in memory before the preferences write, so recent() in this process sees it even if
        // that write fails.
        lastNumber = number;
        lastAt = System.currentTimeMillis();
        try {
            context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0).edit()
                .putString("screened_number", number)
                .putLong("screened_at", lastAt)
                .apply();
        } catch (Throwable ignored) {
        }
        RingCardService.update(VoiceAnswerActivity.intent(context, number));
    }

    /**
     * The number of the call screened recently (in memory, then in
     * preferences), else the fresh notification number, or null.
     */
    public static String recent(Context context) {
        long now = System.currentTimeMillis();
        // Order: memory copy, stored screened number, then the notification.
        if (lastNumber != null && now - lastAt < FRESH_MS) {
            return lastNumber;
        }
        try {
            SharedPreferences p = context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0);
            if (now - p.getLong("screened_at", 0L) < FRESH_MS) {
                return p.getString("screened_number", null);
            }
        } catch (Throwable ignored) {
        }
        return fromNotification(context);
    }

    /**
     * The number of an outgoing call placed recently, else the fresh
     * notification number, or null.
     */
    public static String recentOutgoing(Context context) {
        try {
            SharedPreferences p = context.getApplicationContext()
                .getSharedPreferences("voice_answer_call", 0);
            // Falls back to the notification only; a screened number is never returned here.
            if (System.currentTimeMillis() - p.getLong("outgoing_at", 0L) < FRESH_MS) {
                return p.getString("outgoing_number", null);
            }
        } catch (Throwable ignored) {
        }
        return fromNotification(context);
    }

}
