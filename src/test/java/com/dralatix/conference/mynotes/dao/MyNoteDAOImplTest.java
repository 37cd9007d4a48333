package com.dralatix.conference.mynotes.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralatix.conference.mynotes.QMMyNotesComponent.NoteType;
import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyNoteDAOImplTest {

    private final QMContext qmContext = new QMContext("notes-test");

    private final QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);

    private void note(String attendeeId, String itemId, String text, long time) {
        QMMyNote note = new QMMyNote(qmContext, db);
        note.setAttendeeId(attendeeId);
        note.setItemId(itemId);
        note.setNoteType(NoteType.EVENT_TYPE);
        note.setNote(text);
        note.setTime(new Date(time));
        note.save();
    }

    @Test
    public void listingHasTheAttendeesNotesOnTheObjectNewestFirst() {
        MyNoteDAO dao = new MyNoteDAOImpl(qmContext, null, db);
        note("a1", "e1", "first", 1000);
        note("a1", "e1", "second", 2000);
        note("a2", "e1", "someone else's", 3000);
        note("a1", "e2", "another event", 4000);
        List<QMMyNote> notes = dao.convertToList(dao.getListingDataForAttendeeAndObject("a1", "e1", NoteType.EVENT_TYPE));
        assertEquals(2, notes.size());
        assertEquals("second", notes.get(0).getNote());
        assertEquals(new Date(1000), notes.get(1).getTime());
        assertTrue(dao.convertToList(dao.getListingDataForAttendeeAndObject("a3", "e1", NoteType.EVENT_TYPE)).isEmpty());
    }
}
