/*
 * Checks and records the user's flags in the myFlaggedContent table through the database manager,
 * matching a flag on all three of attendee id, content kind and content id.
 */
package com.dralatix.conference.myflaggedcontent.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MyFlaggedContentDAO over the event app's database. The locale manager is not used.
 */
public class MyFlaggedContentDAOImpl implements MyFlaggedContentDAO {

    private final QMDatabaseManager mDBManager;

    public MyFlaggedContentDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mDBManager = dbManager;
    }

    @Override
    public boolean isMyFlaggedContentInDB(String attendeeId, String contentType, String contentId) {
        Cursor cursor = mDBManager.query("SELECT _id FROM myFlaggedContent WHERE attendeeId = ? AND contentType = ? AND contentId = ?",
                attendeeId, contentType, contentId);
        // Any matching row counts, so content added more than once still answers true.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    @Override
    public void addMyFlaggedContent(String attendeeId, String contentType, String contentId) {
        ContentValues values = new ContentValues();
        values.put("attendeeId", attendeeId);
        values.put("contentType", contentType);
        values.put("contentId", contentId);
        // Nothing here looks for an existing row first, so each call adds a row.
        mDBManager.getDatabase().insert("myFlaggedContent", null, values);
    }
}
