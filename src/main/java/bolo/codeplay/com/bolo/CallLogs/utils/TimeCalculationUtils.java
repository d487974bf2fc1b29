package bolo.codeplay.com.bolo.CallLogs.utils;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Time texts of the call-log rows.
 */
public class TimeCalculationUtils {

    /**
     * Relative time of a call, e.g. "5 minutes ago" or "Yesterday"; older calls show their date.
     */
    public static String calculateTiming(Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * Call duration given in seconds as "M:SS" or "H:MM:SS"; text that is not a number is
     * returned as "0:00".
     */
    public static String formatDuration(String seconds) {
        long secs;
        try {
            secs = Long.parseLong(seconds == null ? "0" : seconds.trim());
        } catch (NumberFormatException e) {
            secs = 0;
        }
        return DateUtils.formatElapsedTime(Math.max(0, secs));
    }
}
