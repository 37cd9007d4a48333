package com.dralatix.conference.surveys.dao;

/**
 * Reads the links between surveys and their questions.
 */
public interface SurveyQuestionsSurveyDAO {

    int getNumberOfQuestionsBySurveyId(String surveyId);
}
