/*
 * Checks landmark search within one map: typing filters the map's linked events and exhibitors
 * into sections with sticky headers, and tapping a result opens the map at that result's landmark.
 * setUp adds rows to the event's tables, opens map record 1, clicks its search menu item and
 * builds the search activity from the intent that click started. list is that activity's
 * StickyListHeadersListView. type and text reach the rows through the wrapped list, because each
 * WrapperView row holds a header and an item together.
 */
package com.dralatix.conference.interactivemaps.view.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference.interactivemaps.MapsTestEvent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapDetailsFragmentActivity;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import platform.PlatformStandIn;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

@RunWith(RobolectricTestRunner.class)
public class LandmarkSearchFragmentTest {

    private PlatformStandIn platform;
    private LandmarkSearchActivity search;
    private StickyListHeadersListView list;

    /**
     * Opens the search of the map Hall from its map screen; Expo's objects and Hall's Bolt
     * don't match "e".
     */
    @Before
    public void setUp() throws Exception {
        platform = new PlatformStandIn(new File("stubs/platform"), 0);
        QMQuickEvent event = MapsTestEvent.open(platform.getBaseUrl());
        // The extra rows link landmark l3 to one session and one exhibitor, and landmark l2 to
        // another exhibitor. The results expected for "e" include none of them.
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO events (objectId, title) VALUES ('e2', 'Coffee')");
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO Exhibitors (objectId, name) VALUES ('x2', 'Acme Expo'), ('x3', 'Bolt')");
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO LandmarkObjects (landmarkId, componentName, objectId) VALUES"
                + " ('l3', 'Events', 'e2'), ('l3', 'Exhibitors', 'x2'), ('l2', 'Exhibitors', 'x3')");
        QMInteractiveMapsComponent maps = MapsTestEvent.maps(event);
        Intent mapIntent = maps.getDetailIntent(RuntimeEnvironment.getApplication(), null).putExtra("map_record_ID", 1L);
        InteractiveMapDetailsFragmentActivity mapScreen = Robolectric.buildActivity(InteractiveMapDetailsFragmentActivity.class, mapIntent).setup().get();
        shadowOf(mapScreen).clickMenuItem(R.id.search);
        search = Robolectric.buildActivity(LandmarkSearchActivity.class, shadowOf(mapScreen).getNextStartedActivity()).setup().get();
        list = search.findViewById(R.id.list);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * The search reacts to the text set here. Measuring and laying out the wrapped list at a fixed
     * 720 by 1280 size then creates the row views that getListChildAt returns.
     */
    private void type(String text) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        list.getWrappedList().measure(0, 0);
        list.getWrappedList().layout(0, 0, 720, 1280);
    }

    /**
     * Returns a row's header text when header is true, otherwise the text of the item's textView1.
     * In the expected results each row has its own header, because the two rows belong to
     * different sections.
     */
    private String text(int row, boolean header) {
        WrapperView view = (WrapperView) list.getListChildAt(row);
        return ((TextView) (header ? view.getHeader() : view.getItem().findViewById(R.id.textView1))).getText().toString();
    }

    @Test
    public void typingListsTheMapsMatchingEventsAndExhibitorsUnderTheirHeaders() {
        type("e");
        // Two rows are expected, one session and one exhibitor, each under its own section header.
        assertEquals(2, list.getCount());
        assertEquals("SESSIONS", text(0, true));
        assertEquals("Keynote", text(0, false));
        assertEquals("EXHIBITORS", text(1, true));
        assertEquals("Acme", text(1, false));
    }

    @Test
    public void anUnknownWordListsNothing() {
        type("zzz");
        // A word that matches nothing leaves the list with zero rows.
        assertEquals(0, list.getCount());
    }

    @Test
    public void aTappedResultOpensTheMapAtItsLandmarkTitledWithTheMapsName() {
        type("acme");
        ((WrapperView) list.getListChildAt(0)).getItem().performClick();
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(InteractiveMapDetailsFragmentActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Hall", map.getStringExtra("activity_title"));
        assertEquals(1L, map.getLongExtra("landmark_record_ID", -1));
    }
}
