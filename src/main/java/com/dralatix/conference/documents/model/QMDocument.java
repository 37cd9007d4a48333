/*
 * Document row accessor: the title and description getters read those columns of the row loaded
 * from the cursor.
 */
package com.dralatix.conference.documents.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A document of the event: a row of the documents table.
 */
public class QMDocument extends QMObject {

    /**
     * Returned by getTableName, and the same table that DocumentDAOImpl reads.
     */
    public static final String TABLE_NAME = "documents";

    public QMDocument(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getTitle() {
        return getString("title");
    }

    public String getDescription() {
        return getString("description");
    }
}
