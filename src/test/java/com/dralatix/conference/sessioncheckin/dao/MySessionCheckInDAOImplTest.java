package com.dralatix.conference.sessioncheckin.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.sessioncheckin.model.QMMySessionCheckIn;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySessionCheckInDAOImplTest {

    private QMContext qmContext;

    private QMDatabaseManager db;

    private MySessionCheckInDAO dao;

    @Before
    public void setUp() {
        qmContext = new QMContext("checkin-test");
        db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        dao = new MySessionCheckInDAOImpl(qmContext, null, db);
        for (String[] event : new String[][]{{"e1", "Keynote", "09:00:00"}, {"e2", "Lunch", "12:00:00"}, {"e3", "Opening", "08:00:00"}}) {
            ContentValues values = new ContentValues();
            values.put("objectId", event[0]);
            values.put("title", event[1]);
            values.put("eventDate", "2024-05-01");
            values.put("startTime", event[2]);
            db.getDatabase().insert("events", null, values);
        }
        checkIn("e1", "a1");
        checkIn("e3", "a1");
        checkIn("e2", "a2");
    }

    private void checkIn(String eventId, String attendeeId) {
        QMMySessionCheckIn checkIn = dao.init();
        checkIn.setMySessionCheckInId(eventId + attendeeId);
        checkIn.setEventObjectId(eventId);
        checkIn.setAttendeeId(attendeeId);
        checkIn.save();
    }

    @Test
    public void checkedInEventsAreTheAttendeesOwnAsEventRows() {
        Cursor cursor = dao.getMySessionCheckedInEvents("a1");
        List<String> titles = new ArrayList<>();
        for (QMEvent event : new EventDAOImpl(qmContext, null, db).convertToList(cursor)) {
            titles.add(event.getTitle());
        }
        cursor.close();
        assertEquals(List.of("Opening", "Keynote"), titles);
    }

    @Test
    public void initByEventAndAttendeeFindsOnlyThatCheckIn() {
        assertTrue(dao.init("e1", "a1").exists());
        assertEquals("e2a2", dao.init("e2", "a2").getObjectId());
        assertFalse(dao.init("e2", "a1").exists());
    }
}
