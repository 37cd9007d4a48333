package com.dralatix.conference.events.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class EventsListFragmentTest {

    @Test
    public void eventsShowUnderTheirDateAndATapOpensTheEventDetail() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'ev', name:'Events', title:'Agenda'}]");
        long[] ids = EventsFixture.insertEvents(quickEvent);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QMFragmentPagerActivity.class).putExtra("component_id", "ev");
        QMFragmentPagerActivity activity = Robolectric.buildActivity(QMFragmentPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = ((StickyListHeadersListView) activity.findViewById(R.id.list)).getWrappedList();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            WrapperView row = (WrapperView) list.getChildAt(i);
            if (row.hasHeader()) {
                rows.add("[" + ((TextView) row.getHeader().findViewById(R.id.rowHeaderText)).getText() + "]");
            }
            rows.add(((TextView) row.getItem().findViewById(R.id.textView1)).getText() + " "
                    + ((TextView) row.getItem().findViewById(R.id.textView2)).getText() + " "
                    + ((TextView) row.getItem().findViewById(R.id.textView3)).getText());
        }
        assertEquals(List.of("[WEDNESDAY, MAY 1, 2024]", "Opening Q&A 8:00 AM - 8:30 AM Hall B", "Lunch 12:00 PM Foyer",
                "[THURSDAY, MAY 2, 2024]", "Keynote 9:00 AM - 10:00 AM Hall A", "[]", "Undated workshop  Room 2"), rows);

        ((WrapperView) list.getChildAt(2)).getItem().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ids[0], detail.getLongExtra("ID", 0));
        assertEquals("ev", detail.getStringExtra("component_id"));
    }
}
