/*
 * Reads and writes the containerQuickEvents table, building each QMContainerQuickEvent from a
 * cursor row or the platform's JSON. Listing queries return open cursors sorted by ORDER, which
 * convertToMixedObjectList groups under month headers; saveSnapEvents replaces the whole table in
 * one transaction.
 */
package com.dralatix.core.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.model.QMContainerQuickEvent;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;
import com.dralatix.quickstart.model.Header;
import com.dralatix.utility.DateTimeExtensions;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * ContainerQuickEventDAO over the container's database. The locale manager is not used.
 */
public class ContainerQuickEventDAOImpl extends QMDAOBase<QMContainerQuickEvent> implements ContainerQuickEventDAO {

    /**
     * Start date first, then name ignoring case for events that start together.
     */
    private static final String ORDER = " ORDER BY startDate, name COLLATE NOCASE";

    public ContainerQuickEventDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "containerQuickEvents");
    }

    @Override
    public QMContainerQuickEvent init(Cursor cursor) {
        return new QMContainerQuickEvent(mQMContext, mDBManager, cursor);
    }

    /**
     * Overrides the base lookup by objectId: the string is matched against appId instead.
     */
    @Override
    public QMContainerQuickEvent init(String appId) {
        return first("SELECT * FROM containerQuickEvents WHERE appId = ?", appId);
    }

    @Override
    public Cursor getListingData() {
        return mDBManager.query("SELECT * FROM containerQuickEvents" + ORDER);
    }

    @Override
    public Cursor getSnapEventsFilterByName(String filter) {
        // The filter is wrapped in % on both sides, so an empty filter keeps every named row; any
        // % or _ it contains also act as wildcards.
        return mDBManager.query("SELECT * FROM containerQuickEvents WHERE name LIKE ?" + ORDER, "%" + filter + "%");
    }

    @Override
    public ArrayList<Object> convertToMixedObjectList(Cursor cursor) {
        ArrayList<Object> list = new ArrayList<>();
        String month = null;
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            QMContainerQuickEvent event = init(cursor);
            String title = DateTimeExtensions.formatDateString(cursor.getString(cursor.getColumnIndexOrThrow("startDate")), "MMMM yyyy");
            // A header is added whenever the month title changes: two events in one month, then
            // one in the next, give Header, event, event, Header, event.
            if (!title.equals(month)) {
                list.add(new Header(title));
                month = title;
            }
            list.add(event);
        }
        return list;
    }

    @Override
    public ArrayList<QMContainerQuickEvent> saveSnapEvents(JSONArray events) {
        ArrayList<QMContainerQuickEvent> saved = new ArrayList<>();
        SQLiteDatabase db = mDBManager.getDatabase();
        // The delete and all inserts share one transaction: if an insert throws, endTransaction
        // runs without success and the old rows stay.
        db.beginTransaction();
        try {
            db.delete(QMContainerQuickEvent.TABLE_NAME, null, null);
            for (int i = 0; i < events.length(); i++) {
                QMContainerQuickEvent event = new QMContainerQuickEvent(mQMContext, mDBManager, events.optJSONObject(i));
                event.save();
                saved.add(event);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return saved;
    }

    @Override
    public QMContext getQMContext() {
        return mQMContext;
    }
}
