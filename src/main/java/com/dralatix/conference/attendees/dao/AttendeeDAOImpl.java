package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

import java.util.ArrayList;

/**
 * AttendeeDAO over the event app's database. The locale manager is not used.
 */
public class AttendeeDAOImpl implements AttendeeDAO {

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public AttendeeDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public QMAttendee init(long id) {
        return first("SELECT * FROM attendees WHERE _id = ?", String.valueOf(id));
    }

    @Override
    public QMAttendee init(String attendeeId) {
        return first("SELECT * FROM attendees WHERE objectId = ?", attendeeId);
    }

    @Override
    public QMAttendee init(Cursor cursor) {
        return new QMAttendee(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getListingData(String name) {
        return mDBManager.query("SELECT * FROM attendees WHERE publish = 1"
                + " AND ifnull(firstName, '') || ' ' || ifnull(lastName, '') LIKE ? ORDER BY lastName, firstName",
                "%" + name + "%");
    }

    @Override
    public ArrayList<QMAttendee> convertToList(Cursor cursor) {
        ArrayList<QMAttendee> attendees = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            attendees.add(init(cursor));
        }
        return attendees;
    }

    private QMAttendee first(String sql, String arg) {
        Cursor cursor = mDBManager.query(sql, arg);
        cursor.moveToFirst();
        QMAttendee attendee = new QMAttendee(mQMContext, mDBManager, cursor);
        cursor.close();
        return attendee;
    }
}
