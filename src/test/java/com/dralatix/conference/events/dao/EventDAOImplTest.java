package com.dralatix.conference.events.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.conference.events.model.QMEvent;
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
public class EventDAOImplTest {

    private QMDatabaseManager db;

    private EventDAO dao;

    @Before
    public void setUp() {
        QMContext qmContext = new QMContext("events-test");
        db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        dao = new EventDAOImpl(qmContext, null, db);
        insert("e1", "Keynote", "2024-05-02", "09:00:00", 1, "PIN1");
        insert("e2", "Undated workshop", null, null, 1, null);
        insert("e3", "Lunch", "2024-05-01", "12:00:00", 0, null);
        insert("e4", "Opening Q&A", "2024-05-01", "08:00:00", 1, null);
    }

    private void insert(String objectId, String title, String date, String start, int allowQA, String code) {
        ContentValues values = new ContentValues();
        values.put("objectId", objectId);
        values.put("title", title);
        values.put("eventDate", date);
        values.put("startTime", start);
        values.put("allowSessionQA", allowQA);
        values.put("checkInCode", code);
        db.getDatabase().insert("events", null, values);
    }

    private List<String> titles(Cursor cursor) {
        List<String> titles = new ArrayList<>();
        for (QMEvent event : dao.convertToList(cursor)) {
            titles.add(event.getTitle());
        }
        cursor.close();
        return titles;
    }

    @Test
    public void listingIsByDateAndTimeWithUndatedEventsLast() {
        assertEquals(List.of("Opening Q&A", "Lunch", "Keynote", "Undated workshop"), titles(dao.getListingData()));
    }

    @Test
    public void initAtPositionReadsThatRowAndKeepsTheCursorWhereItWas() {
        Cursor cursor = dao.getListingData();
        cursor.moveToPosition(1);
        assertEquals("Keynote", dao.init(cursor, 2).getTitle());
        assertEquals("Lunch", dao.init(cursor).getTitle());
        cursor.close();
    }

    @Test
    public void sessionQAListHasOnlyEventsAllowingQuestionsWhoseTitleMatches() {
        assertEquals(List.of("Opening Q&A", "Keynote", "Undated workshop"), titles(dao.getEventsListWithSessionQAFilterByTitle("")));
        assertEquals(List.of("Keynote"), titles(dao.getEventsListWithSessionQAFilterByTitle("KEY")));
    }

    @Test
    public void eventByFieldFindsTheCheckInCodeAndOtherwiseGivesAnEventThatDoesNotExist() {
        QMEvent event = dao.getEventByField("checkInCode", "PIN1");
        assertEquals("e1", event.getEventId());
        assertTrue(dao.init(event.getId()).exists());
        assertFalse(dao.getEventByField("checkInCode", "NONE").exists());
    }
}
