/*
 * Reads an event's live polls with one parameterised query on the LivePolls table and hands the
 * open cursor straight to the caller, who must close it.
 */
package com.dralatix.conference.joinin.dao;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * LivePollDAO over the LivePolls table.
 */
public class LivePollDAOImpl implements LivePollDAO {

    private final QMDatabaseManager mDbManager;

    /**
     * Only the database manager is kept; the context and locale manager are accepted but ignored.
     */
    public LivePollDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mDbManager = dbManager;
    }

    @Override
    public Cursor getLivePollForEvent(String eventId) {
        return mDbManager.query("SELECT * FROM LivePolls WHERE eventId = ?", eventId);
    }
}
