package com.dralatix.conference.documents.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

import java.util.ArrayList;

/**
 * DocumentDAO over the event app's database; documents are linked to events through
 * eventDocuments. The locale manager is not used.
 */
public class DocumentDAOImpl implements DocumentDAO {

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public DocumentDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public QMDocument init(long id) {
        Cursor cursor = mDBManager.query("SELECT * FROM documents WHERE _id = ?", String.valueOf(id));
        cursor.moveToFirst();
        QMDocument document = new QMDocument(mQMContext, mDBManager, cursor);
        cursor.close();
        return document;
    }

    @Override
    public ArrayList<QMDocument> convertToList(Cursor cursor) {
        ArrayList<QMDocument> documents = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            documents.add(new QMDocument(mQMContext, mDBManager, cursor));
        }
        return documents;
    }

    @Override
    public Cursor getDocumentsByEventId(String eventId) {
        return mDBManager.query("SELECT documents.* FROM documents JOIN eventDocuments ON eventDocuments.documentId = documents.objectId"
                + " WHERE eventDocuments.eventId = ? ORDER BY documents.title COLLATE NOCASE", eventId);
    }
}
