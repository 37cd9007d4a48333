/*
 * Tests the Session Q&A dialog for the keynote. setUp starts PlatformStandIn on a temp directory,
 * opens an app whose only component is Session Q&A with requests pointed at PlatformStandIn, and
 * shows the dialog with the keynote's row id. One test checks that a blank question is refused in
 * place. The other checks that a sent question closes the dialog, reaches the callback and is
 * stored under the event's object id.
 */
package com.dralatix.conference.events.view.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsSessionQADialogFragmentTest {

    private File data;
    private PlatformStandIn platform;
    private QMQuickEvent quickEvent;
    /**
     * Every question the fragment passes to its callback is added here, in order.
     */
    private final List<String> entered = new ArrayList<>();
    private AlertDialog dialog;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("platform").toFile();
        platform = new PlatformStandIn(data, 0);
        quickEvent = EventsFixture.open("[{id:'qa', name:'Session Q&A'}]");
        quickEvent.setSetting(PlatformRequest.BASE_URL_SETTING, platform.getBaseUrl());
        Bundle args = new Bundle();
        args.putLong("ID", EventsFixture.insertEvents(quickEvent)[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventDetailsSessionQADialogFragment fragment = EventDetailsSessionQADialogFragment.newInstance(entered::add, args);
        fragment.show(activity.getSupportFragmentManager(), "qa");
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) fragment.getDialog();
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    private EditText question() {
        return (EditText) dialog.findViewById(android.R.id.edit);
    }

    @Test
    public void anEmptyQuestionIsRefused() {
        // Whitespace alone counts as empty, so the error is set on the field and nothing is sent.
        question().setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(quickEvent.getLocaler().getString(L.MESSAGE_MISSING_FIELDS), question().getError().toString());
        assertTrue(dialog.isShowing());
        // No request went out, so PlatformStandIn never wrote questions.json.
        assertFalse(new File(data, "questions.json").exists());
    }

    @Test
    public void aSentQuestionReachesThePlatformUnderTheEventId() throws Exception {
        question().setText("Will the slides be shared?");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Sending happens off the main thread. This polls for up to about 5 s, idling the main
        // looper, until the dialog closes.
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Will the slides be shared?"), entered);
        JSONObject questions = new JSONObject(new String(Files.readAllBytes(new File(data, "questions.json").toPath())));
        // Stored under the object id e1, although the dialog was given the row id.
        assertEquals("Will the slides be shared?", questions.getJSONArray("e1").getJSONObject(0).getString("question"));
    }
}
