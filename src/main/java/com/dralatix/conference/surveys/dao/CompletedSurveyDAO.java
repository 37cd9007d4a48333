package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMCompletedSurvey;

/**
 * Reads attendees' completions of survey sessions.
 */
public interface CompletedSurveyDAO {

    /**
     * The attendee's latest completion of the session; one that does not exist when there is none.
     */
    QMCompletedSurvey getCompletedSurveysWithSurveySessionId(String surveySessionId, String attendeeId);
}
