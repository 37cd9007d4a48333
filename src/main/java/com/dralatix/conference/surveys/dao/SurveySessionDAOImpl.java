/*
 * Builds survey sessions from SurveySessions rows and finds the sessions linked to an event
 * through SurveyEventLinks; the locale manager is not used.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SurveySessionDAO over the SurveySessions and SurveyEventLinks tables.
 */
public class SurveySessionDAOImpl extends QMDAOBase<QMSurveySession> implements SurveySessionDAO {

    public SurveySessionDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "SurveySessions");
    }

    @Override
    public QMSurveySession init(Cursor cursor) {
        return new QMSurveySession(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getSurveyEventLinksByEventId(String eventId) {
        // Ascending by end time, with null end times first in SQLite. A session linked to the
        // event twice appears twice, and the caller closes the cursor.
        return mDBManager.query("SELECT s.* FROM SurveySessions s JOIN SurveyEventLinks l"
                + " ON l.surveySessionId = s.objectId WHERE l.eventId = ? ORDER BY s.endTime", eventId);
    }
}
