package com.dralatix.conference.events.view.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class EventDetailsFragmentTest {

    private static final String[] COMPONENTS = {"Logon", "Events", "Speakers", "Session Q&A", "Surveys", "Documents",
            "My Notes", "Venues", "Interactive Maps"};

    private QMQuickEvent quickEvent;

    private long[] events;

    private Activity open(int event) throws Exception {
        StringBuilder components = new StringBuilder();
        for (String name : COMPONENTS) {
            components.append(",{name:'").append(name).append("', id:'").append(name).append("'}");
        }
        quickEvent = EventsFixture.open("[" + components.substring(1) + "]");
        quickEvent.getQMUserManager().setUserAttendeeId("a1");
        events = EventsFixture.insertEvents(quickEvent);
        SQLiteDatabase db = quickEvent.getDatabaseManager().getDatabase();
        String[] rows = {
                "UPDATE events SET description = 'Opening talk', venueId = 'v1' WHERE objectId = 'e1'",
                "INSERT INTO venues (objectId, name) VALUES ('v1', 'Centre')",
                "INSERT INTO Maps (objectId, name) VALUES ('m1', 'Hall')",
                "INSERT INTO Landmarks (objectId, mapId, name) VALUES ('l1', 'm1', 'Stage'), ('l2', 'm1', 'Seat 12')",
                "INSERT INTO LandmarkObjects (landmarkId, componentName, objectId) VALUES ('l1', 'Events', 'e1')",
                "INSERT INTO AttendeeSeats (attendeeId, eventId, landmarkId) VALUES ('a1', 'e1', 'l2')",
                "INSERT INTO speakers (objectId, firstName, lastName) VALUES ('s1', 'Ann', 'Lee'), ('s2', 'Bo', 'Chan')",
                "INSERT INTO eventSpeakers (eventId, speakerId) VALUES ('e1', 's1'), ('e1', 's2')",
                "INSERT INTO Surveys (objectId, title) VALUES ('sv1', 'Feedback')",
                "INSERT INTO SurveySessions (objectId, surveyId, endTime) VALUES ('ss1', 'sv1', '2030-01-01 10:00:00')",
                "INSERT INTO SurveyEventLinks (surveySessionId, eventId) VALUES ('ss1', 'e1')",
                "INSERT INTO documents (objectId, title) VALUES ('d1', 'Slides')",
                "INSERT INTO eventDocuments (eventId, documentId) VALUES ('e1', 'd1')",
                "INSERT INTO myNotes (attendeeId, itemId, noteType, note, time) VALUES ('a1', 'e1', 'EVENT_TYPE', 'Bring laptop', 1)"};
        for (String row : rows) {
            db.execSQL(row);
        }
        Activity activity = Robolectric.buildActivity(QMObjectDetailsActivity.class, quickEvent.getQMComponentsByName()
                .get("Events").getDetailIntent(RuntimeEnvironment.getApplication(), null).putExtra("ID", events[event])).setup().get();
        // The sections load off the main thread.
        for (int i = 0; i < 300 && texts(activity).size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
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
        int last = -1;
        for (String expected : new String[]{"Keynote", "Hall A, Centre", "Seat 12", "Opening talk", "Bo Chan", "Ann Lee",
                "Type a question", "Feedback", "Slides", "Bring laptop"}) {
            int at = texts.indexOf(expected);
            assertTrue(expected + " in order in " + texts, at > last);
            last = at;
        }
        find(activity.getWindow().getDecorView(), "Hall A, Centre").performClick();
        assertEquals(InteractiveMapDetailsFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEventWithoutDescriptionSpeakersOrLandmarkLeavesThemOut() throws Exception {
        Activity activity = open(1);
        List<String> texts = texts(activity);
        assertTrue(texts.contains("Lunch"));
        assertFalse(texts.contains("Description") || texts.contains("Ann Lee") || texts.contains("Seat 12"));
        find(activity.getWindow().getDecorView(), "Foyer").performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The clickable row that shows the text, else the text's own view.
     */
    private static View find(View view, String text) {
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
