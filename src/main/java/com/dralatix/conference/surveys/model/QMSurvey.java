/*
 * Wraps one Surveys row, exposing its platform id, title and quiz flag.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A survey, or a quiz when isQuiz is set; its questions are linked through SurveyQuestionsSurvey.
 */
public class QMSurvey extends QMObject {

    public static final String TABLE_NAME = "Surveys";

    public QMSurvey(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The platform id is the row's objectId.
     */
    public String getSurveyId() {
        return getObjectId();
    }

    public String getTitle() {
        return getString("title");
    }

    public boolean isQuiz() {
        return getBoolean("isQuiz");
    }
}
