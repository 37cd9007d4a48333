/*
 * Reads speak-outs from the speakOuts table, either one by objectId or all as a cursor for
 * listing; only the context and database manager are kept.
 */
package com.dralatix.conference.speakouts.dao;

import android.database.Cursor;

import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SpeakOutDAO over the event app's database. The locale manager is not used.
 */
public class SpeakOutDAOImpl implements SpeakOutDAO {

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public SpeakOutDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public QMSpeakOut init(Cursor cursor) {
        return new QMSpeakOut(mQMContext, mDBManager, cursor);
    }

    @Override
    public QMSpeakOut init(String speakOutId) {
        Cursor cursor = mDBManager.query("SELECT * FROM speakOuts WHERE objectId = ?", speakOutId);
        // Moves off the before-first position onto the matching row before the speak-out is built
        // from it.
        cursor.moveToFirst();
        QMSpeakOut speakOut = init(cursor);
        // Closed here because the caller gets only the speak-out; listing cursors from
        // getListingData are left to the caller instead.
        cursor.close();
        return speakOut;
    }

    @Override
    public Cursor getListingData() {
        return mDBManager.query("SELECT * FROM speakOuts ORDER BY sentTime DESC");
    }
}
