/*
 * Event reads over the events table: every listing query appends ORDER, and filters are bound as ?
 * parameters, with LIKE filters wrapped in % wildcards. It also serves map lookups of events
 * pinned to landmarks through the LandmarkObjects and Landmarks tables.
 */
package com.dralatix.conference.events.dao;

import android.database.Cursor;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;
import com.dralatix.utility.DateTimeExtensions;

import java.util.Date;

/**
 * EventDAO over the event app's database. The locale manager is not used: the events table holds
 * one text per column.
 */
public class EventDAOImpl extends QMDAOBase<QMEvent> implements EventDAO {

    /**
     * IFNULL(eventDate, '') = '' is 0 for dated rows and 1 for null or empty dates, so undated
     * events sort after all dated ones. Rows then sort by date, start time, and title without
     * regard to ASCII case.
     */
    private static final String ORDER = " ORDER BY IFNULL(eventDate, '') = '', eventDate, startTime, title COLLATE NOCASE";

    public EventDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "events");
    }

    @Override
    public QMEvent init(Cursor cursor) {
        return new QMEvent(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getListingData() {
        return mDBManager.query("SELECT * FROM events" + ORDER);
    }

    @Override
    public Cursor getMyScheduleListingData() {
        return mDBManager.query("SELECT * FROM events WHERE objectId IN (SELECT eventId FROM mySchedule)" + ORDER);
    }

    @Override
    public Cursor getEventsOnNow() {
        Date now = new Date();
        // One Date instance feeds both the date and the time, so a call made just before midnight
        // cannot pair one day's date with the next day's time.
        String time = DateTimeExtensions.formatTime(now, DateTimeExtensions.STORED_TIME);
        // Times are compared as strings, with the start inclusive and the end exclusive. For
        // example, at 10:30:00 a session from 10:00:00 to 11:00:00 on today's date matches, but
        // one ending at 10:30:00 does not.
        return mDBManager.query("SELECT * FROM events WHERE eventDate = ? AND startTime <= ? AND endTime > ?" + ORDER,
                DateTimeExtensions.formatTime(now, DateTimeExtensions.STORED_DATE), time, time);
    }

    @Override
    public Cursor getEventsByTrack(long trackId) {
        // The subquery maps the track's row id to its objectId through Tracks, then to event ids
        // through EventTracks. The id is passed as text, like every other argument to query.
        return mDBManager.query("SELECT * FROM events WHERE objectId IN (SELECT eventId FROM EventTracks JOIN Tracks"
                + " ON Tracks.objectId = trackId WHERE Tracks._id = ?)" + ORDER, String.valueOf(trackId));
    }

    /**
     * field is a column name given by the code, never by the user; only the value is a parameter.
     */
    @Override
    public QMEvent getEventByField(String field, String value) {
        return first("SELECT * FROM events WHERE " + field + " = ? LIMIT 1", value);
    }

    @Override
    public Cursor getEventsListWithSessionQAFilterByTitle(String filter) {
        return mDBManager.query("SELECT * FROM events WHERE allowSessionQA = 1 AND title LIKE ?" + ORDER,
                "%" + filter + "%");
    }

    @Override
    public Cursor getNearbyObjectsToLandmarkFilteredBy(String query, String mapId) {
        // An event qualifies only if its title contains query and it is pinned, under this
        // component's name, to a landmark on the map mapId.
        return mDBManager.query("SELECT * FROM events WHERE title LIKE ? AND objectId IN"
                        + " (SELECT o.objectId FROM LandmarkObjects o JOIN Landmarks l ON l.objectId = o.landmarkId"
                        + " WHERE o.componentName = ? AND l.mapId = ?)" + ORDER,
                "%" + query + "%", QMEventsComponent.getComponentName(), mapId);
    }
}
