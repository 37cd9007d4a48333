package com.dralatix.conference.sessioncheckin.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * The user's check-in to a session (eventId is the event's objectId): a row of the
 * mySessionCheckIns table.
 */
public class QMMySessionCheckIn extends QMObject {

    public static final String TABLE_NAME = "mySessionCheckIns";

    public QMMySessionCheckIn(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Sets the check-in's id, its objectId.
     */
    public void setMySessionCheckInId(String id) {
        setObjectId(id);
    }

    public void setEventObjectId(String eventId) {
        put("eventId", eventId);
    }

    public void setAttendeeId(String attendeeId) {
        put("attendeeId", attendeeId);
    }
}
