/*
 * Robolectric test that round-trips a note: it renders the notes list for an event, taps the
 * add-note button, drives the note editor activity started by that tap, saves a note, then
 * rebuilds the list and expects the saved note as its only row. The helper builds the list from
 * scratch each time by querying the My Notes DAO for attendee 1001 and the event's object id. The
 * second build therefore shows the note only if the editor stored it where that query reads.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.view.MyNoteEditActivity;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.adapter.MyNotesWidgetListAdapter;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QMMyNotesListWidgetTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The view of the user's notes list on the event, as the event detail builds it.
     */
    private View notesList(QMQuickEvent quickEvent, QMEvent event) {
        // The DAO is taken from the My Notes component registered under its component name in the
        // quick event's component map.
        MyNoteDAO dao = ((QMMyNotesComponent) quickEvent.getQMComponentsByName().get(QMMyNotesComponent.getComponentName())).getMyNoteDAO();
        // The attendee id matches the one set on the user manager in the test, and the note type
        // limits the query to event notes.
        Cursor cursor = dao.getListingDataForAttendeeAndObject("1001", event.getObjectId(), QMMyNotesComponent.NoteType.EVENT_TYPE);
        MyNotesWidgetListAdapter adapter = new MyNotesWidgetListAdapter(quickEvent, activity, 0, 0, dao.convertToList(cursor),
                quickEvent.getStyleSheet());
        // The cursor is closed once its rows have been copied into a list for the adapter, so the
        // widget never holds it.
        cursor.close();
        QMMyNotesListWidget widget = new QMMyNotesListWidget(activity, adapter, quickEvent.getStyleSheet(), quickEvent, event,
                QMMyNotesComponent.NoteType.EVENT_TYPE, null, null);
        LinearLayout parent = new LinearLayout(activity);
        View view = widget.createView(parent, activity.getLayoutInflater());
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
        return view;
    }

    @Test
    public void aNoteSavedInTheEditorShowsInTheNotesList() throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(activity, new JSONObject("{appId:'notes-list', components:[{id:'notes', name:'My Notes'}]}"), null);
        quickEvent.createComponents(null);
        // This attendee id must match the one the helper queries with.
        quickEvent.getQMUserManager().setUserAttendeeId("1001");
        // Registers this quick event as the application's current one before the editor activity
        // is started from an intent.
        QMApplication.get(activity).getMultiEventManager().setCurrentQuickEvent(quickEvent);
        QMEvent event = new QMEvent(quickEvent.getQMContext(), quickEvent.getDatabaseManager());
        event.setObjectId("e1");

        View list = notesList(quickEvent, event);
        // No note exists yet, so the list starts with no rows.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.listLayout)).getChildCount());
        list.findViewById(R.id.addNoteButton).performClick();
        // The add button's click is recorded as an Intent by the activity's shadow, and that
        // intent is used to launch the editor.
        Intent editorIntent = shadowOf(activity).getNextStartedActivity();
        MyNoteEditActivity editor = Robolectric.buildActivity(MyNoteEditActivity.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.note_editText)).setText("Ask about the roadmap");
        editor.findViewById(R.id.save_button).performClick();
        // A finishing editor shows that the save click went through before the list is rebuilt.
        assertTrue(editor.isFinishing());

        // A fresh list build queries the DAO again, so the row count reflects what is now stored.
        ViewGroup rows = (ViewGroup) notesList(quickEvent, event).findViewById(R.id.listLayout);
        assertEquals(1, rows.getChildCount());
        assertEquals("Ask about the roadmap", ((TextView) rows.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
    }
}
