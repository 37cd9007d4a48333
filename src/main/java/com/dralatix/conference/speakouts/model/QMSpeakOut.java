package com.dralatix.conference.speakouts.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A speak-out: a message an attendee (attendeeId) posted to everyone, a row of the speakOuts
 * table. The sent time is stored as epoch milliseconds.
 */
public class QMSpeakOut extends QMObject {

    public static final String TABLE_NAME = "speakOuts";

    public QMSpeakOut(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The platform's id of the speak-out; the same value as getObjectId().
     */
    public String getSpeakoutId() {
        return getObjectId();
    }

    public String getAttendeeId() {
        return getString("attendeeId");
    }

    public String getContent() {
        return getString("content");
    }

    public long getSentTime() {
        return getLong("sentTime");
    }
}
