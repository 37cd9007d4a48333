/*
 * Tests SurveysWidgetListAdapter on the survey sessions linked to event 'e' for attendee "me".
 * Each row shows an expiry date, the survey title, a question count and a badge that depends on
 * the user's completion record. The tap tests check that a sent survey does nothing, that open
 * surveys and quizzes open the detail screen, and that loginRequired sends the user to log in.
 * adapter seeds every table from scratch and keeps the session list so tests can compare ids.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference.logon.view.LoginActivity;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveysWidgetListAdapterTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh activity whose shadow
     * holds only that test's started intents.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * The list the adapter was built from, kept so ids can be read per position.
     */
    private List<QMSurveySession> sessions;

    /**
     * Rows by end time: an open survey, a sent survey, a pending survey and a sent quiz scored 87.6.
     */
    private SurveysWidgetListAdapter adapter(boolean loginRequired) throws Exception {
        // The boolean is concatenated into the JSON as a bare true or false literal.
        QMQuickEvent quickEvent = new QMQuickEvent(activity, new JSONObject("{appId:'s1', components:["
                + "{name:'Logon', id:'logon'}, {name:'Surveys', id:'surveys', loginRequired:" + loginRequired + "}]}"), null);
        quickEvent.createComponents(null);
        // Only CompletedSurveys rows for "me" affect the badges. 'open' is completed only by
        // 'other', so it shows no badge for this user.
        quickEvent.getQMUserManager().setUserAttendeeId("me");
        SQLiteDatabase db = quickEvent.getDatabaseManager().getDatabase();
        db.execSQL("INSERT INTO Surveys (objectId, title, isQuiz) VALUES ('s', 'Feedback', 0), ('q', 'Quiz', 1)");
        // Survey 's' links one question and quiz 'q' links two, which tests the singular "1
        // question" against the plural "2 questions".
        db.execSQL("INSERT INTO SurveyQuestionsSurvey (surveyId, surveyQuestionId) VALUES ('s', '1'), ('q', '1'), ('q', '2')");
        // End times fall on four consecutive days, so row i expires on Mar i+1. This matches the
        // listed order.
        db.execSQL("INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES ('open', 's', '2030-03-01 14:30:00'),"
                + " ('done', 's', '2030-03-02 14:30:00'), ('pending', 's', '2030-03-03 14:30:00'), ('quiz', 'q', '2030-03-04 14:30:00')");
        db.execSQL("INSERT INTO SurveyEventLinks (surveySessionId, eventId) VALUES ('open', 'e'), ('done', 'e'), ('pending', 'e'), ('quiz', 'e')");
        // Sent 1 gives "Done", sent 0 gives "Pending", and a quiz score of 87.6 shows rounded as
        // "88%".
        db.execSQL("INSERT INTO CompletedSurveys (surveySessionId, attendeeId, score, sent) VALUES ('done', 'me', NULL, 1),"
                + " ('pending', 'me', NULL, 0), ('quiz', 'me', 87.6, 1), ('open', 'other', NULL, 1)");
        QMSurveysComponent surveys = (QMSurveysComponent) quickEvent.getQMComponentsByName().get(QMSurveysComponent.getComponentName());
        Cursor cursor = surveys.getSurveySessionDAO().getSurveyEventLinksByEventId("e");
        sessions = surveys.getSurveySessionDAO().convertToList(cursor);
        cursor.close();
        return new SurveysWidgetListAdapter(quickEvent, activity, 0, 0, sessions, quickEvent.getStyleSheet());
    }

    /**
     * A view that is not VISIBLE counts as "", so an expected "" badge is met by either a hidden
     * view or empty text.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void rowsShowExpiryTitleQuestionCountAndTheBadgeOfTheirState() throws Exception {
        SurveysWidgetListAdapter adapter = adapter(false);
        String[] badges = {"", "Done", "Pending", "88%"};
        for (int i = 0; i < badges.length; i++) {
            View row = adapter.getView(i, null, new FrameLayout(activity));
            // Only the prefix is checked, and the time after the last comma is left unchecked.
            assertTrue(text(row, R.id.textView1).startsWith("Expires Mar " + (i + 1) + ", 2030, "));
            assertEquals(i < 3 ? "Feedback" : "Quiz", text(row, R.id.textView2));
            assertEquals(i < 3 ? "1 question" : "2 questions", text(row, R.id.textView3));
            assertEquals(badges[i], text(row, R.id.rightTextView));
        }
    }

    @Test
    public void tapOpensTheSurveyOrAQuizButNotACompletedSurvey() throws Exception {
        SurveysWidgetListAdapter adapter = adapter(false);
        // performClick returns false when the row has no click listener, so the sent survey's row
        // does not respond and starts nothing.
        assertFalse(adapter.getView(1, null, new FrameLayout(activity)).performClick());
        assertNull(shadowOf(activity).getNextStartedActivity());

        adapter.getView(0, null, new FrameLayout(activity)).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity", detail.getComponent().getClassName());
        assertEquals("surveys", detail.getStringExtra("component_id"));
        assertEquals(sessions.get(0).getId(), detail.getLongExtra("ID", 0));

        // The quiz is completed and sent but still opens.
        adapter.getView(3, null, new FrameLayout(activity)).performClick();
        assertEquals(sessions.get(3).getId(), shadowOf(activity).getNextStartedActivity().getLongExtra("ID", 0));
    }

    @Test
    public void tapOpensLogInWhenTheComponentRequiresIt() throws Exception {
        // With loginRequired, even the open survey at row 0 sends the user to LoginActivity.
        adapter(true).getView(0, null, new FrameLayout(activity)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
