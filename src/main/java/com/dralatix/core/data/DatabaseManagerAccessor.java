/*
 * Gives the database manager of the event passed in, asking that event again on each call rather
 * than keeping the manager itself.
 */
package com.dralatix.core.data;

import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Hands out the database of an event app.
 */
public class DatabaseManagerAccessor {

    private final QMQuickEvent mQuickEvent;

    public DatabaseManagerAccessor(QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
    }

    public QMDatabaseManager getDBManager() {
        return mQuickEvent.getDatabaseManager();
    }
}
