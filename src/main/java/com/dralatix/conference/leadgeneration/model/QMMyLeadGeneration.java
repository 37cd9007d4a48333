package com.dralatix.conference.leadgeneration.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A lead the user (myAttendeeId) took on an attendee (attendeeId): a row of the myLeadGenerations
 * table. Its notes are the user's notes on its id.
 */
public class QMMyLeadGeneration extends QMObject {

    public static final String TABLE_NAME = "myLeadGenerations";

    public QMMyLeadGeneration(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The lead's id; the same value as getObjectId().
     */
    public String getMyLeadGenerationId() {
        return getObjectId();
    }

    public void setAttendeeId(String attendeeId) {
        put("attendeeId", attendeeId);
    }

    public void setMyAttendeeId(String myAttendeeId) {
        put("myAttendeeId", myAttendeeId);
    }
}
