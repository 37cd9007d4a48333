/*
 * Wraps one sponsors-table row and exposes its company and image URL columns by name.
 */
package com.dralatix.conference.sponsors.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A sponsor: a row of the sponsors table; imageUrl is its logo.
 */
public class QMSponsor extends QMObject {

    /**
     * Matches the table that QMSponsorsComponent queries for its rows.
     */
    public static final String TABLE_NAME = "sponsors";

    public QMSponsor(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getCompany() {
        return getString("company");
    }

    public String getImageUrl() {
        return getString("imageUrl");
    }
}
