package com.dralatix.conference.myflaggedcontent.dao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFlaggedContentDAOImplTest {

    @Test
    public void contentIsFlaggedOnlyForItsAttendeeKindAndId() {
        QMContext qmContext = new QMContext("flagged-test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        ContentValues values = new ContentValues();
        values.put("attendeeId", "a1");
        values.put("contentType", "SpeakOuts");
        values.put("contentId", "s1");
        db.getDatabase().insert("myFlaggedContent", null, values);
        MyFlaggedContentDAO dao = new MyFlaggedContentDAOImpl(qmContext, null, db);

        assertTrue(dao.isMyFlaggedContentInDB("a1", "SpeakOuts", "s1"));
        assertFalse(dao.isMyFlaggedContentInDB("a1", "SpeakOuts", "s2"));
        assertFalse(dao.isMyFlaggedContentInDB("a2", "SpeakOuts", "s1"));
        assertFalse(dao.isMyFlaggedContentInDB("a1", "Photos", "s1"));
    }
}
