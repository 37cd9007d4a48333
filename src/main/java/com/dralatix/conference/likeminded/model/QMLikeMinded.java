package com.dralatix.conference.likeminded.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A like-minded set: a named group of interests, a row of the likeMinded table.
 */
public class QMLikeMinded extends QMObject {

    public static final String TABLE_NAME = "likeMinded";

    public QMLikeMinded(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getName() {
        return getString("name");
    }
}
