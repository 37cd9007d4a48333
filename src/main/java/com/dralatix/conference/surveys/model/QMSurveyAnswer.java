/*
 * Wraps one row of SurveyAnswers, reading its text, its question's id and whether it is a right
 * answer through the base object's column getters, and adds an on-screen selection flag.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * One answer offered to a survey question; selected is the attendee's current choice on screen.
 */
public class QMSurveyAnswer extends QMObject {

    public static final String TABLE_NAME = "SurveyAnswers";

    /**
     * Not read from the cursor by this class; the survey screen sets it on tap and reads it on
     * send.
     */
    public boolean selected;

    public QMSurveyAnswer(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getTitle() {
        return getString("title");
    }

    public String getQuestionId() {
        return getString("surveyQuestionId");
    }

    public boolean isCorrect() {
        return getBoolean("isCorrect");
    }
}
