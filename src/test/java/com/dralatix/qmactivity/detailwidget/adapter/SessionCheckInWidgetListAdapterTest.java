/*
 * Reads the fixture events through EventDAOImpl's listing query and shows them in a
 * SessionCheckInWidgetListAdapter. It checks that row 2 shows Keynote and that clicking it starts
 * a detail intent carrying that event's id and the component id "ev".
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionCheckInWidgetListAdapterTest {

    @Test
    public void aCheckedInSessionRowOpensTheEvent() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'ev', name:'Events'}]");
        long[] ids = EventsFixture.insertEvents(quickEvent);
        // convertToList reads the whole cursor into a list before the adapter is built, so closing
        // the cursor afterwards leaves the adapter's data intact.
        EventDAOImpl dao = new EventDAOImpl(quickEvent.getQMContext(), null, quickEvent.getDatabaseManager());
        Cursor events = dao.getListingData();
        // A plain Activity as context, so its shadow records the intent the row click starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SessionCheckInWidgetListAdapter adapter = new SessionCheckInWidgetListAdapter(quickEvent, activity, 0, 0,
                dao.convertToList(events), quickEvent.getStyleSheet());
        events.close();

        // Listing order differs from insertion order: position 2 holds Keynote, whose id is
        // ids[0], the first one returned by insertEvents.
        View row = adapter.getView(2, null, new FrameLayout(activity));
        assertEquals("Keynote", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ids[0], detail.getLongExtra("ID", 0));
        assertEquals("ev", detail.getStringExtra("component_id"));
    }
}
