/*
 * Tests the Join In component on an event built in memory from a JSON config, with no platform
 * involved: its detail intent opens a web page, it is enabled per event, and it formats an event's
 * detail block. setUp creates the components, looks up Join In by its component name, and fills
 * the events, venues and LivePolls tables that the checks read.
 */
package com.dralatix.conference.joinin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.joinin.view.QMJoinInWebActivity;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMJoinInComponentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private QMQuickEvent quickEvent;

    private QMJoinInComponent joinIn;

    @Before
    public void setUp() throws Exception {
        // The Join In entry's fields give the poll site's base URL and paths. The detail test
        // expects the loaded address to be baseUrl followed directly by pollPath.
        quickEvent = new QMQuickEvent(context, new JSONObject("{appId:'j1', components:[{name:'Events', id:'events'},"
                + " {name:'Venues', id:'venues'}, {name:'Join In', id:'joinin', fields:{baseUrl:'https://polls.example',"
                + " loginPath:'/login', pollPath:'/poll/j1'}}]}"), null);
        quickEvent.createComponents(null);
        joinIn = (QMJoinInComponent) quickEvent.getQMComponentsByName().get(QMJoinInComponent.getComponentName());
        SQLiteDatabase db = quickEvent.getDatabaseManager().getDatabase();
        // Keynote has both a room and a venue. Lunch has neither, and it also has no poll row, so
        // it serves as the disabled case.
        db.execSQL("INSERT INTO events (objectId, title, eventDate, startTime, endTime, room, venueId) VALUES"
                + " ('e1', 'Keynote', '2030-03-05', '09:00:00', '10:30:00', 'Hall A', 'v1'), ('e2', 'Lunch', '2030-03-05', '12:00:00', '13:00:00', NULL, NULL)");
        db.execSQL("INSERT INTO venues (objectId, name) VALUES ('v1', 'Centre')");
        db.execSQL("INSERT INTO LivePolls (objectId, eventId) VALUES ('p1', 'e1')");
    }

    @Test
    public void detailIntentOpensThePollPageTitledJoinIn() {
        // The detail intent's activity is built only after this event has been made the
        // application's current one.
        QMApplication.get(context).getMultiEventManager().setCurrentQuickEvent(quickEvent);
        QMJoinInWebActivity activity = Robolectric.buildActivity(QMJoinInWebActivity.class,
                joinIn.getDetailIntent(context, null)).setup().get();

        assertEquals("Join In", activity.getTitle().toString());
        // The WebView is expected to be the first child of the content view, and its shadow
        // records the URL it was last asked to load.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        assertEquals("https://polls.example/poll/j1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void enabledOnlyForAnEventWithPolls() {
        // Being enabled follows the LivePolls table: e1 has a poll row and e2 has none.
        assertTrue(joinIn.isComponentEnabledForEvent("e1"));
        assertFalse(joinIn.isComponentEnabledForEvent("e2"));
    }

    @Test
    public void eventDetailInfoIsTheEventsHtmlBlock() {
        QMEventsComponent events = (QMEventsComponent) quickEvent.getQMComponentsByName().get(QMEventsComponent.getComponentName());
        // The expected block is the title as a heading, then the long-form date, the start and end
        // times, and the room joined to the venue name by a comma, followed by the Join In prompt.
        assertEquals("<h3>Keynote</h3><p>Tuesday, March 5, 2030<br/>9:00 AM - 10:30 AM<br/>Hall A, Centre</p>"
                + "<br/><br/><p>Join in to take part in this session's live polls.</p>",
                joinIn.getEventDetailInfo(context, events.getEventDAO().init("e1")));
    }
}
