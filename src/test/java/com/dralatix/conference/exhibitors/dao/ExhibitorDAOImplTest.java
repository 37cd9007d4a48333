package com.dralatix.conference.exhibitors.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorDAOImplTest {

    @Test
    public void nearbyExhibitorsAreThoseOnTheMapWhoseNameMatches() {
        QMContext qmContext = new QMContext("test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        db.getDatabase().execSQL("INSERT INTO Landmarks (objectId, mapId) VALUES ('l1', 'm1'), ('l2', 'm2')");
        db.getDatabase().execSQL("INSERT INTO Exhibitors (objectId, name) VALUES ('x1', 'Acme Robots'),"
                + " ('x2', 'Robot World'), ('x3', 'Robotics Far'), ('x4', 'Paper Co'), ('x5', 'Robots Unplaced')");
        db.getDatabase().execSQL("INSERT INTO LandmarkObjects (landmarkId, componentName, objectId) VALUES"
                + " ('l1', 'Exhibitors', 'x1'), ('l1', 'Exhibitors', 'x2'), ('l2', 'Exhibitors', 'x3'),"
                + " ('l1', 'Exhibitors', 'x4'), ('l1', 'Events', 'x5')");

        Cursor cursor = new ExhibitorDAOImpl(qmContext, null, db).getNearbyObjectsToLandmarkFilteredBy("robot", "m1");

        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Acme Robots", cursor.getString(cursor.getColumnIndex("name")));
        cursor.moveToNext();
        assertEquals("Robot World", cursor.getString(cursor.getColumnIndex("name")));
        cursor.close();
        db.close();
    }
}
