package com.dralatix.conference.attendees.dao;

import com.dralatix.conference.attendees.model.QMAttendee;

/**
 * Reads attendees. An attendee that is not found is one that does not exist.
 */
public interface AttendeeDAO {

    QMAttendee init(long id);

    /**
     * The attendee with this platform id (objectId).
     */
    QMAttendee init(String attendeeId);
}
