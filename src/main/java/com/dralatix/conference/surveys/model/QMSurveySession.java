package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A survey offered until its end time (yyyy-MM-dd HH:mm:ss), linked to events through
 * SurveyEventLinks.
 */
public class QMSurveySession extends QMObject {

    public static final String TABLE_NAME = "SurveySessions";

    /**
     * An attendee's state for the session: open until completed, pending while the completion
     * waits to be sent, sent afterwards.
     */
    public enum SURVEY_STATE {
        open, pending, sent
    }

    public QMSurveySession(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getSurveySessionId() {
        return getObjectId();
    }

    public String getSurveyId() {
        return getString("surveyId");
    }

    public String getEndTime() {
        return getString("endTime");
    }

    /**
     * The attendee's state, from their latest completion of this session. The first argument and
     * surveyDAO are not needed for it; callers pass null or "".
     */
    public SURVEY_STATE getState(String unused, SurveyDAO surveyDAO, CompletedSurveyDAO completedSurveyDAO,
                                 String attendeeId) {
        QMCompletedSurvey completed = completedSurveyDAO.getCompletedSurveysWithSurveySessionId(getSurveySessionId(), attendeeId);
        SURVEY_STATE state = !completed.exists() ? SURVEY_STATE.open
                : completed.isSent() ? SURVEY_STATE.sent : SURVEY_STATE.pending;
        completed.invalidate();
        return state;
    }

    /**
     * True once the attendee has completed the session, sent or not.
     */
    public boolean isCompleted(String unused, SurveyDAO surveyDAO, CompletedSurveyDAO completedSurveyDAO,
                               String attendeeId) {
        return getState(unused, surveyDAO, completedSurveyDAO, attendeeId) != SURVEY_STATE.open;
    }
}
