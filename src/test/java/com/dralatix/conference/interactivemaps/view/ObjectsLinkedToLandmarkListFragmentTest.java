/*
 * Opens the map detail screen for map record 1 against a PlatformStandIn built from the
 * stubs/platform folder, taps a room on the drawn map, and follows the linked-objects screen that
 * the tap starts until one object's detail intent is started. setUp opens the event and its maps
 * component at the platform's base URL before each test, and tearDown stops the platform
 * afterwards. The tap is made of raw touch events, so the map view's own hit testing decides which
 * region was touched.
 */
package com.dralatix.conference.interactivemaps.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.interactivemaps.MapsTestEvent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapDetailsFragmentActivity;
import com.dralatix.conference.interactivemaps.view.details.InteractiveMapView;
import com.dralatix.conference13.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
public class ObjectsLinkedToLandmarkListFragmentTest {

    private PlatformStandIn platform;

    private QMInteractiveMapsComponent maps;

    @Before
    public void setUp() throws Exception {
        platform = new PlatformStandIn(new File("stubs/platform"), 0);
        maps = MapsTestEvent.maps(MapsTestEvent.open(platform.getBaseUrl()));
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * Sends a down and then an up event at the same point with the same timestamps, so the map
     * sees a press with no movement, and dispatches both straight to the map view.
     */
    private static void tap(InteractiveMapView map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappedRegionListsTheObjectsLinkedToItsLandmarkAndTheyOpen() throws Exception {
        Intent mapIntent = maps.getDetailIntent(RuntimeEnvironment.getApplication(), null).putExtra("map_record_ID", 1L);
        InteractiveMapDetailsFragmentActivity mapScreen = Robolectric.buildActivity(InteractiveMapDetailsFragmentActivity.class, mapIntent).setup().get();
        InteractiveMapView map = mapScreen.findViewById(R.id.map_view);
        // The map image arrives asynchronously, and until its drawable is set the image matrix
        // cannot place a region on screen.
        MapsTestEvent.await(() -> map.getDrawable() != null);
        // The room's bounds are given in image coordinates, and mapRect turns them into view
        // coordinates in place through the current image matrix. The tap therefore lands on the
        // room's centre whatever scale the view chose; the image point (100, 80) is mapped before
        // tapping.
        RectF roomA = new RectF(20, 20, 180, 140);
        map.getImageMatrix().mapRect(roomA);
        tap(map, roomA.centerX(), roomA.centerY());

        Intent linked = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(ObjectsLinkedToLandmarkFragmentActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("Room A", linked.getStringExtra("activity_title"));
        // recreate() destroys and rebuilds the activity, and the fragment count checked afterwards
        // shows the list fragment was restored rather than added a second time.
        ObjectsLinkedToLandmarkFragmentActivity activity = Robolectric.buildActivity(ObjectsLinkedToLandmarkFragmentActivity.class, linked).setup().recreate().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        assertEquals(2, list.getChildCount());
        assertEquals("Acme", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Exhibitors", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("Keynote", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // Clicking the second row is expected to start the event detail action carrying that
        // object's row ID.
        list.getChildAt(1).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsTestEvent.EVENT_DETAIL, detail.getAction());
        assertEquals(1, detail.getLongExtra("ID", -1));
    }
}
