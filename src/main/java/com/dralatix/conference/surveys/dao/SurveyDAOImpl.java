package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SurveyDAO over the Surveys table.
 */
public class SurveyDAOImpl implements SurveyDAO {

    private final QMContext mQMContext;
    private final QMLocaleManager mLocaleManager;
    private final QMDatabaseManager mDbManager;

    public SurveyDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mLocaleManager = localeManager;
        mDbManager = dbManager;
    }

    @Override
    public QMSurvey init(String surveyId) {
        Cursor cursor = mDbManager.query("SELECT * FROM Surveys WHERE objectId = ?", surveyId);
        cursor.moveToFirst();
        QMSurvey survey = new QMSurvey(mQMContext, mDbManager, cursor);
        cursor.close();
        return survey;
    }
}
