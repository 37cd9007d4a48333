package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurvey;

/**
 * Reads surveys.
 */
public interface SurveyDAO {

    /**
     * The survey with this platform id; one that does not exist when there is none.
     */
    QMSurvey init(String surveyId);

    /**
     * The answers of the survey's questions by question, with its title as "question".
     */
    Cursor getAnswersBySurveyId(String surveyId);
}
