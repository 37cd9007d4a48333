/*
 * Tests the Session Check In component shown in a QMFragmentPagerActivity. Typed or scanned codes
 * check the attendee into a session, errors are reported by toast, and the sync setting makes the
 * component read and write check-ins at the PlatformStandIn. setUp writes the platform's data
 * folder and registers this test on the event bus so that onCheckIn counts success events. open
 * builds the event with the given component fields, seeds event rows and codes, starts the
 * activity and waits for the check-in text. type fills the four PIN boxes, and shown and await
 * look for text inside the list.
 */
package com.dralatix.conference.sessioncheckin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.sessioncheckin.event.SessionCheckInSubmissionSuccessEvent;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SessionCheckInFragmentTest {

    private PlatformStandIn platform;
    private Activity activity;
    /**
     * Counts the SessionCheckInSubmissionSuccessEvent posts received while this test object is
     * registered.
     */
    private int posted;

    @Before
    public void setUp() throws Exception {
        // The apps subfolder is created first, and its parent, the temporary root, becomes the
        // data folder.
        Path data = Files.createDirectories(Files.createTempDirectory("platform").resolve("apps")).getParent();
        // The platform's events data gives e1 the code 1111, and checkins.json lists e2 under a
        // key ending in attendee ID 1001, the ID that open sets.
        Files.writeString(data.resolve("apps/events.json"), "{data:{events:[{objectId:'e1', checkInCode:'1111'}]}}");
        Files.writeString(data.resolve("checkins.json"), "{'events/1001':['e2']}");
        platform = new PlatformStandIn(data.toFile(), 0);
        QMEventBus.getInstance().register(this);
    }

    @After
    public void tearDown() {
        platform.stop();
        // QMEventBus hands out a shared instance, so unregistering stops this test object from
        // receiving posts made in later tests.
        QMEventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onCheckIn(SessionCheckInSubmissionSuccessEvent event) {
        posted++;
    }

    private void open(String fields) throws Exception {
        QMQuickEvent event = EventsFixture.open("[{id:'ci', name:'Session Check In', fields:" + fields + "}]");
        event.setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        event.getQMUserManager().setUserAttendeeId("1001");
        EventsFixture.insertEvents(event);
        // Each code is built from the ID: the characters after the first, followed by "111". So e1
        // gets 1111 and e4 gets 4111, and only these two rows change.
        event.getDatabaseManager().getDatabase().execSQL("UPDATE events SET checkInCode = substr(objectId, 2) || '111' WHERE objectId IN ('e1', 'e4')");
        activity = Robolectric.buildActivity(QMFragmentPagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QMFragmentPagerActivity.class).putExtra("component_id", "ci")).setup().get();
        // The component fills its list asynchronously, so open waits for the check in text before
        // any code is typed.
        await("check in");
    }

    /**
     * Puts one trimmed character of digits into each of the four boxes, so a space leaves its box
     * empty; "12 3" fills the first, second and fourth boxes only.
     */
    private void type(String digits) {
        int[] boxes = {R.id.pin1Text, R.id.pin2Text, R.id.pin3Text, R.id.pin4Text};
        for (int i = 0; i < 4; i++) {
            ((TextView) activity.findViewById(boxes[i])).setText(digits.substring(i, i + 1).trim());
        }
    }

    private ArrayList<View> shown(String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, and the search covers only
        // the list's subtree.
        activity.findViewById(R.id.list).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    /**
     * Checks at most 500 times, with a 10 ms sleep and a main-looper idle between checks, and then
     * asserts that the text is shown.
     */
    private void await(String text) throws InterruptedException {
        for (int i = 0; i < 500 && shown(text).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(shown(text).isEmpty());
    }

    @Test
    public void aRightCodeChecksInOnceAndListsTheSession() throws Exception {
        open("{}");
        // No submit action follows typing; the toast is expected as soon as the fourth box is
        // filled.
        type("1111");
        assertEquals("You are checked in to Keynote.", getTextOfLatestToast());
        await("Keynote");
        // Exactly one success event was posted for the single check-in.
        assertEquals(1, posted);
        type("4111");
        assertEquals("You are checked in to Opening Q&A.", getTextOfLatestToast());
        await("Opening Q&A");
        // Entering 1111 again after it succeeded is refused as a repeat.
        type("1111");
        assertEquals("You have already checked in to Keynote.", getTextOfLatestToast());
    }

    @Test
    public void unknownAndThreeDigitCodesAreRefused() throws Exception {
        open("{}");
        type("9999");
        assertEquals("Invalid code. Please try again.", getTextOfLatestToast());
        // The space leaves the third box empty, so only three digits are entered.
        type("12 3");
        assertEquals("Please enter the 4-digit code.", getTextOfLatestToast());
    }

    @Test
    public void aSyncComponentChecksInAtThePlatformAndListsItsCheckIns() throws Exception {
        open("{sync:'true'}");
        // With sync on, the list shows the platform's stored check-in before any code is typed.
        await("Lunch");
        type("1111");
        await("Keynote");
        assertEquals("You are checked in to Keynote.", getTextOfLatestToast());
    }

    @Test
    public void theScanButtonSubmitsTheScannedCode() throws Exception {
        open("{codeType:'QR'}");
        // The QR code type creates no PIN boxes.
        assertNull(activity.findViewById(R.id.pin1Text));
        shown("Scan QR Code").get(0).performClick();
        // The scan button starts a zxing scan intent for a result. Feeding back SCAN_RESULT 1111
        // submits it like a typed code.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1111"));
        assertEquals("You are checked in to Keynote.", getTextOfLatestToast());
    }

    @Test
    public void thePinCodeTypeShowsOnlyThePinBoxes() throws Exception {
        open("{codeType:'PIN'}");
        // The PIN code type shows no scan button, and its first PIN box is visible.
        assertTrue(shown("Scan QR Code").isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pin1Text).getVisibility());
    }
}
