/*
 * Attendee reads over the attendees table. The base class receives the table name, init(Cursor)
 * wraps the cursor's current row in a QMAttendee, and getListingData filters published attendees
 * by name.
 */
package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * AttendeeDAO over the event app's database. The locale manager is not used.
 */
public class AttendeeDAOImpl extends QMDAOBase<QMAttendee> implements AttendeeDAO {

    public AttendeeDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "attendees");
    }

    @Override
    public QMAttendee init(Cursor cursor) {
        return new QMAttendee(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getListingData(String name) {
        // Each name part is ifnull'd before joining, because NULL || ' ' is NULL and would never
        // match. For example, first name "Ada" with no last name becomes "Ada ", which matches
        // "%da%". The name is wrapped in % wildcards, so "" matches every published attendee.
        return mDBManager.query("SELECT * FROM attendees WHERE publish = 1"
                + " AND ifnull(firstName, '') || ' ' || ifnull(lastName, '') LIKE ? ORDER BY lastName, firstName",
                "%" + name + "%");
    }
}
