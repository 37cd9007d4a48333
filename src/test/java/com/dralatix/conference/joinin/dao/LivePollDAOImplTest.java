package com.dralatix.conference.joinin.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivePollDAOImplTest {

    @Test
    public void pollsAreThoseOfTheEventAndNoneForAnEventWithout() {
        QMContext qmContext = new QMContext("test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        db.getDatabase().execSQL("INSERT INTO LivePolls (objectId, eventId) VALUES ('p1', 'e1'), ('p2', 'e1')");
        LivePollDAO dao = new LivePollDAOImpl(qmContext, null, db);

        Cursor withPolls = dao.getLivePollForEvent("e1");
        Cursor without = dao.getLivePollForEvent("e2");

        assertEquals(2, withPolls.getCount());
        assertEquals(0, without.getCount());
        withPolls.close();
        without.close();
        db.close();
    }
}
