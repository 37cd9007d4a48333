/*
 * Robolectric tests of the events list screen. Each test builds an event app through EventsFixture
 * and inserts events. It then opens QMFragmentPagerActivity on a component id and reads the
 * sticky-header list's laid-out rows as strings. Because the whole screen becomes one list, a test
 * can check grouping, order and formatting in a single assertion.
 */
package com.dralatix.conference.events.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * The 900dp-tall screen leaves room for every fixture row to be laid out as a child, which rows
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class EventsListFragmentTest {

    /**
     * Kept so that tests can read the intents this activity started.
     */
    private QMFragmentPagerActivity activity;

    /**
     * Opens the screen on a component id and idles the main looper so that queued loading
     * finishes. It returns the plain ListView wrapped by StickyListHeadersListView, whose children
     * are WrapperViews.
     */
    private ListView open(String componentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QMFragmentPagerActivity.class).putExtra("component_id", componentId);
        activity = Robolectric.buildActivity(QMFragmentPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((StickyListHeadersListView) activity.findViewById(R.id.list)).getWrappedList();
    }

    /**
     * Only laid-out children are read, so a row scrolled off screen would be missing from the
     * result.
     */
    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            WrapperView row = (WrapperView) list.getChildAt(i);
            // Only the first row of each date group carries a header, written in brackets; the
            // undated group has an empty header, "[]".
            if (row.hasHeader()) {
                rows.add("[" + ((TextView) row.getHeader().findViewById(R.id.rowHeaderText)).getText() + "]");
            }
            // Each row is title, time and room joined by spaces. An empty time leaves two spaces,
            // as in the undated row.
            rows.add(((TextView) row.getItem().findViewById(R.id.textView1)).getText() + " "
                    + ((TextView) row.getItem().findViewById(R.id.textView2)).getText() + " "
                    + ((TextView) row.getItem().findViewById(R.id.textView3)).getText());
        }
        return rows;
    }

    @Test
    public void eventsShowUnderTheirDateAndATapOpensTheEventDetail() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'ev', name:'Events', title:'Agenda'}]");
        long[] ids = EventsFixture.insertEvents(quickEvent);
        ListView list = open("ev");
        // Groups are in date order with the undated one last, and rows within a date are in
        // start-time order. So Opening Q&A at 08:00 comes before Lunch at 12:00, even though it
        // was inserted later. An event without an end time shows its start alone.
        assertEquals(List.of("[WEDNESDAY, MAY 1, 2024]", "Opening Q&A 8:00 AM - 8:30 AM Hall B", "Lunch 12:00 PM Foyer",
                "[THURSDAY, MAY 2, 2024]", "Keynote 9:00 AM - 10:00 AM Hall A", "[]", "Undated workshop  Room 2"), rows(list));

        ((WrapperView) list.getChildAt(2)).getItem().performClick();
        // Child 2 is Keynote, after Opening Q&A and Lunch, so the detail intent must carry e1's
        // row id and the list's component id.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ids[0], detail.getLongExtra("ID", 0));
        assertEquals("ev", detail.getStringExtra("component_id"));
    }

    @Test
    public void myScheduleLosesAnEventTakenOffByItsRowMenu() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'ms', name:'My Schedule'}]");
        EventsFixture.insertEvents(quickEvent);
        // Entries are added by object id before the screen opens, so only e1 and e4 are listed.
        QMMyScheduleComponent schedule = (QMMyScheduleComponent) quickEvent.getQMComponentsByName().get("My Schedule");
        schedule.addToMySchedule("e1");
        schedule.addToMySchedule("e4");
        ListView list = open("ms");
        assertEquals(List.of("[WEDNESDAY, MAY 1, 2024]", "Opening Q&A 8:00 AM - 8:30 AM Hall B",
                "[THURSDAY, MAY 2, 2024]", "Keynote 9:00 AM - 10:00 AM Hall A"), rows(list));

        // Child 0 is Opening Q&A, under the May 1 header; its row menu is opened here.
        list.getChildAt(0).findViewById(R.id.rightMenuView).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the first item, which takes the event off
        // My Schedule.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Idles the looper so that the list reloads. The May 1 header disappears along with its
        // only entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("[THURSDAY, MAY 2, 2024]", "Keynote 9:00 AM - 10:00 AM Hall A"), rows(list));
    }

    /**
     * None of the first three events is on now: one is dated yesterday, one starts and ends at
     * midnight, and one starts at the last second of today. So the empty text shows.
     */
    @Test
    public void whatsOnNowListsTheEventsOnNow() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'wo', name:\"What's On Now\"}, {id:'ms', name:'My Schedule'}]");
        String today = LocalDate.now().toString();
        EventsFixture.insert(quickEvent, "y", "Past", LocalDate.now().minusDays(1).toString(), "00:00:00", "23:59:59", "A", 0);
        EventsFixture.insert(quickEvent, "a", "Ended", today, "00:00:00", "00:00:00", "A", 0);
        EventsFixture.insert(quickEvent, "b", "Later", today, "23:59:59", "23:59:59", "A", 0);
        open("wo");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());

        // Spans all of today, so it is on whenever the test runs.
        EventsFixture.insert(quickEvent, "c", "Now", today, "00:00:00", "23:59:59", "A", 0);
        // A fresh activity is opened so that the list includes the new row.
        ListView list = open("wo");
        // Row 0 is the date header and row 1 is the event; 23:59:59 is shown as 11:59 PM.
        assertEquals("Now 12:00 AM - 11:59 PM A", rows(list).get(1));
        assertEquals(2, rows(list).size());
        // The app also configures My Schedule, and the row's right action view must be visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rightActionView).getVisibility());
    }
}
