/*
 * Opens the speakers list in QMFragmentPagerActivity, taps the second row and inspects the intent
 * that starts. Without loginRequired the tap opens QMObjectDetailsActivity with the component id
 * and the tapped speaker's row id. With it the tap opens LoginActivity instead. A Logon component
 * is configured in both cases.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.logon.view.LoginActivity;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class SpeakersWidgetCursorAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the speakers' main view, with speakers Bob Brown (row 1) and Ann Adams (row 2), and
     * taps the second in the list, Bob Brown.
     */
    private Intent tapSecondSpeaker(boolean loginRequired) throws Exception {
        // The boolean is concatenated into the JSON as a bare true or false literal.
        QMQuickEvent quickEvent = new QMQuickEvent(context, new JSONObject("{appId:'speakers-tap', components:["
                + "{id:'logon', name:'Logon'}, {id:'spk', name:'Speakers', loginRequired:" + loginRequired + "}]}"), null);
        quickEvent.createComponents(null);
        QMApplication.get(context).getMultiEventManager().setCurrentQuickEvent(quickEvent);
        // Bob is inserted first, so he gets row id 1 and Ann gets 2. The list sorts Ann Adams
        // first, which puts Bob at position 1.
        for (String[] name : new String[][] {{"Bob", "Brown"}, {"Ann", "Adams"}}) {
            ContentValues values = new ContentValues();
            values.put("firstName", name[0]);
            values.put("lastName", name[1]);
            quickEvent.getDatabaseManager().getDatabase().insert("speakers", null, values);
        }
        QMFragmentPagerActivity activity = Robolectric.buildActivity(QMFragmentPagerActivity.class,
                new Intent(context, QMFragmentPagerActivity.class).putExtra("component_id", "spk")).setup().get();
        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
        // The sticky-header list wraps a plain ListView, which serves as the row's parent.
        // performClick fires the listener that the adapter attached to the row view.
        list.getAdapter().getView(1, null, list.getWrappedList()).performClick();
        // null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheSpeakersDetailWithTheRowsId() throws Exception {
        Intent detail = tapSecondSpeaker(false);
        assertEquals(QMObjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("spk", detail.getStringExtra("component_id"));
        // 1 is Bob's row id even though he is at position 1, which shows the extra carries the row
        // id and not the list position.
        assertEquals(1, detail.getLongExtra("ID", 0));
    }

    @Test
    public void tapOpensTheLogInWhenSpeakersRequireIt() throws Exception {
        assertEquals(LoginActivity.class.getName(), tapSecondSpeaker(true).getComponent().getClassName());
    }
}
