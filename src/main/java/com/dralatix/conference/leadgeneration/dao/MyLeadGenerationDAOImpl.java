/*
 * Finds or starts the user's lead on an attendee, and lists the attendees the user holds leads on.
 * init(Cursor) wraps a table row as a lead, while init(String, String) looks up one row and fills
 * in a fresh lead when none matches.
 */
package com.dralatix.conference.leadgeneration.dao;

import android.database.Cursor;

import com.dralatix.conference.leadgeneration.model.QMMyLeadGeneration;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MyLeadGenerationDAO over the event app's database. The locale manager is not used.
 */
public class MyLeadGenerationDAOImpl extends QMDAOBase<QMMyLeadGeneration> implements MyLeadGenerationDAO {

    public MyLeadGenerationDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        // Passes myLeadGenerations to the base class as the table name.
        super(qmContext, dbManager, "myLeadGenerations");
    }

    @Override
    public QMMyLeadGeneration init(Cursor cursor) {
        return new QMMyLeadGeneration(mQMContext, mDBManager, cursor);
    }

    @Override
    public QMMyLeadGeneration init(String attendeeId, String myAttendeeId) {
        // Matching on both ids gives each user a separate lead on the same attendee.
        QMMyLeadGeneration lead = first("SELECT * FROM myLeadGenerations WHERE attendeeId = ? AND myAttendeeId = ?",
                attendeeId, myAttendeeId);
        if (!lead.exists()) {
            // A lead not found gets its id by joining the attendee id and then the user's, e.g.
            // "a1" and "u9" give "a1u9".
            lead.setObjectId(attendeeId + myAttendeeId);
            lead.setAttendeeId(attendeeId);
            lead.setMyAttendeeId(myAttendeeId);
        }
        return lead;
    }

    @Override
    public Cursor getListingData(String myAttendeeId) {
        // The inner join returns only attendees that have a lead row for this user, and only the
        // attendee columns.
        return mDBManager.query("SELECT attendees.* FROM attendees JOIN myLeadGenerations lead ON lead.attendeeId = attendees.objectId"
                + " WHERE lead.myAttendeeId = ? ORDER BY lastName, firstName", myAttendeeId);
    }
}
