package com.dralatix.conference.quickmeetings.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.localization.L;

/**
 * A quick meeting an attendee organized (organizerId): a row of the meetings table. Start and end
 * are stored as yyyy-MM-dd HH:mm:ss; meetingType is a MEETING_TYPE name. Its invitees are
 * QMAttendeeMeetingsLink rows.
 */
public class QMMeeting extends QMObject {

    public static final String TABLE_NAME = "meetings";

    /**
     * Who a meeting is with.
     */
    public enum MEETING_TYPE {
        Attendee
    }

    public QMMeeting(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The L key of an invitee's response status: "Accepted" and "Declined" have theirs, any other
     * status is pending.
     */
    public static String meetingResponseKey(String status) {
        if ("Accepted".equalsIgnoreCase(status)) {
            return L.LABEL_ACCEPTED;
        } else if ("Declined".equalsIgnoreCase(status)) {
            return L.LABEL_DECLINED;
        }
        return L.LABEL_PENDING;
    }
}
