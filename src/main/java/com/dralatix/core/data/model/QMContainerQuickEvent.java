package com.dralatix.core.data.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;

import org.json.JSONObject;

/**
 * A snap event of the platform's list for the container.
 */
public class QMContainerQuickEvent extends QMContainerQuickEventBase {

    public static final String TABLE_NAME = "containerQuickEvents";

    public QMContainerQuickEvent(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    /**
     * A new row holding the platform's JSON for the event.
     */
    public QMContainerQuickEvent(QMContext qmContext, QMDatabaseManager dbManager, JSONObject event) {
        super(qmContext, dbManager, null);
        for (String column : COLUMNS) {
            put(column, event.optString(column, null));
        }
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
