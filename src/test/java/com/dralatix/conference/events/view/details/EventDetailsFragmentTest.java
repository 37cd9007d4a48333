/*
 * Robolectric tests of the event detail screen against a rich database. open builds an app with
 * every listed component and makes the user attendee a1. It links e1 to a venue, landmark, seat,
 * speakers, surveys, a live poll, a document and a note. Platform requests are pointed at a local
 * PlatformStandIn that writes into a temp directory, and then the Events detail opens. Tests read
 * the screen as a depth-first list of visible texts, tap views found by text, and check started
 * intents, toasts and the files PlatformStandIn wrote.
 */
package com.dralatix.conference.events.view.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapDetailsFragmentActivity;
import com.dralatix.conference.joinin.view.QMJoinInWebActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class EventDetailsFragmentTest {

    /**
     * Each name doubles as its component id. The first seven run from Logon to My Notes, so
     * copying seven drops Venues, Interactive Maps and Join In.
     */
    private String[] components = {"Logon", "Events", "Speakers", "Session Q&A", "Surveys", "Documents",
            "My Notes", "Venues", "Interactive Maps", "Join In"};

    private QMQuickEvent quickEvent;

    /**
     * Row ids in EventsFixture.insertEvents order: index 0 is Keynote (e1) and index 1 is Lunch
     * (e2).
     */
    private long[] events;

    /**
     * Kept so that answer can pause the detail screen and bring it back around a survey.
     */
    private ActivityController<QMObjectDetailsActivity> detail;

    /**
     * Temp directory where PlatformStandIn keeps what it receives; tests read surveys.json from
     * it.
     */
    private File data;

    private PlatformStandIn platform;

    private Activity open(int event) throws Exception {
        StringBuilder components = new StringBuilder();
        for (String name : this.components) {
            // Every entry starts with a comma, and substring(1) drops the first one. For example,
            // names A and B give [{name:'A', id:'A'},{name:'B', id:'B'}].
            components.append(",{name:'").append(name).append("', id:'").append(name).append("'}");
        }
        quickEvent = EventsFixture.open("[" + components.substring(1) + "]");
        // The seat and note rows below belong to attendee a1, so the user must be a1 to see them.
        quickEvent.getQMUserManager().setUserAttendeeId("a1");
        events = EventsFixture.insertEvents(quickEvent);
        SQLiteDatabase db = quickEvent.getDatabaseManager().getDatabase();
        // Only e1 gets extra rows; e2 gets none, which the bare-event test relies on. Survey sv2
        // is the quiz, and its correct answers are Yes (a1) for q1 and Sure (a3) for q2.
        String[] rows = {
                "UPDATE events SET description = 'Opening talk', venueId = 'v1' WHERE objectId = 'e1'",
                "INSERT INTO venues (objectId, name) VALUES ('v1', 'Centre')",
                "INSERT INTO Maps (objectId, name) VALUES ('m1', 'Hall')",
                "INSERT INTO Landmarks (objectId, mapId, name) VALUES ('l1', 'm1', 'Stage'), ('l2', 'm1', 'Seat 12')",
                "INSERT INTO LandmarkObjects (landmarkId, componentName, objectId) VALUES ('l1', 'Events', 'e1')",
                "INSERT INTO AttendeeSeats (attendeeId, eventId, landmarkId) VALUES ('a1', 'e1', 'l2')",
                "INSERT INTO speakers (objectId, firstName, lastName) VALUES ('s1', 'Ann', 'Lee'), ('s2', 'Bo', 'Chan')",
                "INSERT INTO eventSpeakers (eventId, speakerId) VALUES ('e1', 's1'), ('e1', 's2')",
                "INSERT INTO Surveys (objectId, title, isQuiz) VALUES ('sv1', 'Feedback', 0), ('sv2', 'Quiz', 1)",
                "INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES ('ss1', 'sv1', '2030-01-01 10:00:00'),"
                        + " ('ss2', 'sv2', '2030-01-01 11:00:00')",
                "INSERT INTO SurveyEventLinks (surveySessionId, eventId) VALUES ('ss1', 'e1'), ('ss2', 'e1')",
                "INSERT INTO SurveyQuestions (objectId, title) VALUES ('q1', 'Useful?'), ('q2', 'Clear?')",
                "INSERT INTO SurveyQuestionsSurvey (surveyId, surveyQuestionId) VALUES ('sv1', 'q1'), ('sv1', 'q2'), ('sv2', 'q1'), ('sv2', 'q2')",
                "INSERT INTO SurveyAnswers (objectId, surveyQuestionId, title, isCorrect) VALUES ('a1', 'q1', 'Yes', 1),"
                        + " ('a2', 'q1', 'No', 0), ('a3', 'q2', 'Sure', 1), ('a4', 'q2', 'Hardly', 0)",
                "INSERT INTO LivePolls (objectId, eventId) VALUES ('p1', 'e1')",
                "INSERT INTO documents (objectId, title) VALUES ('d1', 'Slides')",
                "INSERT INTO eventDocuments (eventId, documentId) VALUES ('e1', 'd1')",
                "INSERT INTO myNotes (attendeeId, itemId, noteType, note, time) VALUES ('a1', 'e1', 'EVENT_TYPE', 'Bring laptop', 1)"};
        for (String row : rows) {
            db.execSQL(row);
        }
        data = Files.createTempDirectory("platform").toFile();
        platform = new PlatformStandIn(data, 0);
        // Set before the activity starts, so that its survey and question requests reach
        // PlatformStandIn.
        quickEvent.setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        // Uses the Events component's own detail intent and adds the chosen row id as ID.
        detail = Robolectric.buildActivity(QMObjectDetailsActivity.class, quickEvent.getQMComponentsByName()
                .get("Events").getDetailIntent(RuntimeEnvironment.getApplication(), null).putExtra("ID", events[event])).setup();
        Activity activity = detail.get();
        // The sections load off the main thread.
        await(() -> texts(activity).size() >= 3);
        return activity;
    }

    /**
     * Checks the condition up to 500 times, 10 ms apart (about 5 s), idling the main looper each
     * time so that posted results get applied. It fails if the condition still doesn't hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void tearDown() {
        // Every test goes through open, so a PlatformStandIn always exists to stop here.
        platform.stop();
    }

    /**
     * From the keynote's detail: taps the survey, these answers and Send, and comes back.
     */
    private Activity answer(String survey, String... answers) throws Exception {
        Activity activity = open(0);
        // Tapping the survey row starts its screen; the detail is then paused and stopped, as
        // leaving it would do.
        find(activity.getWindow().getDecorView(), survey).performClick();
        detail.pause().stop();
        // Robolectric only records the started intent, so the survey screen is built from it by
        // hand.
        Activity screen = Robolectric.buildActivity(QMObjectDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The first answer's text showing up marks that the questions have loaded.
        await(() -> texts(screen).contains(answers[0]));
        for (String answer : answers) {
            find(screen.getWindow().getDecorView(), answer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(screen).clickMenuItem(R.id.send);
        // Send either finishes the screen or, when it refuses, shows a toast.
        await(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Returns to the detail screen so that it can show the survey's new state.
        detail.restart().start().resume();
        return screen;
    }

    /**
     * Collects texts depth first and skips invisible views along with their subtrees. An empty
     * TextView contributes its hint, which is how "Type a question" shows up.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A TextView with neither text nor hint adds the string "null".
            out.add(String.valueOf(text.getText().length() > 0 ? text.getText() : text.getHint()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void aFullEventShowsEverySectionInOrderAndItsLocationOpensTheMap() throws Exception {
        Activity activity = open(0);
        List<String> texts = texts(activity);
        // Each expected text must sit after the previous one. A missing text gives -1 from indexOf
        // and fails the check too. Speakers are expected by last name, Chan before Lee.
        int last = -1;
        for (String expected : new String[]{"Keynote", "Hall A, Centre", "Seat 12", "Opening talk", "Bo Chan", "Ann Lee",
                "Type a question", "Feedback", "Slides", "Bring laptop"}) {
            int at = texts.indexOf(expected);
            assertTrue(expected + " in order in " + texts, at > last);
            last = at;
        }
        // The location row of e1, which is linked to a landmark on map m1, must open the map
        // detail.
        find(activity.getWindow().getDecorView(), "Hall A, Centre").performClick();
        assertEquals(InteractiveMapDetailsFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Runs the first toolbar action and expects it to open Join In.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals(QMJoinInWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the question placeholder must add the Session Q&A fragment as a child of the
        // detail fragment.
        activity.findViewById(R.id.textfieldPlaceholder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().findFragmentByTag("Session Q&A").isAdded());
    }

    @Test
    public void withoutVenuesAnEventStillOpens() throws Exception {
        // Without Venues, Interactive Maps and Join In, the detail must still load.
        components = Arrays.copyOf(components, 7);
        assertTrue(texts(open(0)).contains("Opening talk"));
    }

    @Test
    public void aSurveyAnsweredAndSentShowsDoneAndReachesThePlatform() throws Exception {
        // Each question keeps a single choice. Yes then No on q1 leaves No (a2), and Hardly (a4)
        // answers q2, so exactly a2 and a4 are sent.
        answer("Feedback", "Yes", "No", "Hardly");
        await(() -> texts(detail.get()).contains("Done"));
        // The first survey PlatformStandIn received must hold the chosen answer ids.
        JSONObject sent = new JSONObject(Files.readString(new File(data, "surveys.json").toPath()));
        assertEquals("[\"a2\",\"a4\"]", sent.getJSONArray("surveys").getJSONObject(0).getJSONArray("answers").toString());
    }

    @Test
    public void aQuizWithOneOfTwoAnswersRightShowsItsScore() throws Exception {
        // Yes is right for q1 and Hardly is wrong for q2, so one of two gives 50%.
        answer("Quiz", "Yes", "Hardly");
        await(() -> texts(detail.get()).contains("50%"));
    }

    @Test
    public void aSurveyWithAQuestionUnansweredIsRefused() throws Exception {
        // Only q1 is answered, so the screen stays open and a toast names the missing fields.
        assertFalse(answer("Feedback", "Yes").isFinishing());
        assertEquals("Please fill in all required fields.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEventWithoutDescriptionSpeakersOrLandmarkLeavesThemOut() throws Exception {
        // Index 1 is Lunch (e2), which has no description, speakers, landmark or seat.
        Activity activity = open(1);
        List<String> texts = texts(activity);
        assertTrue(texts.contains("Lunch"));
        assertFalse(texts.contains("Description") || texts.contains("Ann Lee") || texts.contains("Seat 12"));
        // Foyer has no landmark, so tapping it must start nothing.
        find(activity.getWindow().getDecorView(), "Foyer").performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The toolbar offers no actions for this event.
        assertEquals(0, ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size());
    }

    /**
     * The clickable row that shows the text, else the text's own view.
     */
    private static View find(View view, String text) {
        // contentEquals compares the characters only, so styled text still matches. The search is
        // depth first and the first match wins; it returns null when nothing matches. From a
        // match, it climbs to the nearest ancestor with a click listener, or returns the text view
        // itself if none has one.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row.hasOnClickListeners() ? row : view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
