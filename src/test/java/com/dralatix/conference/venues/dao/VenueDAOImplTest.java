package com.dralatix.conference.venues.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VenueDAOImplTest {

    private final QMContext qmContext = new QMContext("venues-test");

    private final QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);

    private QMEvent event(String room, String venueId) {
        ContentValues values = new ContentValues();
        values.put("room", room);
        values.put("venueId", venueId);
        long id = db.getDatabase().insert("events", null, values);
        Cursor cursor = db.query("SELECT * FROM events WHERE _id = ?", String.valueOf(id));
        cursor.moveToFirst();
        QMEvent event = new QMEvent(qmContext, db, cursor);
        cursor.close();
        return event;
    }

    @Test
    public void locationJoinsTheRoomAndTheVenueNameOrGivesTheOneThatIsSet() {
        ContentValues values = new ContentValues();
        values.put("objectId", "v1");
        values.put("name", "Expo Centre");
        db.getDatabase().insert("venues", null, values);
        VenueDAO dao = new VenueDAOImpl(qmContext, null, db);
        assertEquals("Hall B, Expo Centre", dao.getEventLocationWithVenue(event("Hall B", "v1")));
        assertEquals("Hall B", dao.getEventLocationWithVenue(event("Hall B", "v9")));
        assertEquals("Expo Centre", dao.getEventLocationWithVenue(event(null, "v1")));
        assertEquals("", dao.getEventLocationWithVenue(event("", null)));
    }
}
