package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;

import java.util.ArrayList;

/**
 * Reads attendees. An attendee that is not found is one that does not exist.
 */
public interface AttendeeDAO {

    QMAttendee init(long id);

    /**
     * The attendee with this platform id (objectId).
     */
    QMAttendee init(String attendeeId);

    /**
     * The attendee at the cursor's current row.
     */
    QMAttendee init(Cursor cursor);

    /**
     * The published attendees whose full name contains name ("" for all), by last then first name.
     */
    Cursor getListingData(String name);

    ArrayList<QMAttendee> convertToList(Cursor cursor);
}
