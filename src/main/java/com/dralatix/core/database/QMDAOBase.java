package com.dralatix.core.database;

import android.database.Cursor;

import com.dralatix.core.QMContext;

import java.util.ArrayList;

/**
 * Base of the DAOs over one model's table: finds a row by its id or objectId and builds the model
 * from a cursor.
 */
public abstract class QMDAOBase<T extends QMObject> {

    protected final QMContext mQMContext;

    protected final QMDatabaseManager mDBManager;

    private final String mTableName;

    protected QMDAOBase(QMContext qmContext, QMDatabaseManager dbManager, String tableName) {
        mQMContext = qmContext;
        mDBManager = dbManager;
        mTableName = tableName;
    }

    public abstract T init(Cursor cursor);

    public T init(long id) {
        return first("SELECT * FROM " + mTableName + " WHERE _id = ?", String.valueOf(id));
    }

    public T init(String objectId) {
        return first("SELECT * FROM " + mTableName + " WHERE objectId = ?", objectId);
    }

    public T init(Cursor cursor, int position) {
        int current = cursor.getPosition();
        cursor.moveToPosition(position);
        T object = init(cursor);
        cursor.moveToPosition(current);
        return object;
    }

    public ArrayList<T> convertToList(Cursor cursor) {
        ArrayList<T> list = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            list.add(init(cursor));
        }
        return list;
    }

    /**
     * The first row of the query (none when it has no rows); the cursor is closed.
     */
    protected T first(String sql, String... args) {
        Cursor cursor = mDBManager.query(sql, args);
        cursor.moveToFirst();
        T object = init(cursor);
        cursor.close();
        return object;
    }
}
