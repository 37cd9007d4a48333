/*
 * Robolectric tests of an event row's overflow menu, which adds the event to My Schedule or
 * removes it. One helper inserts the fixture events, builds the events list adapter on the DAO's
 * listing cursor and inflates the first row. A second helper taps the row's menu view and returns
 * the single item of the popup Robolectric last recorded. The item's title switches between the
 * localized add and remove labels as the schedule state changes, and a read-only My Schedule hides
 * the action view.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.adapter.EventsWidgetCursorAdapter;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class QMEventWidgetTest {

    /**
     * The first row (Opening Q&A, e4) of the events list of an app with these components.
     */
    private View firstRow(QMQuickEvent quickEvent) {
        // The schedule checks use e4 because that is the event this first row shows.
        EventsFixture.insertEvents(quickEvent);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventDAOImpl dao = new EventDAOImpl(quickEvent.getQMContext(), null, quickEvent.getDatabaseManager());
        EventsWidgetCursorAdapter adapter = new EventsWidgetCursorAdapter(activity, dao.getListingData(), quickEvent,
                quickEvent.getStyleSheet(), dao, QMEventWidget.EventWidgetViewType.LIST);
        // Position 0 is inflated with no recycled view.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        // changeCursor(null) closes the listing cursor, while the returned row has already been
        // bound.
        adapter.changeCursor(null);
        return row;
    }

    private MenuItem openMenu(View row) {
        row.findViewById(R.id.rightMenuView).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Exactly one item is expected in either state: add when the event is off the schedule,
        // remove when it is on.
        assertEquals(1, menu.getMenu().size());
        return menu.getMenu().getItem(0);
    }

    @Test
    public void theMenuAddsTheEventToMyScheduleThenOffersToTakeItOff() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'ev', name:'Events'}, {id:'ms', name:'My Schedule'}]");
        QMMyScheduleComponent schedule = (QMMyScheduleComponent) quickEvent.getQMComponentsByName().get(QMMyScheduleComponent.getComponentName());
        View row = firstRow(quickEvent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rightActionView).getVisibility());

        MenuItem add = openMenu(row);
        assertEquals(quickEvent.getLocaler().getString("LABEL_ADD_TO_MY_SCHEDULE"), add.getTitle());
        // The click goes straight to the listener that Robolectric recorded on the popup, standing
        // in for a tap on the shown menu.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(add);
        assertTrue(schedule.isInMySchedule("e4"));

        // Opening the menu again on the same row reflects the new schedule state, so the title now
        // reads remove.
        MenuItem remove = openMenu(row);
        assertEquals(quickEvent.getLocaler().getString("LABEL_REMOVE_FROM_MY_SCHEDULE"), remove.getTitle());
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(remove);
        assertFalse(schedule.isInMySchedule("e4"));
    }

    @Test
    public void aReadOnlyMyScheduleGivesNoMenu() throws Exception {
        // With readOnly set to 'true' in the My Schedule fields, the row's action view is gone, so
        // no menu can be opened.
        View row = firstRow(EventsFixture.open("[{id:'ev', name:'Events'}, {id:'ms', name:'My Schedule', fields:{readOnly:'true'}}]"));
        assertEquals(View.GONE, row.findViewById(R.id.rightActionView).getVisibility());
    }
}
