package com.dralatix.conference.likeminded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMLikeMindedComponentTest {

    private QMLikeMindedComponent component(String json) throws Exception {
        QMQuickEvent quickEvent = new QMQuickEvent(RuntimeEnvironment.getApplication(), new JSONObject(json), null);
        quickEvent.createComponents(null);
        return (QMLikeMindedComponent) quickEvent.getQMComponentsByName().get(QMLikeMindedComponent.getComponentName());
    }

    private void insert(SQLiteDatabase db, String table, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        db.insert(table, null, values);
    }

    @Test
    public void theInterestButtonNamesTheAttendeesInterestsElseAsksToEditThem() throws Exception {
        QMLikeMindedComponent likeMinded = component("{appId:'lm1', components:[{id:'1', name:'Like Minded'}]}");
        SQLiteDatabase db = likeMinded.getDatabaseManager().getDatabase();
        insert(db, "interests", "objectId", "i1", "name", "Sailing");
        insert(db, "interests", "objectId", "i2", "name", "Chess");
        insert(db, "interests", "objectId", "i3", "name", "Opera");
        insert(db, "myInterests", "attendeeId", "a1", "interestId", "i1");
        insert(db, "myInterests", "attendeeId", "a1", "interestId", "i2");
        insert(db, "myInterests", "attendeeId", "a2", "interestId", "i3");

        assertEquals("Chess, Sailing", likeMinded.getProfileInterestButtonText("a1"));
        assertEquals("Edit interests", likeMinded.getProfileInterestButtonText("a3"));
        assertTrue(likeMinded.shouldDisplayInterestSectionInProfile());
    }

    @Test
    public void theProfileFieldCanHideTheInterests() throws Exception {
        assertFalse(component("{appId:'lm2', components:[{id:'1', name:'Like Minded', fields:{showInterestsInProfile:'false'}}]}")
                .shouldDisplayInterestSectionInProfile());
    }
}
