package com.dralatix.conference.mynotes.dao;

import android.database.Cursor;

import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.model.QMMyNote;

import java.util.ArrayList;

/**
 * Reads the user's notes. Cursors have the myNotes table's columns, with _id.
 */
public interface MyNoteDAO {

    ArrayList<QMMyNote> convertToList(Cursor cursor);

    /**
     * The attendee's notes of this type on the object with this objectId, newest first.
     */
    Cursor getListingDataForAttendeeAndObject(String attendeeId, String objectId, QMMyNotesComponent.NoteType type);
}
