package com.dralatix.conference.interactivemaps.dao;

import static org.junit.Assert.assertEquals;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapDAOImplTest {

    @Test
    public void mapIdByRecordIdIsEmptyForAnUnknownRecord() {
        QMContext qmContext = new QMContext("test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        db.getDatabase().execSQL("INSERT INTO Maps (objectId, name) VALUES ('m1', 'Floor 1')");
        MapDAO dao = new MapDAOImpl(qmContext, null, db);

        assertEquals("m1", dao.getMapIdByRecordId(dao.init("m1").getId()));
        assertEquals("", dao.getMapIdByRecordId(-1));
        db.close();
    }
}
