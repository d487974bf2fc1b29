package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Helpers of the recent-calls list. Call types are CallLog.Calls.TYPE values given as text.
 */
public class CallLogUtils {

    /** Avatar background colours (colour resources; they also work with setImageResource). */
    public static int[] colors = bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils.colors;

    /** Places a call to the number, or opens the dialer with it when calls may not be placed. */
    public static void makeCall(Context context, String number) {
        bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils.makeCall(context, number);
    }

    /** Relative time of a call, e.g. "5 min. ago" or "Yesterday"; older calls show their date. */
    public static String calculateTiming(Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /** Drawable of the call-type icon. */
    public static int getCallTypeIcon(String type) {
        return bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils.getCallTypeImage(parseType(type));
    }

    /** Spoken description of the call type. */
    public static String getCallTypeDescription(String type) {
        return bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils.getCallTypeDescription(parseType(type));
    }

    /** Start of the day, in epoch milliseconds, the given number of days before today. */
    public static long getLastDateFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Now, in epoch milliseconds. */
    public static long getCurrentDate() {
        return System.currentTimeMillis();
    }

    private static int parseType(String type) {
        try {
            return type == null ? 0 : Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
