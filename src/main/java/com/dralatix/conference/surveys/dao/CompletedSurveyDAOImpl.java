package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * CompletedSurveyDAO over the CompletedSurveys table.
 */
public class CompletedSurveyDAOImpl implements CompletedSurveyDAO {

    private final QMContext mQMContext;
    private final QMLocaleManager mLocaleManager;
    private final QMDatabaseManager mDbManager;

    public CompletedSurveyDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mLocaleManager = localeManager;
        mDbManager = dbManager;
    }

    @Override
    public QMCompletedSurvey getCompletedSurveysWithSurveySessionId(String surveySessionId, String attendeeId) {
        Cursor cursor = mDbManager.query("SELECT * FROM CompletedSurveys WHERE surveySessionId = ? AND attendeeId = ?"
                + " ORDER BY _id DESC LIMIT 1", surveySessionId, attendeeId);
        cursor.moveToFirst();
        QMCompletedSurvey completedSurvey = new QMCompletedSurvey(mQMContext, mDbManager, cursor);
        cursor.close();
        return completedSurvey;
    }
}
