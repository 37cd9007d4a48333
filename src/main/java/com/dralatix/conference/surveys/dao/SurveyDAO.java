package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMSurvey;

/**
 * Reads surveys.
 */
public interface SurveyDAO {

    /**
     * The survey with this platform id; one that does not exist when there is none.
     */
    QMSurvey init(String surveyId);
}
