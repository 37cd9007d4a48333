package com.dralatix.conference.documents.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentDAOImplTest {

    @Test
    public void eventDocumentsAreTheLinkedOnesByTitle() {
        QMContext qmContext = new QMContext("documents-test");
        QMDatabaseManager db = new QMDatabaseManager(RuntimeEnvironment.getApplication(), qmContext);
        DocumentDAO dao = new DocumentDAOImpl(qmContext, null, db);
        String[][] rows = {{"d1", "Slides", "e1"}, {"d2", "Agenda", "e1"}, {"d3", "Floor plan", "e2"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("objectId", row[0]);
            values.put("title", row[1]);
            db.getDatabase().insert("documents", null, values);
            values = new ContentValues();
            values.put("documentId", row[0]);
            values.put("eventId", row[2]);
            db.getDatabase().insert("eventDocuments", null, values);
        }
        List<QMDocument> documents = dao.convertToList(dao.getDocumentsByEventId("e1"));
        assertEquals(2, documents.size());
        assertEquals("Agenda", documents.get(0).getTitle());
        assertEquals("Slides", dao.init(documents.get(1).getId()).getTitle());
    }
}
