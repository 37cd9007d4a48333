package com.dralatix.conference.settings.view.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyProfileDetailsFragmentTest {

    private File data;
    private PlatformStandIn platform;
    private QMQuickEvent event;
    private QMFragmentPagerActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("platform").toFile();
        for (String name : new String[]{"accounts.json", "likeminded.json"}) {
            Files.copy(new File("stubs/platform", name).toPath(), new File(data, name).toPath());
        }
        platform = new PlatformStandIn(data, 0);
        // The config gives two locales and one French string, for the language test, and three
        // components. The Attendees list items come from item(): bio, company, firstName and
        // allowEmail are visible. phone is hidden. company and allowPhone cannot be edited.
        event = new QMQuickEvent(RuntimeEnvironment.getApplication(), new JSONObject("{appId:'me', locales:{en:'English', fr:'Français'},"
                + " strings:{fr:{LABEL_PRIVACY_SETTINGS:'Confidentialité'}}, components:[{id:'me', name:'Settings'},"
                + " {id:'lm', name:'Like Minded'}, {id:'at', name:'Attendees', listItems:[" + String.join(",", item("bio", 1, 1), item("phone", 0, 1),
                item("company", 1, 0), item("firstName", 1, 1), item("allowPhone", 1, 0), item("allowEmail", 1, 1)) + "]}]}"), null);
        // The components must exist before the settings and database below are used, and before
        // the activity looks up the "me" component.
        event.createComponents(null);
        event.setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        // Making this the current quick event lets the activity opened in open() resolve its
        // components from it.
        QMApplication.get(RuntimeEnvironment.getApplication()).getMultiEventManager().setCurrentQuickEvent(event);
        // This row supplies the values the test expects on screen: Ann, Builds apps. and
        // allowPhone switched on. allowEmail is left unset, so the save test can switch it on.
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO attendees (objectId, firstName, company, bio, allowPhone)"
                + " VALUES ('1001', 'Ann', 'Acme', 'Builds apps.', 1)");
        event.getQMUserManager().setUserAttendeeId("1001");
    }

    /**
     * Builds one attendee list item as a JSON string. For example, item("phone", 0, 1) gives
     * {name:'phone', titleStringKey:'phone', fields:{isVisible:0, isEditable:1}}.
     */
    private static String item(String name, int visible, int editable) {
        return "{name:'" + name + "', titleStringKey:'" + name + "', fields:{isVisible:" + visible + ", isEditable:" + editable + "}}";
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * The login state is set before the activity is built, so the screen that is built next sees
     * it.
     */
    private void open(boolean loggedIn) throws Exception {
        event.getQMUserManager().setUserLoggedIn(loggedIn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QMFragmentPagerActivity.class).putExtra("component_id", "me");
        activity = Robolectric.buildActivity(QMFragmentPagerActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.list);
        // The adapter is attached asynchronously, so the test waits for it rather than reading the
        // list at once.
        await(() -> list.getAdapter() != null);
    }

    /**
     * The adapter's view at position section is a ViewGroup of that section's rows, and row picks
     * one child. ViewGroup.getChildAt returns null past the last child, which the "no fourth
     * field" assertion relies on.
     */
    private View row(int section, int row) {
        return ((ViewGroup) list.getAdapter().getView(section, null, list)).getChildAt(row);
    }

    /**
     * An id of 0 means the view itself is the TextView, as with the section title rows.
     */
    private static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /**
     * Polls every 10 ms for up to 500 rounds, about 5 s, running main-thread work each time. The
     * final assertion fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsImageFieldsInOrderInterestsTogglesAndLanguageThenSavesEditsAndInterests() throws Exception {
        open(true);
        // Five sections: the image, the profile fields, the interests, the privacy toggles and the
        // language.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(0, 0).findViewById(R.id.imageView1).getVisibility());
        assertEquals("Ann", text(row(1, 0), R.id.editText));
        assertFalse(row(1, 1).findViewById(R.id.editText).isEnabled());
        assertEquals("Builds apps.", text(row(1, 2), R.id.editText));
        // phone is hidden, so the fields section stops after three rows and a fourth row does not
        // exist.
        assertEquals(null, row(1, 3));
        assertEquals("allowEmail", text(row(3, 1), R.id.toggleTitle));
        // allowPhone is 1 in the stored attendee row, so its switch starts checked.
        assertTrue(((Switch) row(3, 2).findViewById(R.id.toggleSwitch)).isChecked());
        assertEquals("English", text(row(4, 1), R.id.textView2));

        ((TextView) row(1, 0).findViewById(R.id.editText)).setText("Annie");
        row(2, 1).performClick();
        await(() -> getLatestAlertDialog() != null);
        // The interest entries sit two levels inside the dialog's custom view. The test expects
        // the third entry to show as "Cloud" and to be stored as "i2".
        ViewGroup interests = (ViewGroup) ((ViewGroup) ((ViewGroup) getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        interests.getChildAt(2).performClick();
        // -1 is DialogInterface.BUTTON_POSITIVE.
        getLatestAlertDialog().getButton(-1).performClick();
        await(() -> text(row(2, 1), R.id.textView1).equals("Cloud"));
        assertEquals("Annie", text(row(1, 0), R.id.editText));

        row(3, 1).findViewById(R.id.toggleSwitch).performClick();
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        AttendeeDAO dao = ((QMAttendeesComponent) event.getQMComponentsByName().get("Attendees")).getQPAttendeeDAO();
        // The DAO is polled until the saved allowEmail shows, proof that the save reached the
        // local attendees table.
        await(() -> dao.init("1001").getAllowEmail());
        assertEquals("Annie", dao.init("1001").getFirstName());
        JSONObject stored = new JSONObject(new String(Files.readAllBytes(new File(data, "profiles.json").toPath()))).getJSONObject("1001");
        assertEquals("Annie", stored.getString("firstName"));
        assertEquals("1", stored.getString("allowEmail"));
        assertEquals("[\"i2\"]", stored.getJSONArray("interests").toString());
    }

    @Test
    public void aLoggedOutUserSeesOnlyTheLanguageSection() throws Exception {
        open(false);
        // A logged-out user gets only the language section, whose first row is the "Application
        // Settings" title.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Application Settings", text(row(0, 0), 0));
    }

    @Test
    public void choosingAnotherLanguageChangesTheTexts() throws Exception {
        open(true);
        assertEquals("Privacy Settings", text(row(3, 0), 0));
        row(4, 1).performClick();
        // Item 1 is the second locale in config order, fr. The section title then switches to the
        // French string from the config.
        shadowOf(getLatestAlertDialog()).clickOnItem(1);
        await(() -> text(row(3, 0), 0).equals("Confidentialité"));
        assertEquals("Français", text(row(4, 1), R.id.textView2));
    }
}
