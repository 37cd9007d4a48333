package com.dralatix.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dralatix.core.QMContext;

/**
 * A row of one table. getId() is the row id; the row's columns are held as values until
 * invalidate() frees them.
 */
public abstract class QMObject {

    public static final String ID = "_id";

    public static final String OBJECT_ID = "objectId";

    protected final QMContext qmContext;

    protected final QMDatabaseManager dbManager;

    protected ContentValues values = new ContentValues();

    protected QMObject(QMContext qmContext, QMDatabaseManager dbManager) {
        this.qmContext = qmContext;
        this.dbManager = dbManager;
    }

    /**
     * Reads the cursor's current row, when it has one.
     */
    protected QMObject(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        this(qmContext, dbManager);
        if (cursor != null && !cursor.isBeforeFirst() && !cursor.isAfterLast()) {
            DatabaseUtils.cursorRowToContentValues(cursor, values);
        }
    }

    public abstract String getTableName();

    public long getId() {
        Long id = values.getAsLong(ID);
        return id == null ? 0 : id;
    }

    public String getObjectId() {
        return getString(OBJECT_ID);
    }

    public void setObjectId(String objectId) {
        values.put(OBJECT_ID, objectId);
    }

    public boolean exists() {
        return getId() > 0;
    }

    /**
     * Frees the row's values; the object no longer exists afterwards.
     */
    public void invalidate() {
        values.clear();
    }

    /**
     * Inserts the row, or updates it when it exists. Returns the row id.
     */
    public long save() {
        if (exists()) {
            dbManager.getDatabase().update(getTableName(), values, ID + " = ?", new String[]{String.valueOf(getId())});
        } else {
            values.remove(ID);
            values.put(ID, dbManager.getDatabase().insertOrThrow(getTableName(), null, values));
        }
        return getId();
    }

    protected String getString(String column) {
        return values.getAsString(column);
    }

    protected int getInt(String column) {
        Integer value = values.getAsInteger(column);
        return value == null ? 0 : value;
    }

    protected long getLong(String column) {
        Long value = values.getAsLong(column);
        return value == null ? 0 : value;
    }

    protected boolean getBoolean(String column) {
        return getInt(column) != 0;
    }

    protected void put(String column, String value) {
        values.put(column, value);
    }

    protected void put(String column, long value) {
        values.put(column, value);
    }

    protected void put(String column, boolean value) {
        values.put(column, value ? 1 : 0);
    }
}
