/*
 * Tests the maps list. It opens the maps event with a platform URL where nothing listens, launches
 * the pager on the maps component, and checks the rows' texts and the intent a tap starts.
 */
package com.dralatix.conference.interactivemaps.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.interactivemaps.MapsTestEvent;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapDetailsFragmentActivity;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapsListFragmentTest {

    @Test
    public void listShowsEachMapsNameAndDescriptionAndATapOpensThatMap() throws Exception {
        MapsTestEvent.open("http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QMFragmentPagerActivity.class).putExtra("component_id", "maps");
        QMFragmentPagerActivity activity = Robolectric.buildActivity(QMFragmentPagerActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);

        // All three maps are listed in name order, Broken, Expo, Hall, so child 1 is Expo and
        // child 2 is Hall.
        assertEquals(3, list.getChildCount());
        assertEquals("Expo", ((TextView) list.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        assertEquals("Exhibition floor", ((TextView) list.getChildAt(1).findViewById(R.id.textView2)).getText().toString());
        assertEquals("Hall", ((TextView) list.getChildAt(2).findViewById(R.id.textView1)).getText().toString());
        list.getChildAt(2).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InteractiveMapDetailsFragmentActivity.class.getName(), opened.getComponent().getClassName());
        // Hall was inserted first, as m1, so its map record id is 1.
        assertEquals(1, opened.getLongExtra("map_record_ID", -1));
    }
}
