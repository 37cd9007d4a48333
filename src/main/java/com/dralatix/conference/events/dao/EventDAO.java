package com.dralatix.conference.events.dao;

import android.database.Cursor;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.interactivemaps.dao.LandmarkObjectBaseDAO;

import java.util.ArrayList;

/**
 * Reads events. Cursors have the events table's columns, with _id; they are ordered by date
 * (undated events last), start time and title.
 */
public interface EventDAO extends LandmarkObjectBaseDAO {

    QMEvent init(long id);

    QMEvent init(String eventId);

    /**
     * The event at the cursor's current row.
     */
    QMEvent init(Cursor cursor);

    /**
     * The event at the given row; the cursor's position is kept.
     */
    QMEvent init(Cursor cursor, int position);

    ArrayList<QMEvent> convertToList(Cursor cursor);

    Cursor getListingData();

    /**
     * The events in the user's My Schedule.
     */
    Cursor getMyScheduleListingData();

    /**
     * The events on now: today's, started and not yet ended, by the device's clock.
     */
    Cursor getEventsOnNow();

    /**
     * The events of the track with this row id.
     */
    Cursor getEventsByTrack(long trackId);

    /**
     * The first event whose column field holds value; an event that does not exist when none does.
     */
    QMEvent getEventByField(String field, String value);

    /**
     * The events that allow session questions, whose title contains the filter.
     */
    Cursor getEventsListWithSessionQAFilterByTitle(String filter);
}
