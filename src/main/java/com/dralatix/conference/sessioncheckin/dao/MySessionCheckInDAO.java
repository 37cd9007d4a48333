package com.dralatix.conference.sessioncheckin.dao;

import android.database.Cursor;

import com.dralatix.conference.sessioncheckin.model.QMMySessionCheckIn;

/**
 * Reads the user's session check-ins.
 */
public interface MySessionCheckInDAO {

    /**
     * A new check-in, not saved yet.
     */
    QMMySessionCheckIn init();

    /**
     * The attendee's check-in to the event; one that does not exist when there is none.
     */
    QMMySessionCheckIn init(String eventId, String attendeeId);

    /**
     * The events the attendee checked in to, as rows of the events table in EventDAO's order.
     */
    Cursor getMySessionCheckedInEvents(String attendeeId);
}
