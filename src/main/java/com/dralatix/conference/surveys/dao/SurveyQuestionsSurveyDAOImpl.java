/*
 * Counts how many question links a survey has in SurveyQuestionsSurvey, keeping only the database
 * manager.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SurveyQuestionsSurveyDAO over the SurveyQuestionsSurvey table.
 */
public class SurveyQuestionsSurveyDAOImpl implements SurveyQuestionsSurveyDAO {

    private final QMDatabaseManager mDbManager;

    public SurveyQuestionsSurveyDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mDbManager = dbManager;
    }

    @Override
    public int getNumberOfQuestionsBySurveyId(String surveyId) {
        Cursor cursor = mDbManager.query("SELECT COUNT(*) FROM SurveyQuestionsSurvey WHERE surveyId = ?", surveyId);
        // COUNT(*) always yields exactly one row, so reading column 0 works even for an unknown
        // survey id, which gives 0; a question linked twice counts twice.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
