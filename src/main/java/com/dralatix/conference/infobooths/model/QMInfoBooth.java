/*
 * Wraps one infoBooths row and exposes its title through the base object's string getter.
 */
package com.dralatix.conference.infobooths.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * An info booth: a row of the infoBooths table.
 */
public class QMInfoBooth extends QMObject {

    /**
     * The same table that QMInfoBoothsComponent's listing query reads.
     */
    public static final String TABLE_NAME = "infoBooths";

    public QMInfoBooth(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getTitle() {
        // The column the booth list is sorted by.
        return getString("title");
    }
}
