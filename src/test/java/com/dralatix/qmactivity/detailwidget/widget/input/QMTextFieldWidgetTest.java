/*
 * Robolectric test that builds a text field widget for a session Q&A component, bound to an event
 * inserted through the events fixture, then taps its placeholder. It checks that a dialog
 * fragment, added under the component's name as its tag, receives the event's row id. The widget
 * runs through the same createView, setupView, bindView and styleView sequence as the other widget
 * tests before any interaction.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dralatix.conference.events.EventsFixture;
import com.dralatix.conference.events.view.details.EventDetailsSessionQADialogFragment;
import com.dralatix.conference.sessionqa.QMSessionQAComponent;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QMTextFieldWidgetTest {

    @Test
    public void aTapOnTheSessionQAFieldOpensTheQuestionDialogForItsEvent() throws Exception {
        QMQuickEvent quickEvent = EventsFixture.open("[{id:'qa', name:'Session Q&A'}]");
        // insertEvents returns the inserted row ids, and the first one is what the dialog must
        // carry back in its arguments.
        long id = EventsFixture.insertEvents(quickEvent)[0];
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QMTextFieldWidget widget = new QMTextFieldWidget(activity, quickEvent.getQMContext(), "Type a question",
                quickEvent.getStyleSheet(), activity.getSupportFragmentManager(), QMSessionQAComponent.getComponentName(),
                null, id, "Session questions");
        widget.setupView(widget.createView(new FrameLayout(activity), LayoutInflater.from(activity)));
        widget.bindView(null);
        widget.styleView();

        widget.getView().findViewById(R.id.textfieldPlaceholder).performClick();
        // Draining the main looper lets the fragment transaction queued by the click run, so
        // findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        EventDetailsSessionQADialogFragment dialog = (EventDetailsSessionQADialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(QMSessionQAComponent.getComponentName());
        // The dialog is looked up by the component name used as its tag, and the assertion reads
        // the long stored under the key ID.
        assertEquals(id, dialog.getArguments().getLong("ID"));
    }
}
