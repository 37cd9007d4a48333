package com.dralatix.conference.quickmeetings.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * An invitee of a meeting (meetingId is the meeting's objectId): a row of the attendeeMeetingsLinks
 * table, with the invitee's response status (see QMMeeting.meetingResponseKey) and message.
 */
public class QMAttendeeMeetingsLink extends QMObject {

    public static final String TABLE_NAME = "attendeeMeetingsLinks";

    public QMAttendeeMeetingsLink(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getAttendeeId() {
        return getString("attendeeId");
    }

    public String getStatus() {
        return getString("status");
    }

    public String getResponse() {
        return getString("response");
    }
}
