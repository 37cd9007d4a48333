package com.dralatix.conference.attendees.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttendeeDAOImplTest {

    @Test
    public void anAttendeeIsFoundByRowIdOrPlatformIdAndKeepsSavedEdits() {
        QMContext qmContext = new QMContext("attendees-test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        ContentValues values = new ContentValues();
        values.put("objectId", "a1");
        values.put("firstName", "Ada");
        long id = db.getDatabase().insert("attendees", null, values);
        AttendeeDAO dao = new AttendeeDAOImpl(qmContext, null, db);

        QMAttendee attendee = dao.init("a1");
        assertEquals(id, attendee.getId());
        assertTrue(attendee.getPublish());
        attendee.setLastName("Lovelace");
        attendee.setAllowEmail(true);
        attendee.save();

        QMAttendee saved = dao.init(id);
        assertEquals("Ada Lovelace", saved.getFullName());
        assertTrue(saved.getAllowEmail());
        assertFalse(dao.init("a2").exists());
        assertFalse(dao.init(id + 1).exists());
    }
}
