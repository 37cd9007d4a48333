/*
 * Runs the note editor. getIntent packs the component, title, attendee, object and note type into
 * extras. onCreate inflates the layout and finds the two views before styling and binding them.
 * The save button then reads those extras back to write one new QMMyNote stamped with the current
 * time.
 */
package com.dralatix.conference.mynotes.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import java.util.Date;

/**
 * The plain note editor: a text field and a button that saves the text as a new note of the
 * attendee ("attendee_id") on the object ("activeRecordObjectID"), of the note type ("note_type"), and
 * closes the screen.
 */
public class MyNoteEditActivity extends QMToolbarFragmentActivity {

    private EditText mNoteText;

    private Button mSaveButton;

    /**
     * The editor for a new note, titled and identified by the notes component.
     */
    public static Intent getIntent(Context context, QMComponent notesComponent, String attendeeId, String objectId,
            QMMyNotesComponent.NoteType noteType) {
        // The note type travels as its enum name because the extra is a string; saveNote turns it
        // back with valueOf.
        return new Intent(context, MyNoteEditActivity.class)
                .putExtra("component_id", notesComponent.getComponentId())
                .putExtra("activity_title", notesComponent.getTitle())
                .putExtra("attendee_id", attendeeId)
                .putExtra("activeRecordObjectID", objectId)
                .putExtra("note_type", noteType.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_note_edit);
        setupActivity();
        // The views must be found before styleViews and bindContents, which both use these fields
        // and would throw on null otherwise.
        mNoteText = (EditText) findViewById(R.id.note_editText);
        mSaveButton = (Button) findViewById(R.id.save_button);
        styleViews();
        bindContents();
    }

    @Override
    protected void styleViews() {
        TextUtility.setTextColor(mNoteText, styleSheet.getPrimaryColor());
        TextUtility.setTextSize(mNoteText, styleSheet.getDefaultTextSize());
    }

    @Override
    protected void bindContents() {
        mSaveButton.setText(localer.getString(L.BUTTON_DONE));
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNote();
                // Each tap builds a fresh QMMyNote, so no earlier note is edited, and the text is
                // saved as typed, even when empty.
                finish();
            }
        });
    }

    private void saveNote() {
        QMMyNote note = new QMMyNote(qmContext, qmQuickEvent.getDatabaseManager());
        note.setAttendeeId(getIntent().getStringExtra("attendee_id"));
        note.setItemId(getIntent().getStringExtra("activeRecordObjectID"));
        // valueOf throws when the extra is missing or is not a NoteType name, so an intent not
        // built by getIntent fails here.
        note.setNoteType(QMMyNotesComponent.NoteType.valueOf(getIntent().getStringExtra("note_type")));
        note.setNote(mNoteText.getText().toString());
        // Stored as epoch milliseconds, which the listing query sorts newest first.
        note.setTime(new Date());
        note.save();
    }
}
