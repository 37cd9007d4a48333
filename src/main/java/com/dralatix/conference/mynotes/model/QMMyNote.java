package com.dralatix.conference.mynotes.model;

import android.database.Cursor;

import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

import java.util.Date;

/**
 * A note that an attendee wrote on an object (itemId is the object's objectId): a row of the
 * myNotes table. The time is stored as epoch milliseconds.
 */
public class QMMyNote extends QMObject {

    public static final String TABLE_NAME = "myNotes";

    public QMMyNote(QMContext qmContext, QMDatabaseManager dbManager) {
        super(qmContext, dbManager);
    }

    public QMMyNote(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getNote() {
        return getString("note");
    }

    public void setNote(String note) {
        put("note", note);
    }

    public Date getTime() {
        return new Date(getLong("time"));
    }

    public void setTime(Date time) {
        put("time", time.getTime());
    }

    public void setAttendeeId(String attendeeId) {
        put("attendeeId", attendeeId);
    }

    public void setItemId(String itemId) {
        put("itemId", itemId);
    }

    public void setNoteType(QMMyNotesComponent.NoteType noteType) {
        put("noteType", noteType.name());
    }
}
