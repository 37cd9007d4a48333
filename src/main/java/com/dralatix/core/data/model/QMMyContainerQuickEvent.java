/*
 * A row of myContainerQuickEvents read from a cursor, with the same columns and getters as the
 * container list's events; getTableName points save() at this table.
 */
package com.dralatix.core.data.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

/**
 * A snap event this device downloaded.
 */
public class QMMyContainerQuickEvent extends QMContainerQuickEventBase {

    public static final String TABLE_NAME = "myContainerQuickEvents";

    public QMMyContainerQuickEvent(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
