/*
 * Gives the notes DAO its queries: rows of the myNotes table become QMMyNote objects through init,
 * and the listing query filters them by attendee, object and note type.
 */
package com.dralatix.conference.mynotes.dao;

import android.database.Cursor;

import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MyNoteDAO over the event app's database. The locale manager is not used.
 */
public class MyNoteDAOImpl extends QMDAOBase<QMMyNote> implements MyNoteDAO {

    public MyNoteDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "myNotes");
    }

    @Override
    public QMMyNote init(Cursor cursor) {
        return new QMMyNote(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getListingDataForAttendeeAndObject(String attendeeId, String objectId, QMMyNotesComponent.NoteType type) {
        // The type is matched by its enum name, the same text QMMyNote.setNoteType stores, so
        // renaming a NoteType constant hides notes saved under the old name.
        return mDBManager.query("SELECT * FROM myNotes WHERE attendeeId = ? AND itemId = ? AND noteType = ? ORDER BY time DESC",
                attendeeId, objectId, type.name());
    }
}
