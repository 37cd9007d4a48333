/*
 * Robolectric tests that build a quick event, either from inline JSON config or through
 * EventsFixture, write rows straight into its SQLite tables, launch an activity and read the
 * rendered list back as text. The speaker detail shows the name and then the bio. Each track lists
 * only the sessions linked to it, and venues list with their addresses joined from the non-null
 * parts. The helpers form a chain: open launches an activity for component id "c" and pumps the
 * main looper, tap clicks a row and reopens the captured intent as a detail screen, and texts
 * flattens the result into one string.
 */
package com.dralatix.qmactivity.detailwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class QMObjectDetailsActivityTest {

    /**
     * Robolectric's application context, which is shared by the quick event, the database insert
     * and the layout lookups in the first test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheSpeakersNameAndBio() throws Exception {
        // The config declares one "Speakers" component. createComponents has to run before
        // components are looked up by name, and the event is made current so the launched activity
        // reads from this event's database.
        QMQuickEvent quickEvent = new QMQuickEvent(context, new JSONObject("{appId:'detail', components:[{id:'spk', name:'Speakers'}]}"), null);
        quickEvent.createComponents(null);
        QMApplication.get(context).getMultiEventManager().setCurrentQuickEvent(quickEvent);
        ContentValues values = new ContentValues();
        values.put("firstName", "Ann");
        values.put("lastName", "Adams");
        values.put("bio", "Ann designs conference apps.");
        // insert returns the new row id, and that id is passed as the "ID" extra to select the
        // speaker to show.
        long id = quickEvent.getDatabaseManager().getDatabase().insert("speakers", null, values);

        // The speakers component builds the detail intent with a null object, and the row id is
        // added afterwards as an extra.
        Intent intent = quickEvent.getQMComponentsByName().get(QMSpeakersComponent.getComponentName()).getDetailIntent(context, null);
        QMObjectDetailsActivity activity = Robolectric.buildActivity(QMObjectDetailsActivity.class, intent.putExtra("ID", id)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is a section view: its child 0 holds the full name ("Ann" plus "Adams") and its
        // child 1 holds the bio.
        ViewGroup section = (ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals("Ann Adams", text(section.getChildAt(0)));
        assertEquals("Ann designs conference apps.", text(section.getChildAt(1)));
    }

    /**
     * Each section child is a widget view whose visible text sits in its textView1.
     */
    private static String text(View widget) {
        return ((TextView) widget.findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * Tracks t1 'Web' and t2 'Data' are linked to events e1 and e2. From the assertions, e1 is
     * Keynote, linked to both tracks, and e2 is Lunch, linked only to Data.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void tracksListTheirSessions() throws Exception {
        QMQuickEvent event = EventsFixture.open("[{id:'c', name:'Tracks'}]");
        EventsFixture.insertEvents(event);
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO Tracks VALUES (1, 't1', 'Web'), (2, 't2', 'Data')");
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO EventTracks VALUES (1, 'e1', 't1'), (2, 'e1', 't2'), (3, 'e2', 't2')");
        View tracks = open(QMFragmentPagerActivity.class, new Intent());
        // A "Full schedule" row comes first, then the tracks sorted by name, so Data comes before
        // Web even though Web was inserted first. The indexes passed to tap follow this shown
        // order.
        assertEquals("Full schedule|Data|Web|", texts(tracks, R.id.textView1));
        // Row 0 lists all four events, including one with no date.
        assertEquals("Opening Q&A|Lunch|Keynote|Undated workshop|", tap(tracks, 0));
        assertEquals("Lunch|Keynote|", tap(tracks, 1));
        assertEquals("Keynote|", tap(tracks, 2));
    }

    @Test
    public void venuesListWithAddresses() throws Exception {
        // The column order is id, objectId, name, address, city, state, country. Pier has no state
        // and Hall has no address.
        EventsFixture.open("[{id:'c', name:'Venues'}]").getDatabaseManager().getDatabase().execSQL("INSERT INTO venues VALUES"
                + " (1, 'v1', 'Pier', '1 Quay', 'Lyon', NULL, 'France'), (2, 'v2', 'Hall', NULL, 'Austin', 'TX', 'USA')");
        View venues = open(QMFragmentPagerActivity.class, new Intent());
        // All names (textView1) come before all addresses (textView2). The address joins city,
        // state and country with ", " and leaves out NULL parts: Hall gives "Austin, TX, USA",
        // while Pier puts its street on its own line: "1 Quay\nLyon, France".
        assertEquals("Hall|Pier|Austin, TX, USA|1 Quay\nLyon, France|", texts(venues, R.id.textView1) + texts(venues, R.id.textView2));
        // After sorting, Pier is row 1, so tapping it opens Pier's detail.
        assertEquals("Pier|1 Quay\nLyon, France|", tap(venues, 1));
    }

    /**
     * setClass replaces whatever component the intent named, and "c" matches the component id used
     * in every fixture config here. The loop always idles 50 times with 10 ms sleeps, about 0.5 s,
     * without checking any condition, so slower loads would show up as missing rows.
     */
    private static View open(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)
                .putExtra("component_id", "c")).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.findViewById(R.id.list);
    }

    /**
     * The click uses a null view and id 0, so only the row position matters. The intent the click
     * started is taken from the application's shadow and passed back through open, which forces it
     * onto QMObjectDetailsActivity with component id "c".
     */
    private static String tap(View list, int row) throws Exception {
        ((ListView) list).performItemClick(null, row, 0);
        return texts(open(QMObjectDetailsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()), R.id.textView1);
    }

    /**
     * A pre-order walk: a view whose id matches adds its text followed by "|", and its children
     * are still searched. The result is "" when nothing matches. A matching view that is not a
     * TextView would throw ClassCastException.
     */
    private static String texts(View view, int id) {
        String texts = view.getId() == id ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i), id);
        }
        return texts;
    }
}
