/*
 * Document reads over the documents table: init(Cursor) wraps the cursor's current row in a
 * QMDocument, and getDocumentsByEventId reaches documents through the eventDocuments link table.
 */
package com.dralatix.conference.documents.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * DocumentDAO over the event app's database; documents are linked to events through
 * eventDocuments. The locale manager is not used.
 */
public class DocumentDAOImpl extends QMDAOBase<QMDocument> implements DocumentDAO {

    public DocumentDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "documents");
    }

    @Override
    public QMDocument init(Cursor cursor) {
        return new QMDocument(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getDocumentsByEventId(String eventId) {
        // Selecting documents.* returns only document columns. The join matches documentId to
        // documents.objectId, so a document linked twice to the same event appears twice. COLLATE
        // NOCASE orders titles without regard to ASCII case.
        return mDBManager.query("SELECT documents.* FROM documents JOIN eventDocuments ON eventDocuments.documentId = documents.objectId"
                + " WHERE eventDocuments.eventId = ? ORDER BY documents.title COLLATE NOCASE", eventId);
    }
}
