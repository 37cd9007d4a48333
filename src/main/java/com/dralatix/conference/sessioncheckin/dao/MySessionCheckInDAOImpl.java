/*
 * Builds session check-in objects and reads check-in rows with SQL through the database manager.
 * init() wraps a null cursor, init(eventId, attendeeId) reads the one matching row, and
 * getMySessionCheckedInEvents joins check-ins to the events table through the event's objectId.
 */
package com.dralatix.conference.sessioncheckin.dao;

import android.database.Cursor;

import com.dralatix.conference.sessioncheckin.model.QMMySessionCheckIn;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MySessionCheckInDAO over the event app's database. The locale manager is not used.
 */
public class MySessionCheckInDAOImpl implements MySessionCheckInDAO {

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public MySessionCheckInDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public QMMySessionCheckIn init() {
        return new QMMySessionCheckIn(mQMContext, mDBManager, null);
    }

    @Override
    public QMMySessionCheckIn init(String eventId, String attendeeId) {
        // Both ids are bound as query arguments, not pasted into the SQL.
        Cursor cursor = mDBManager.query("SELECT * FROM mySessionCheckIns WHERE eventId = ? AND attendeeId = ?",
                eventId, attendeeId);
        cursor.moveToFirst();
        QMMySessionCheckIn checkIn = new QMMySessionCheckIn(mQMContext, mDBManager, cursor);
        // The cursor is closed once the check-in is built from it, so the check-in cannot keep
        // reading from it afterwards.
        cursor.close();
        return checkIn;
    }

    @Override
    public Cursor getMySessionCheckedInEvents(String attendeeId) {
        // Events with no date sort last: IFNULL turns a null date into '', the comparison gives 1
        // for an empty date and 0 otherwise, and 0 sorts first. Ties then go by date, start time
        // and title, ignoring case. The returned cursor stays open for the caller to close.
        return mDBManager.query("SELECT * FROM events WHERE objectId IN"
                + " (SELECT eventId FROM mySessionCheckIns WHERE attendeeId = ?)"
                + " ORDER BY IFNULL(eventDate, '') = '', eventDate, startTime, title COLLATE NOCASE", attendeeId);
    }
}
