package com.dralatix.conference.mynotes.dao;

import android.database.Cursor;

import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

import java.util.ArrayList;

/**
 * MyNoteDAO over the event app's database. The locale manager is not used.
 */
public class MyNoteDAOImpl implements MyNoteDAO {

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public MyNoteDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public ArrayList<QMMyNote> convertToList(Cursor cursor) {
        ArrayList<QMMyNote> notes = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            notes.add(new QMMyNote(mQMContext, mDBManager, cursor));
        }
        return notes;
    }

    @Override
    public Cursor getListingDataForAttendeeAndObject(String attendeeId, String objectId, QMMyNotesComponent.NoteType type) {
        return mDBManager.query("SELECT * FROM myNotes WHERE attendeeId = ? AND itemId = ? AND noteType = ? ORDER BY time DESC",
                attendeeId, objectId, type.name());
    }
}
