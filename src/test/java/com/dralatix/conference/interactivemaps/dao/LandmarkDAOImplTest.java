package com.dralatix.conference.interactivemaps.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LandmarkDAOImplTest {

    private final QMContext qmContext = new QMContext("test");
    private final QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
    private final LandmarkDAO dao = new LandmarkDAOImpl(qmContext, null, db);

    @After
    public void closeDatabase() {
        db.close();
    }

    @Before
    public void insertLandmarks() {
        db.getDatabase().execSQL("INSERT INTO Landmarks (objectId, mapId, name) VALUES ('l1', 'm1', 'Hall A'), ('l2', 'm1', 'Hall B')");
    }

    @Test
    public void firstLandmarkForObjectNeedsTheComponentInTheLandmarkMap() {
        db.getDatabase().execSQL("INSERT INTO LandmarkObjects (landmarkId, componentName, objectId)"
                + " VALUES ('l2', 'Exhibitors', 'x1'), ('l1', 'Exhibitors', 'x1'), ('l2', 'Exhibitors', 'x2')");
        Map<String, LandmarkObjectBaseDAO> landmarkMap = Collections.<String, LandmarkObjectBaseDAO>singletonMap(
                "Exhibitors", new ExhibitorDAOImpl(qmContext, null, db));

        assertEquals("l1", dao.getFirstLandmarkForObject("Exhibitors", "x1", landmarkMap).getLandmarkId());
        assertNull(dao.getFirstLandmarkForObject("Exhibitors", "x3", landmarkMap));
        assertNull(dao.getFirstLandmarkForObject("Exhibitors", "x1", Collections.<String, LandmarkObjectBaseDAO>emptyMap()));
    }

    @Test
    public void attendeeSeatCursorStandsOnTheSeatsLandmark() {
        db.getDatabase().execSQL("INSERT INTO AttendeeSeats (attendeeId, eventId, landmarkId) VALUES ('a1', 'e1', 'l2')");

        Cursor seat = dao.getLandmarkAssociatedWithAttendeeEvent("a1", "e1");
        Cursor none = dao.getLandmarkAssociatedWithAttendeeEvent("a2", "e1");

        assertEquals("Hall B", dao.init(seat.getString(0)).getName());
        assertEquals(0, none.getCount());
        seat.close();
        none.close();
    }
}
