package com.dralatix.conference.surveys.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyDAOsTest {

    private final QMContext qmContext = new QMContext("test");
    private final QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);

    private void insert(String sql, Object... args) {
        db.getDatabase().execSQL(sql, args);
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void sessionsLinkedToTheEventAreListedByEndTime() {
        insert("INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES ('late', 's', '2030-02-01 09:00:00')");
        insert("INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES ('early', 's', '2030-01-01 09:00:00')");
        insert("INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES ('elsewhere', 's', '2029-01-01 09:00:00')");
        insert("INSERT INTO SurveyEventLinks (surveySessionId, eventId) VALUES ('late', 'e1'), ('early', 'e1'), ('elsewhere', 'e2')");
        SurveySessionDAO dao = new SurveySessionDAOImpl(qmContext, null, db);

        Cursor cursor = dao.getSurveyEventLinksByEventId("e1");
        List<QMSurveySession> sessions = dao.convertToList(cursor);
        cursor.close();

        assertEquals(2, sessions.size());
        assertEquals("early", sessions.get(0).getSurveySessionId());
        assertEquals("late", sessions.get(1).getSurveySessionId());
    }

    @Test
    public void questionCountIsThatOfTheSurvey() {
        insert("INSERT INTO SurveyQuestionsSurvey (surveyId, surveyQuestionId) VALUES ('s1', 'q1'), ('s1', 'q2'), ('s2', 'q3')");

        assertEquals(2, new SurveyQuestionsSurveyDAOImpl(qmContext, null, db).getNumberOfQuestionsBySurveyId("s1"));
    }

    @Test
    public void completedSurveyIsTheAttendeesLatestForTheSession() {
        insert("INSERT INTO CompletedSurveys (surveySessionId, attendeeId, score) VALUES ('ss', 'me', 40), ('ss', 'me', 87.6), ('ss', 'other', 10)");
        CompletedSurveyDAO dao = new CompletedSurveyDAOImpl(qmContext, null, db);

        assertEquals(87.6, dao.getCompletedSurveysWithSurveySessionId("ss", "me").getScore(), 0.001);
        QMCompletedSurvey none = dao.getCompletedSurveysWithSurveySessionId("ss", "nobody");
        assertFalse(none.exists());
    }
}
