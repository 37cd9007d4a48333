package com.dralatix.conference.leadgeneration.dao;

import android.database.Cursor;

import com.dralatix.conference.leadgeneration.model.QMMyLeadGeneration;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MyLeadGenerationDAO over the event app's database. The locale manager is not used.
 */
public class MyLeadGenerationDAOImpl implements MyLeadGenerationDAO {

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public MyLeadGenerationDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public QMMyLeadGeneration init(String attendeeId, String myAttendeeId) {
        Cursor cursor = mDBManager.query("SELECT * FROM myLeadGenerations WHERE attendeeId = ? AND myAttendeeId = ?",
                attendeeId, myAttendeeId);
        cursor.moveToFirst();
        QMMyLeadGeneration lead = new QMMyLeadGeneration(mQMContext, mDBManager, cursor);
        cursor.close();
        if (!lead.exists()) {
            lead.setObjectId(attendeeId + myAttendeeId);
            lead.setAttendeeId(attendeeId);
            lead.setMyAttendeeId(myAttendeeId);
        }
        return lead;
    }

    @Override
    public Cursor getListingData(String myAttendeeId) {
        return mDBManager.query("SELECT attendees.* FROM attendees JOIN myLeadGenerations lead ON lead.attendeeId = attendees.objectId"
                + " WHERE lead.myAttendeeId = ? ORDER BY lastName, firstName", myAttendeeId);
    }
}
