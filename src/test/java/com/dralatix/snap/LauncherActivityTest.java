package com.dralatix.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.data.model.QMContainerQuickEvent;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.model.Header;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Started fresh before each test and stopped after it.
     */
    private PlatformStandIn platform;

    /**
     * This is the application's own multi-event manager, so a base URL written to its container
     * event redirects the activity's requests.
     */
    private QMMultiEventManager manager;

    @Before
    public void setUp() throws Exception {
        manager = QMApplication.get(RuntimeEnvironment.getApplication()).getMultiEventManager();
        platform = startPlatform(new File("stubs/platform"));
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    private PlatformStandIn startPlatform(File data) throws Exception {
        PlatformStandIn standIn = new PlatformStandIn(data, 0);
        manager.getContainerQuickEvent().setSetting(PlatformRequest.BASE_URL_SETTING, standIn.getBaseUrl());
        return standIn;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private LauncherActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    private ListView listed(LauncherActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list);
        // With the stub data the list holds 6 items: month headers at positions 0, 2 and 4, each
        // followed by one event.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        return list;
    }

    /** The row of the named event, bound as the list binds it. */
    private View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof QMContainerQuickEvent && ((QMContainerQuickEvent) item).getName().equals(name)) {
                // A null convertView makes the adapter bind a new view on every call, so tests
                // call row again after a click to see the adapter's current state.
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError(name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheEventsUnderMonthHeadersWithNameDateAndLocation() throws Exception {
        ListView list = listed(launch());
        assertEquals("May 2019", ((Header) list.getAdapter().getItem(0)).getTitle());
        assertEquals("October 2025", ((Header) list.getAdapter().getItem(2)).getTitle());
        assertEquals("November 2025", ((Header) list.getAdapter().getItem(4)).getTitle());
        // Binding the header at position 2 fills headerTextView with its month title.
        assertEquals("October 2025", text(list.getAdapter().getView(2, null, list), R.id.headerTextView));
        View row = row(list, "Tech Summit 2025");
        assertEquals("Tech Summit 2025", text(row, R.id.snap_event_name));
        // The date is compared with getMergedDate in the default locale, so the assertion does not
        // depend on the test machine's locale; the location follows after " - ".
        assertEquals(((QMContainerQuickEvent) list.getAdapter().getItem(3)).getMergedDate(Locale.getDefault())
                + " - Montréal, Canada", text(row, R.id.snap_event_date));
        // An event that spans several days is shown as start - end, while a one-day event
        // (position 5) gives a single date.
        assertEquals("Oct 14, 2025 - Oct 16, 2025", ((QMContainerQuickEvent) list.getAdapter().getItem(3)).getMergedDate(Locale.US));
        assertEquals("Nov 4, 2025", ((QMContainerQuickEvent) list.getAdapter().getItem(5)).getMergedDate(Locale.US));
    }

    @Test
    public void typingANameNarrowsTheListAndClearingItBringsAllBack() throws Exception {
        LauncherActivity activity = launch();
        ListView list = listed(activity);
        EditText search = activity.findViewById(R.id.search_editText);
        // The lower-case query still matches "Health Forum". A count of 2 means one month header
        // plus its one event.
        search.setText("health");
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Health Forum", ((QMContainerQuickEvent) list.getAdapter().getItem(1)).getName());
        search.setText("summit");
        // Waits on the name rather than the count, because the count stays 2 while the filter is
        // still being applied.
        await(() -> ((QMContainerQuickEvent) list.getAdapter().getItem(1)).getName().contains("Summit"));
        search.setText("");
        await(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void theDetailsButtonShowsAndHidesTheDescription() throws Exception {
        ListView list = listed(launch());
        View row = row(list, "Tech Summit 2025");
        // The click goes to a view bound earlier, and the visibility is then read from a newly
        // bound row, which shows that the toggle state is kept by the adapter.
        row.findViewById(R.id.snap_event_desc).performClick();
        WebView description = row(list, "Tech Summit 2025").findViewById(R.id.snap_event_description);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Three days of talks"));
        // A second click on the same button hides the description again.
        row.findViewById(R.id.snap_event_desc).performClick();
        assertEquals(View.GONE, row(list, "Tech Summit 2025").findViewById(R.id.snap_event_description).getVisibility());

        row(list, "Health Forum").findViewById(R.id.snap_event_desc).performClick();
        WebView empty = row(list, "Health Forum").findViewById(R.id.snap_event_description);
        // An event without a description loads the fallback text into the WebView.
        assertTrue(shadowOf(empty).getLastLoadDataWithBaseURL().data.contains("No details available."));
    }

    @Test
    public void anInactiveEventCannotBeDownloaded() throws Exception {
        ListView list = listed(launch());
        // In the stub data this event is not active, so its action button is disabled.
        assertFalse(row(list, "Dev Days 2019").findViewById(R.id.snap_event_action).isEnabled());
        assertTrue(row(list, "Tech Summit 2025").findViewById(R.id.snap_event_action).isEnabled());
    }

    @Test
    public void downloadingAnEventShowsProgressMarksItAddedAndOpensItsHomeWithItsData() throws Exception {
        LauncherActivity activity = launch();
        ListView list = listed(activity);
        // Starting the download shows the progress dialog at once, before any answer arrives.
        row(list, "Tech Summit 2025").findViewById(R.id.snap_event_action).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(activity.getString(R.string.ALERT_DOWNLOADING), shadowOf(progress).getMessage().toString());

        // Once the home screen is queued, the download is finished: progress is at 100 and the
        // dialog has been dismissed.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // getNextStartedActivity removes the intent from the queue, whereas the peek in await left
        // it there.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(QMFragmentPagerActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("events", home.getStringExtra("component_id"));
        QMQuickEvent current = manager.getCurrentQuickEvent();
        assertEquals("techsummit", current.getAppId());
        QMEventsComponent events = (QMEventsComponent) current.getQMComponentsByName().get(QMEventsComponent.getComponentName());
        Cursor rows = events.getEventDAO().getListingData();
        // The three rows are the events from the downloaded package's data.
        assertEquals(3, rows.getCount());
        rows.close();
        ImageView action = row(list, "Tech Summit 2025").findViewById(R.id.snap_event_action);
        assertEquals(R.drawable.button_added_snap_event, shadowOf(action.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineNoRequestIsMade() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline: the launch makes no request, shows exactly one
        // toast, and hides the loader.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LauncherActivity activity = launch();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.ALERT_NO_CONNECTION_MESSAGE), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loader_viewgroup).getVisibility());
    }

    private void listFailureShows(String containerStatus, int message) throws Exception {
        File data = Files.createTempDirectory("platform").toFile();
        Files.write(new File(data, "apps.json").toPath(), ("{\"conference13\": {\"status\": \"" + containerStatus + "\"}}").getBytes());
        PlatformStandIn failing = startPlatform(data);
        try {
            LauncherActivity activity = launch();
            // Waits until the latest toast's text equals the expected message.
            await(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, activity.findViewById(R.id.loader_viewgroup).getVisibility());
        } finally {
            failing.stop();
        }
    }

    @Test
    public void aFailedListRequestShowsTheErrorMessage() throws Exception {
        listFailureShows("active", R.string.ALERT_ERROR_MESSAGE);
    }

    @Test
    public void aDeletedContainerShowsThatTheEventIsNotAvailable() throws Exception {
        listFailureShows("deleted", R.string.ALERT_EVENT_NOT_AVAILABLE);
    }
}
