package com.dralatix.conference.leadgeneration.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;

import com.dralatix.conference.leadgeneration.model.QMMyLeadGeneration;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyLeadGenerationDAOImplTest {

    @Test
    public void theUsersLeadOnAnAttendeeIsFoundElseANewOneIsKeyedByBothIds() {
        QMContext qmContext = new QMContext("leads-test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        ContentValues values = new ContentValues();
        values.put("objectId", "lead1");
        values.put("attendeeId", "a2");
        values.put("myAttendeeId", "me");
        db.getDatabase().insert("myLeadGenerations", null, values);
        MyLeadGenerationDAO dao = new MyLeadGenerationDAOImpl(qmContext, null, db);

        assertEquals("lead1", dao.init("a2", "me").getMyLeadGenerationId());
        QMMyLeadGeneration lead = dao.init("a3", "me");
        assertFalse(lead.exists());
        assertEquals("a3me", lead.getMyLeadGenerationId());
    }
}
