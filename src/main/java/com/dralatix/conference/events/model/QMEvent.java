package com.dralatix.conference.events.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * An event session: a row of the events table. The date is stored as yyyy-MM-dd (empty when the
 * session has none), the times as HH:mm:ss; venueId is the objectId of the session's venue.
 */
public class QMEvent extends QMObject {

    public static final String TABLE_NAME = "events";

    public QMEvent(QMContext qmContext, QMDatabaseManager dbManager) {
        super(qmContext, dbManager);
    }

    public QMEvent(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The platform's id of the event; the same value as getObjectId().
     */
    public String getEventId() {
        return getObjectId();
    }

    public String getTitle() {
        return getString("title");
    }

    public String getDescription() {
        return getString("description");
    }

    public String getEventDate() {
        return getString("eventDate");
    }

    public String getStartTime() {
        return getString("startTime");
    }

    public String getEndTime() {
        return getString("endTime");
    }

    public String getRoom() {
        return getString("room");
    }

    public String getVenueId() {
        return getString("venueId");
    }

    public boolean getAllowSessionQA() {
        return getBoolean("allowSessionQA");
    }
}
