/*
 * Wraps one row of the Tracks table and reads its title through the base object's column getters;
 * the tracks list builds one per row for its widgets.
 */
package com.dralatix.conference.tracks.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A track: a named thread of the event's sessions.
 */
public class QMTrack extends QMObject {

    public static final String TABLE_NAME = "Tracks";

    public QMTrack(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getTitle() {
        return getString("title");
    }
}
