package com.dralatix.conference.speakouts.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference13.R;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.nio.file.Files;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
public class SpeakOutsListFragmentTest {

    private PlatformStandIn platform;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        platform = new PlatformStandIn(Files.createTempDirectory("platform").toFile(), 0);
        QMQuickEvent event = EventsFixture.open("[{id:'so', name:'Speak Outs'}, {id:'at', name:'Attendees'}]");
        event.setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        // The attendee lets each speak out show its author as "Bob Stone".
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO attendees (objectId, firstName, lastName) VALUES ('1002', 'Bob', 'Stone')");
        // The sent times are now minus 300000 ms (5 minutes) and minus 7200000 ms (2 hours). They
        // produce the "5 minutes ago" and "2 hours ago" labels, and the newer speak out comes
        // first.
        event.getDatabaseManager().getDatabase().execSQL("INSERT INTO speakOuts (objectId, attendeeId, content, sentTime) VALUES"
                + " ('s1', '1002', 'Great keynote!', ?), ('s2', '1002', 'Coffee is out.', ?)", new Object[]{System.currentTimeMillis() - 300000, System.currentTimeMillis() - 7200000});
        list = Robolectric.buildActivity(QMFragmentPagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QMFragmentPagerActivity.class).putExtra("component_id", "so")).setup().get().findViewById(R.id.list);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * Joins the age, author and text views of a row, each followed by "|". For row 0 that gives "5
     * minutes ago|Bob Stone|Great keynote!|".
     */
    private String texts(int row) {
        String texts = "";
        for (int id : new int[]{R.id.textView1, R.id.textView2, R.id.textView4}) {
            texts += ((TextView) list.getChildAt(row).findViewById(id)).getText() + "|";
        }
        return texts;
    }

    /**
     * Returns the drawable resource id that the Robolectric shadow records for the row's menu
     * icon. This is how a test tells icon_flag from icon_flag_selected.
     */
    private int flag(int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.rightMenuView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowAgeAuthorAndTextWithTheFlag() {
        assertEquals("5 minutes ago|Bob Stone|Great keynote!|", texts(0));
        assertEquals("2 hours ago|Bob Stone|Coffee is out.|", texts(1));
        assertEquals(R.drawable.icon_flag, flag(0));
    }

    @Test
    public void reportingASpeakOutSetsItsFlag() throws Exception {
        list.getChildAt(1).findViewById(R.id.rightMenuView).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item is the report action. It is invoked through the shadow's
        // listener, because there is no popup on screen to click.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The report completes asynchronously. The loop polls for up to about 5 s until row 1's
        // flag changes.
        for (int i = 0; i < 500 && flag(1) != R.drawable.icon_flag_selected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.icon_flag_selected, flag(1));
    }
}
