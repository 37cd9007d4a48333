package com.dralatix.conference.attendees.model;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QMAttendeeTest {

    private QMAttendee attendee(String firstName, String lastName) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "firstName", "lastName"});
        cursor.addRow(new Object[]{1, firstName, lastName});
        cursor.moveToFirst();
        return new QMAttendee(null, null, cursor);
    }

    @Test
    public void namesLeaveOutAMissingPartAndBoldTheLastName() {
        QMAttendee ada = attendee("ada", "lovelace");
        assertEquals("AL", ada.getInitials());
        Spanned bold = (Spanned) ada.getFullNameLastNameBold();
        StyleSpan span = bold.getSpans(0, bold.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, span.getStyle());
        assertEquals(4, bold.getSpanStart(span));

        QMAttendee lastOnly = attendee(null, "Byron");
        assertEquals("Byron", lastOnly.getFullName());
        assertEquals("B", lastOnly.getInitials());
    }
}
