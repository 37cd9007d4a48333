package com.dralatix.conference.documents.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;

import java.util.ArrayList;

/**
 * Reads documents. Cursors have the documents table's columns, with _id, ordered by title.
 */
public interface DocumentDAO {

    QMDocument init(long id);

    ArrayList<QMDocument> convertToList(Cursor cursor);

    /**
     * The documents linked to the event with this objectId.
     */
    Cursor getDocumentsByEventId(String eventId);
}
