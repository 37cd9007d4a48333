/*
 * Builds completed-survey records from CompletedSurveys rows and looks up one attendee's
 * completion of a session through the base class's first helper; the locale manager is not used.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * CompletedSurveyDAO over the CompletedSurveys table.
 */
public class CompletedSurveyDAOImpl extends QMDAOBase<QMCompletedSurvey> implements CompletedSurveyDAO {

    public CompletedSurveyDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "CompletedSurveys");
    }

    @Override
    public QMCompletedSurvey init(Cursor cursor) {
        return new QMCompletedSurvey(mQMContext, mDBManager, cursor);
    }

    @Override
    public QMCompletedSurvey getCompletedSurveysWithSurveySessionId(String surveySessionId, String attendeeId) {
        // Both ids must match. Ordering by _id descending with LIMIT 1 keeps the highest row id,
        // so rows 3 and 7 for the same pair yield row 7.
        return first("SELECT * FROM CompletedSurveys WHERE surveySessionId = ? AND attendeeId = ?"
                + " ORDER BY _id DESC LIMIT 1", surveySessionId, attendeeId);
    }
}
