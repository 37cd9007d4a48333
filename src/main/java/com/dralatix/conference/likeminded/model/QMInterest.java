package com.dralatix.conference.likeminded.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * An interest of a like-minded set (likeMindedId is the set's objectId): a row of the interests
 * table. The interests an attendee chose are in the myInterests table, by interest objectId.
 */
public class QMInterest extends QMObject {

    public static final String TABLE_NAME = "interests";

    public QMInterest(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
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
