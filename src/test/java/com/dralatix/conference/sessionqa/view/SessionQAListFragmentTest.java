/*
 * Robolectric test of the session Q&A list: it opens the pager activity on the "qa" component over
 * two fixture events, checks the titles the list shows, types a search term and waits for the list
 * to shrink to one row, then taps that row. It passes when a question dialog is showing in the
 * list fragment's child fragment manager and carries the first inserted event id. The helper
 * titles() reads the rows that are laid out, so every check first runs the main looper's pending
 * work.
 */
package com.dralatix.conference.sessionqa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.events.view.details.EventDetailsSessionQADialogFragment;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * The tall 900dp screen leaves room for every expected row to be laid out as a child view, which
 * is all titles() can see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SessionQAListFragmentTest {

    /**
     * Reads the title of each laid-out row, in screen order. It does not scroll, so rows off
     * screen are not counted.
     */
    private static List<String> titles(ListView list) {
        // Runs the pending main-thread work first, so that adapter changes reach the views before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child of the wrapped list is a sticky-headers WrapperView, and getItem()
            // unwraps the row view inside it, the part that holds textView1.
            titles.add(((TextView) ((WrapperView) list.getChildAt(i)).getItem().findViewById(R.id.textView1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theEventsThatAllowQuestionsAreFilteredByTitleAndATapOpensTheQuestionDialog() throws Exception {
        // The returned ids follow insertion order, and the last assertion uses ids[0].
        long[] ids = EventsFixture.insertEvents(EventsFixture.open("[{id:'ev', name:'Events'}, {id:'qa', name:'Session Q&A', title:'Ask'}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QMFragmentPagerActivity.class).putExtra("component_id", "qa");
        QMFragmentPagerActivity activity = Robolectric.buildActivity(QMFragmentPagerActivity.class, intent).setup().get();
        // The sticky-headers view wraps a plain ListView, and titles() and the click both need
        // that inner list.
        ListView list = ((StickyListHeadersListView) activity.findViewById(R.id.list)).getWrappedList();
        assertEquals(List.of("Opening Q&A", "Keynote"), titles(list));

        ((EditText) activity.findViewById(R.id.search_editText)).setText("KEY");
        // Filtering lands asynchronously. The loop polls every 10 ms for up to 500 rounds, about 5
        // s, until one row is left. The upper-case "KEY" still matching "Keynote" shows that the
        // search ignores case.
        for (int i = 0; i < 500 && list.getChildCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("Keynote"), titles(list));

        ((WrapperView) list.getChildAt(0)).getItem().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list fragment sits in R.id.content. Its child manager holds the dialog under the tag
        // "Session Q&A".
        SessionQAListFragment fragment = (SessionQAListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        EventDetailsSessionQADialogFragment dialog = (EventDetailsSessionQADialogFragment)
                fragment.getChildFragmentManager().findFragmentByTag("Session Q&A");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(ids[0], dialog.getArguments().getLong("ID"));
    }
}
