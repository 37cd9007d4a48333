/*
 * Exercises the new-meeting form opened from the Quick Meetings component with an attendee row ID
 * preset: the pre-filled invitee, the date and time pickers, validation on send, the redirect to
 * log-in, the platform call and the discard prompt. setUp starts the PlatformStandIn on a
 * temporary folder holding the stub accounts file and opens the event through
 * AttendeeWidgetListAdaptersTest.open. It then waits until collect finds seven EditText fields in
 * the form's list, kept in fields in view-tree order. Tests address inputs by index: 0 title, 1
 * and 2 start date and time, 3 and 4 end date and time, 5 room, 6 invitees.
 */
package com.dralatix.conference.quickmeetings.view.details;

import static com.dralatix.qmactivity.detailwidget.adapter.AttendeeWidgetListAdaptersTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import com.dralatix.conference.logon.view.LoginActivity;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.adapter.AttendeeWidgetListAdaptersTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn;

/**
 * A ListView creates views only for the rows it lays out, and the tall screen gives it room for
 * all seven fields that collect has to find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class QuickMeetingNewMeetingDetailsFragmentTest {

    private File data;
    private PlatformStandIn platform;
    private QuickMeetingNewMeetingDetailsFragmentActivity activity;
    private ActivityController<QuickMeetingNewMeetingDetailsFragmentActivity> controller;
    /**
     * Filled by collect in the order the fields appear in the view tree, so indexes match form
     * positions.
     */
    private final List<EditText> fields = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("platform").toFile();
        Files.copy(new File("stubs/platform/accounts.json").toPath(), new File(data, "accounts.json").toPath());
        platform = new PlatformStandIn(data, 0);
        // Bob Baker's row id is 2.
        controller = Robolectric.buildActivity(QuickMeetingNewMeetingDetailsFragmentActivity.class, AttendeeWidgetListAdaptersTest.open(platform.getBaseUrl())
                .getQMComponentsByName().get("Quick Meetings").getDetailIntent(RuntimeEnvironment.getApplication(), null).putExtra("ID", 2L)).setup();
        activity = controller.get();
        await(() -> {
            // collect appends to the list, so each attempt starts empty; without this the count
            // would pass seven after a second try.
            fields.clear();
            return collect(activity.findViewById(R.id.list)) == 7;
        });
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * Walks the view tree depth first, adding each EditText in the order it appears, and returns
     * the running total. The loop condition also ends the walk at views that are not groups.
     */
    private int collect(View view) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i));
        }
        return fields.size();
    }

    /**
     * Fills the first texts.length fields in index order and leaves later fields unchanged, then
     * presses send and returns the latest toast text. If this send shows no toast, that text is
     * whatever an earlier toast said.
     */
    private String send(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        shadowOf(activity).clickMenuItem(R.id.send);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void openedWithAnAttendeeTheInviteesStartWithThatAttendeeAlsoAfterRotating() throws Exception {
        assertEquals("Bob Baker, ", fields.get(6).getText().toString());
        // Recreating rebuilds every view, so the fields are collected again. A single fragment
        // afterwards shows the form was not added twice.
        activity = controller.recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        await(() -> {
            fields.clear();
            return collect(activity.findViewById(R.id.list)) == 7;
        });
        assertEquals("Bob Baker, ", fields.get(6).getText().toString());
    }

    @Test
    public void tappingTheDateAndTimeFieldsPicksThem() {
        fields.get(3).performClick();
        // Idles the main looper before reading the latest dialog so that the picker opened by the
        // click is the one returned.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 2 selects the third month.
        date.updateDate(2030, 2, 5);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        fields.get(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // The date field shows month name, day and year, and the time field shows 12-hour time, so
        // 14:30 appears as 2:30 PM.
        assertEquals("March 5, 2030 2:30 PM", fields.get(3).getText() + " " + fields.get(4).getText());
    }

    @Test
    public void sendWithAMissingFieldOrAnEndBeforeTheStartSaysSo() {
        // With five texts the room field stays empty, so the first send is refused as incomplete.
        // The second fills the room, but its end at 1:00 PM on the same day is before the 2:00 PM
        // start.
        assertEquals("Please fill in all required fields.", send("Sync", "March 5, 2030", "2:00 PM", "March 5, 2030", "1:00 PM"));
        assertEquals("The end time must be after the start time.", send("Sync", "March 5, 2030", "2:00 PM", "March 5, 2030", "1:00 PM", "Room 1"));
    }

    @Test
    public void aLoggedOutSendOpensTheLogIn() {
        // The user is not logged in here, so a complete and valid send starts the log-in activity
        // instead of sending.
        send("Sync", "March 5, 2030", "2:00 PM", "March 5, 2030", "3:00 PM", "Room 1");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aValidSendWithAPickedInviteeReachesThePlatformConfirmsAndReturns() throws Exception {
        // Marked as logged in so that the send goes to the platform rather than to log-in.
        activity.getQMQuickEvent().getQMUserManager().setUserLoggedIn(true);
        MultiAutoCompleteTextView invitees = (MultiAutoCompleteTextView) fields.get(6);
        // Typing "Am" into the invitee field asks for suggestions. The wait ends when exactly one
        // matches, and clicking the popup's first row adds that person beside the preset invitee.
        invitees.append("Am");
        await(() -> invitees.getAdapter().getCount() == 1);
        invitees.showDropDown();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        send("Sync", "March 5, 2030", "2:00 PM", "March 5, 2030", "3:00 PM", "Room 1");
        await(activity::isFinishing);
        assertEquals("Your invitation has been sent.", ShadowToast.getTextOfLatestToast());
        // The created meeting is read back from meetings.json in the platform's data folder. The
        // expected line is two attendee IDs, the start time formed from fields 1 and 2, and
        // organizer 1001.
        JSONObject meeting = new JSONObject(new String(Files.readAllBytes(new File(data, "meetings.json").toPath()))).getJSONArray("meetings").getJSONObject(0);
        assertEquals("2 2030-03-05 14:00:00 1001", meeting.getJSONArray("attendeeIds").length() + " " + meeting.get("startTime") + " " + meeting.get("organizerId"));
    }

    @Test
    public void upWithInputAsksBeforeDiscarding() {
        fields.get(0).setText("Sync");
        // The home item acts as Up, and because the title holds text, a confirmation dialog
        // appears and the activity stays open.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !activity.isFinishing());
        // Pressing the positive button discards the input and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
