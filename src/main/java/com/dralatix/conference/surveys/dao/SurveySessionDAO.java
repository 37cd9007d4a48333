package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveySession;

import java.util.ArrayList;

/**
 * Reads survey sessions.
 */
public interface SurveySessionDAO {

    /**
     * The survey sessions linked to the event, by end time.
     */
    Cursor getSurveyEventLinksByEventId(String eventId);

    /**
     * One session per row of the cursor; the cursor is left open.
     */
    ArrayList<QMSurveySession> convertToList(Cursor cursor);

    /**
     * The session with this row id; one that does not exist when there is none.
     */
    QMSurveySession init(long id);
}
