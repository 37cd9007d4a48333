/*
 * Checks DateTimeExtensions' formatting of stored date and time strings, of epoch milliseconds and
 * of Date objects against given patterns. It also checks the time pattern picked from the device's
 * 12/24-hour setting and the "ago" text, including the empty result for empty, null or zero input.
 */
package com.dralatix.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateTimeExtensionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedDateTimeAndTimeAreFormattedAndEmptyGivesEmpty() {
        assertEquals("Monday, March 2, 2026", DateTimeExtensions.formatDateString("2026-03-02", "EEEE, MMMM d, yyyy"));
        assertEquals("Mar 2, 2026, 14:05", DateTimeExtensions.formatDateString("2026-03-02", "14:05:00", "MMM d, yyyy, HH:mm"));
        // A null time is read as midnight, giving 00:00.
        assertEquals("Mar 2, 2026, 00:00", DateTimeExtensions.formatDateString("2026-03-02", null, "MMM d, yyyy, HH:mm"));
        // A stored 24-hour time becomes 12-hour time: 14:05:00 gives 2:05 PM.
        assertEquals("2:05 PM", DateTimeExtensions.formatTime("14:05:00"));
        assertEquals("", DateTimeExtensions.formatDateString("", "EEEE, MMMM d, yyyy"));
        assertEquals("", DateTimeExtensions.formatDateString(null, "14:05:00", "MMM d, yyyy"));
        assertEquals("", DateTimeExtensions.formatTime(""));
    }

    @Test
    public void instantIsFormattedAndZeroGivesEmpty() {
        // Built in the default time zone, and Calendar months are zero-based, so MARCH is used
        // rather than 3.
        long millis = new GregorianCalendar(2026, Calendar.MARCH, 2, 9, 30).getTimeInMillis();
        assertEquals("March 2, 2026, 09:30", DateTimeExtensions.formatTime(millis, "MMMM d, yyyy, HH:mm"));
        // Zero is treated as having no time and gives an empty string, not the epoch.
        assertEquals("", DateTimeExtensions.formatTime(0L, "MMMM d, yyyy"));
    }

    @Test
    public void currentTimeFormatFollowsDeviceSettingAndParsesBack() throws Exception {
        Date date = new GregorianCalendar(2026, Calendar.MARCH, 2, 15, 45).getTime();
        // With TIME_12_24 set to "24", 15:45 stays 15:45; with "12" below it becomes 3:45 PM.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("15:45", DateTimeExtensions.formatTime(date, DateTimeExtensions.getCurrentTimeFormat(context)));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        String pattern = "MMMM d, yyyy, " + DateTimeExtensions.getCurrentTimeFormat(context);
        String text = DateTimeExtensions.formatTime(date, pattern);
        assertEquals("March 2, 2026, 3:45 PM", text);
        // Parsing the text back with the same pattern gives the same Date; the seconds are zero,
        // so no precision is lost.
        assertEquals(date, new SimpleDateFormat(pattern).parse(text));
    }

    @Test
    public void delayedTimeSaysHowLongAgo() {
        assertEquals("5 minutes ago", DateTimeExtensions.showDelayedTimeFromDateTime(System.currentTimeMillis() - 5 * 60 * 1000));
        // Zero gives an empty string rather than a very long time ago.
        assertEquals("", DateTimeExtensions.showDelayedTimeFromDateTime(0));
    }
}
