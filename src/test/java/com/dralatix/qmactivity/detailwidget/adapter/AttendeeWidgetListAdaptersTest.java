/*
 * Exercises the attendee and lead lists in QMFragmentPagerActivity. open builds a quick event with
 * four configured components plus an attendees component injected by overriding
 * getQMComponentsByName, sets the user to attendee 1001 and seeds the attendees and
 * myLeadGenerations tables. list makes that event current and creates the pager for one component
 * id. It reads the adapter at once, with no looper idling, so it depends on the adapter being set
 * during setup. await is a public polling helper for waits on a condition.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.mynotes.view.MyNoteEditActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class AttendeeWidgetListAdaptersTest {

    /**
     * User Ann (1001), Bob (Ann's lead), Amy, unpublished Zed; the attendee detail is a stand-in.
     */
    public static QMQuickEvent open(String platformUrl) throws Exception {
        // Kept final so the anonymous subclasses below can capture it.
        final Context app = RuntimeEnvironment.getApplication();
        // platformUrl is pasted into the JSON unescaped, so a quote in it would break parsing.
        QMQuickEvent event = new QMQuickEvent(app, new JSONObject("{appId:'contacts', settings:{platformBaseUrl:'" + platformUrl + "'}, components:["
                + "{name:'Logon', id:'logon'}, {name:'Quick Meetings', id:'meetings'}, {name:'Lead Generation', id:'leads'}, {name:'My Notes', id:'notes'}]}"), null) {
            // This field is initialised while the event is constructed and passes the event itself
            // in as `this`. Its detail intent is always a bare "detail" action that ignores the
            // object, so the attendee test only checks the "ID" extra.
            private final QMAttendeesComponent mAttendees = new QMAttendeesComponent(app, this, null) {
                @Override
                public String getComponentId() {
                    return "attendees";
                }

                @Override
                public Intent getDetailIntent(Context context, QMObject obj) {
                    return new Intent("detail");
                }
            };

            @Override
            public Map<String, QMComponent> getQMComponentsByName() {
                // Each call copies the configured map, keeping its order, and then adds or
                // replaces the attendees entry. Every caller therefore gets a fresh map but the
                // same mAttendees instance, and changes to the returned map never reach the
                // superclass map.
                Map<String, QMComponent> components = new LinkedHashMap<>(super.getQMComponentsByName());
                components.put(QMAttendeesComponent.getComponentName(), mAttendees);
                return components;
            }
        };
        // Attendees is not in the JSON component list, so its setup is called directly, before the
        // configured components are created.
        event.getQMComponentsByName().get(QMAttendeesComponent.getComponentName()).setup(app);
        event.createComponents(null);
        // Attendee 1001 is Ann. Lead rows whose myAttendeeId is 1001 are hers.
        event.getQMUserManager().setUserAttendeeId("1001");
        QMApplication.get(app).getMultiEventManager().setCurrentQuickEvent(event);
        // Zed has publish 0, so he must be left out of the list. Only Ann has a title.
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO attendees (objectId, firstName, lastName, title, publish) VALUES"
                + " ('1001', 'Ann', 'Archer', 'CTO', 1), ('1002', 'Bob', 'Baker', NULL, 1), ('1003', 'Amy', 'Adams', NULL, 1), ('1004', 'Zed', 'Zulu', NULL, 0)");
        // '10021001' is Bob, captured by Ann. '10011003' is Ann, captured by Amy (1003), so it is
        // not in the user's list and the user has exactly one lead.
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO myLeadGenerations (objectId, attendeeId, myAttendeeId)"
                + " VALUES ('10021001', '1002', '1001'), ('10011003', '1001', '1003')");
        return event;
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each time. It asserts once more
     * at the end, so a timeout fails here instead of letting the test go on with stale state.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Calls open again on every use, building a fresh event and making it current before the
     * activity is created.
     */
    private static Activity list(String componentId) throws Exception {
        open("http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QMFragmentPagerActivity.class).putExtra("component_id", componentId);
        return Robolectric.buildActivity(QMFragmentPagerActivity.class, intent).setup().get();
    }

    @Test
    public void publishedAttendeesListUnderLastNameInitialsAndARowOpensTheAttendee() throws Exception {
        Activity activity = list("attendees");
        StickyListHeadersListView list = activity.findViewById(R.id.list);
        // Rows are sorted by last name: Adams, Archer, Baker. Each header is the initial of the
        // last name, so both A-rows share "A".
        ContactExchangeWidgetListAdapter adapter = (ContactExchangeWidgetListAdapter) list.getAdapter();
        String rows = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            rows += adapter.getHeaderViewText(i) + adapter.getItem(i).getFullName() + " ";
        }
        assertEquals("AAmy Adams AAnn Archer BBob Baker ", rows);
        // Row 2 is Bob Baker. He was the second row inserted into the attendees table, so his row
        // id, sent as "ID", is 2.
        adapter.getView(2, null, list).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getLongExtra("ID", 0));
    }

    @Test
    public void theUsersLeadsListAndALeadsNoteButtonOpensTheNoteEditorOnTheLead() throws Exception {
        Activity activity = list("leads");
        StickyListHeadersListView list = activity.findViewById(R.id.list);
        // Only Bob's lead belongs to the user.
        assertEquals(1, list.getAdapter().getCount());
        ((LeadGenerationWidgetListAdapter) list.getAdapter()).getView(0, null, list).findViewById(R.id.rightActionView).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The class name and the note record id are joined into one string so a single assertion
        // checks both. The editor gets the lead's objectId, not the attendee's.
        assertEquals(MyNoteEditActivity.class.getName() + "10021001", editor.getComponent().getClassName() + editor.getStringExtra("activeRecordObjectID"));
    }
}
