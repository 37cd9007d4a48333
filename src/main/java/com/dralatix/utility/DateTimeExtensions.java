package com.dralatix.utility;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the stored forms for display: dates "yyyy-MM-dd", times "HH:mm:ss", date-times
 * "yyyy-MM-dd HH:mm:ss" and instants in epoch milliseconds. Empty input gives "".
 */
public class DateTimeExtensions {

    public static final String STORED_DATE = "yyyy-MM-dd";

    public static final String STORED_TIME = "HH:mm:ss";

    /**
     * A stored date in the display pattern.
     */
    public static String formatDateString(String date, String pattern) {
        return reformat(date, STORED_DATE, pattern);
    }

    /**
     * A stored date and time in the display pattern; without a time the date is read alone.
     */
    public static String formatDateString(String date, String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return formatDateString(date, pattern);
        }
        return TextUtils.isEmpty(date) ? "" : reformat(date + " " + time, STORED_DATE + " " + STORED_TIME, pattern);
    }

    /**
     * A stored time as hours and minutes with AM/PM.
     */
    public static String formatTime(String time) {
        return reformat(time, STORED_TIME, "h:mm a");
    }

    public static String formatTime(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * An instant (epoch milliseconds) in the display pattern; 0 is no instant.
     */
    public static String formatTime(long millis, String pattern) {
        return millis <= 0 ? "" : formatTime(new Date(millis), pattern);
    }

    /**
     * The time pattern of the device's 12/24-hour setting, for formatting and parsing back.
     */
    public static String getCurrentTimeFormat(Context context) {
        return DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
    }

    /**
     * How long ago the instant (epoch milliseconds) was, e.g. "5 minutes ago".
     */
    public static String showDelayedTimeFromDateTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A duration in seconds as "MM:SS", or "H:MM:SS" from an hour on.
     */
    public static String getTimeString(int seconds) {
        return DateUtils.formatElapsedTime(seconds);
    }

    private static String reformat(String value, String storedPattern, String pattern) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(storedPattern, Locale.US).parse(value);
            return new SimpleDateFormat(pattern).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
