/*
 * Drives the map detail activity through loading its map image from the PlatformStandIn folder:
 * the progress layout while downloading, the failure toast, the region label for a landmark, and
 * the toolbar search item. Each test starts its activities through start, so the first checks see
 * the screen before the main looper runs any posted work. MapsTestEvent.await then lets the screen
 * move on until the expected state appears. setUp opens the event and maps component at the
 * platform's base URL, and tearDown stops the platform.
 */
package com.dralatix.conference.interactivemaps.view.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralatix.conference.interactivemaps.MapsTestEvent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InteractiveMapDetailsSingleFragmentTest {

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
     * Starts the map screen up to resumed, before the main looper runs anything posted to it.
     */
    private ActivityController<InteractiveMapDetailsFragmentActivity> start(Intent intent) {
        return Robolectric.buildActivity(InteractiveMapDetailsFragmentActivity.class, intent).create().start().postCreate(null).resume();
    }

    /**
     * Builds the maps component's detail intent and picks the map by its record ID extra. In these
     * tests record 1 loads and record 3 fails to download.
     */
    private Intent mapIntent(long mapRecordId) {
        return maps.getDetailIntent(RuntimeEnvironment.getApplication(), null).putExtra("map_record_ID", mapRecordId);
    }

    @Test
    public void mapImageIsDownloadedWithProgressThenShownWithItsRegionsAndTheLandmarkMarked() throws Exception {
        // Opening the map through a landmark instead of a map record is what makes the screen
        // label that landmark's region.
        Intent intent = maps.launchMapWithLandmark(RuntimeEnvironment.getApplication(), maps.getLandmarkDAO().init("l2"));
        InteractiveMapDetailsFragmentActivity activity = start(intent).get();
        View progress = activity.findViewById(R.id.loading_progress_layout);
        InteractiveMapView map = activity.findViewById(R.id.map_view);

        // These checks run before anything queued on the looper, while the progress layout is
        // still up and the determinate bar still reads zero.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.loading_progress_bar_determinate)).getProgress());
        // Once the drawable is set, the download is over, so the progress layout must be gone and
        // the section text filled.
        MapsTestEvent.await(() -> map.getDrawable() != null);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Room B", ((TextView) activity.findViewById(R.id.map_detail_section)).getText().toString());

        // Opened again, the map comes from its file at once.
        InteractiveMapView again = start(intent).get().findViewById(R.id.map_view);
        assertNotNull(again.getDrawable());
    }

    @Test
    public void failedDownloadShowsTheConnectionMessage() throws Exception {
        InteractiveMapDetailsFragmentActivity activity = start(mapIntent(3)).get();

        // The failure is reported by a toast once the download attempt ends, so the test waits for
        // any toast text before comparing it.
        MapsTestEvent.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not connect to the server. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress_layout).getVisibility());
        // No drawable is set when the download fails.
        assertNull(((InteractiveMapView) activity.findViewById(R.id.map_view)).getDrawable());
    }

    @Test
    public void searchIsHiddenOnASeatingMap() throws Exception {
        // Both screens show the same map and differ only in the is_seating_map extra, so that
        // extra alone decides whether the search item is visible.
        InteractiveMapDetailsFragmentActivity plain = start(mapIntent(1)).visible().get();
        InteractiveMapDetailsFragmentActivity seating = start(mapIntent(1).putExtra("is_seating_map", true)).visible().get();

        assertTrue(((Toolbar) plain.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).isVisible());
        assertFalse(((Toolbar) seating.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).isVisible());
    }
}
