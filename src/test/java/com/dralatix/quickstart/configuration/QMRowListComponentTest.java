/*
 * Opens an event fixture with three components, fills their tables with raw SQL, then starts the
 * pager screen once per component id and reads the text of each shown row. The assertions check
 * the sort order of rows and how a video's duration is shown. Each call to rows builds a new
 * activity and replaces the list field, so any assertion made after rows reads the screen that was
 * built last.
 */
package com.dralatix.quickstart.configuration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMRowListComponentTest {

    private ListView list;

    /**
     * Joins, row by row, the text of each requested view id, each followed by "|". Only the rows
     * attached to the list are counted (getChildCount), not every row of the adapter. For example,
     * two video rows read with two ids give "Keynote|02:05|Live| |".
     */
    private String rows(String componentId, int... ids) {
        // Builds a fresh activity on each call and overwrites the list field, which the image
        // assertion below relies on.
        list = Robolectric.buildActivity(QMFragmentPagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QMFragmentPagerActivity.class).putExtra("component_id", componentId)).setup().get().findViewById(R.id.list);
        String texts = "";
        for (int row = 0; row < list.getChildCount(); row++) {
            for (int id : ids) {
                texts += ((TextView) list.getChildAt(row).findViewById(id)).getText() + "|";
            }
        }
        return texts;
    }

    @Test
    public void boothsSponsorsAndVideosListInOrderAndAVideoOfZeroSecondsShowsNoDuration() throws Exception {
        QMQuickEvent event = EventsFixture.open("[{id:'ib', name:'Info Booths'}, {id:'sp', name:'Sponsors'}, {id:'vd', name:'Videos'}]");
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO infoBooths (title) VALUES ('Registration'), ('Help desk')");
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO sponsors (company) VALUES ('Northwind'), ('Contoso')");
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO videos (title, duration) VALUES ('Live', 0), ('Keynote', 125)");
        assertEquals("Help desk|Registration|", rows("ib", R.id.textView1));
        // Here 125 seconds is shown as 02:05, that is 2 minutes and 5 seconds, while the video of
        // 0 seconds shows a single space instead of 00:00.
        assertEquals("Keynote|02:05|Live| |", rows("vd", R.id.textView1, R.id.textView2));
        assertEquals("Contoso|Northwind|", rows("sp", R.id.textView1));
        // The list is the sponsors screen built on the line above, and the sponsors were inserted
        // with only a company column, so the first row shows the default event image.
        assertEquals(R.drawable.image_default_event, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
    }
}
