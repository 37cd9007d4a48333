package com.dralatix.conference.surveys.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dralatix.conference.surveys.dao.CompletedSurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyDAOImpl;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMSurveySessionTest {

    private final QMContext qmContext = new QMContext("test");
    private final QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
    private final SurveyDAOImpl surveyDAO = new SurveyDAOImpl(qmContext, null, db);
    private final CompletedSurveyDAOImpl completedDAO = new CompletedSurveyDAOImpl(qmContext, null, db);

    private QMSurveySession session(String id) {
        db.getDatabase().execSQL("INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES (?, 's', '2030-01-01 10:00:00')",
                new Object[]{id});
        Cursor cursor = db.query("SELECT * FROM SurveySessions WHERE objectId = ?", id);
        cursor.moveToFirst();
        QMSurveySession session = new QMSurveySession(qmContext, db, cursor);
        cursor.close();
        return session;
    }

    private void complete(String sessionId, String attendeeId, int sent) {
        db.getDatabase().execSQL("INSERT INTO CompletedSurveys (surveySessionId, attendeeId, score, sent) VALUES (?, ?, 50, ?)",
                new Object[]{sessionId, attendeeId, sent});
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void stateIsOpenThenPendingThenSentForTheAttendee() {
        QMSurveySession open = session("open");
        QMSurveySession pending = session("pending");
        QMSurveySession sent = session("sent");
        complete("open", "other", 1);
        complete("pending", "me", 0);
        complete("sent", "me", 1);

        assertEquals(QMSurveySession.SURVEY_STATE.open, open.getState(null, surveyDAO, completedDAO, "me"));
        assertEquals(QMSurveySession.SURVEY_STATE.pending, pending.getState(null, surveyDAO, completedDAO, "me"));
        assertEquals(QMSurveySession.SURVEY_STATE.sent, sent.getState(null, surveyDAO, completedDAO, "me"));
        assertFalse(open.isCompleted("", surveyDAO, completedDAO, "me"));
        assertTrue(pending.isCompleted("", surveyDAO, completedDAO, "me"));
    }
}
