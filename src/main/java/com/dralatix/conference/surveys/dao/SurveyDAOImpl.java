/*
 * Builds surveys from Surveys rows and reads a survey's answers by walking from the survey through
 * the SurveyQuestionsSurvey links to the questions and their answers.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SurveyDAO over the Surveys table.
 */
public class SurveyDAOImpl extends QMDAOBase<QMSurvey> implements SurveyDAO {

    public SurveyDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "Surveys");
    }

    @Override
    public QMSurvey init(Cursor cursor) {
        return new QMSurvey(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getAnswersBySurveyId(String surveyId) {
        // Inner joins drop questions with no answers. Rows follow link order, then answer order
        // within a question, and a question linked twice repeats its answers.
        return mDBManager.query("SELECT a.*, q.title AS question FROM SurveyQuestionsSurvey l"
                + " JOIN SurveyQuestions q ON q.objectId = l.surveyQuestionId JOIN SurveyAnswers a"
                + " ON a.surveyQuestionId = q.objectId WHERE l.surveyId = ? ORDER BY l._id, a._id", surveyId);
    }
}
