/*
 * Wraps one Exhibitors row, read through the base object's column getters.
 */
package com.dralatix.conference.exhibitors.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * An exhibitor at the event, which can be linked to a booth landmark.
 */
public class QMExhibitor extends QMObject {

    /**
     * Must match the table name ExhibitorDAOImpl passes to its base and the table its queries
     * read.
     */
    public static final String TABLE_NAME = "Exhibitors";

    public QMExhibitor(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getName() {
        // The detail screen uses this column as its title, and the map search matches against it.
        return getString("name");
    }

    public String getDescription() {
        return getString("description");
    }
}
