package com.dralatix.conference.speakers.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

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
public class SpeakerDAOImplTest {

    private QMDatabaseManager db;

    private SpeakerDAO dao;

    @Before
    public void setUp() {
        QMContext qmContext = new QMContext("speakers-test");
        db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        dao = new SpeakerDAOImpl(qmContext, null, db);
        speaker("s1", "Zoe", "Young", "e1");
        speaker("s2", "Ann", "adams", "e1");
        speaker("s3", "Cher", null, "e1");
        speaker("s4", "Bob", "Brown", "e2");
    }

    private void speaker(String objectId, String firstName, String lastName, String eventId) {
        ContentValues values = new ContentValues();
        values.put("objectId", objectId);
        values.put("firstName", firstName);
        values.put("lastName", lastName);
        db.getDatabase().insert("speakers", null, values);
        values = new ContentValues();
        values.put("eventId", eventId);
        values.put("speakerId", objectId);
        db.getDatabase().insert("eventSpeakers", null, values);
    }

    private List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(dao.init(cursor).getDisplayName());
        }
        cursor.close();
        return names;
    }

    @Test
    public void eventSpeakersAreByLastNameIgnoringCaseWithoutLastNameFirst() {
        assertEquals(List.of("Cher", "Ann adams", "Zoe Young"), names(dao.getSpeakersByEventId("e1")));
    }

    @Test
    public void universalFilterMatchesTheFullNameOfEverySpeaker() {
        assertEquals(List.of("Ann adams"), names(dao.getUniversalSpeakersListFilter("NN A")));
        assertEquals(List.of("Cher", "Bob Brown"), names(dao.getUniversalSpeakersListFilter("r")));
    }
}
