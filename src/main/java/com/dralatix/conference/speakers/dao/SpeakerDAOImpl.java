package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SpeakerDAO over the event app's database; speakers are linked to events through eventSpeakers.
 * The locale manager is not used.
 */
public class SpeakerDAOImpl implements SpeakerDAO {

    private static final String ORDER = " ORDER BY IFNULL(lastName, '') COLLATE NOCASE, firstName COLLATE NOCASE";

    private final QMContext mQMContext;

    private final QMDatabaseManager mDBManager;

    public SpeakerDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mDBManager = dbManager;
    }

    @Override
    public QMSpeaker init(long id) {
        Cursor cursor = mDBManager.query("SELECT * FROM speakers WHERE _id = ?", String.valueOf(id));
        cursor.moveToFirst();
        QMSpeaker speaker = init(cursor);
        cursor.close();
        return speaker;
    }

    @Override
    public QMSpeaker init(Cursor cursor) {
        return new QMSpeaker(mQMContext, mDBManager, cursor);
    }

    @Override
    public QMSpeaker init(Cursor cursor, int position) {
        int current = cursor.getPosition();
        cursor.moveToPosition(position);
        QMSpeaker speaker = init(cursor);
        cursor.moveToPosition(current);
        return speaker;
    }

    @Override
    public Cursor getSpeakersByEventId(String eventId) {
        return mDBManager.query("SELECT speakers.* FROM speakers JOIN eventSpeakers ON eventSpeakers.speakerId = speakers.objectId"
                + " WHERE eventSpeakers.eventId = ?" + ORDER, eventId);
    }

    @Override
    public Cursor getUniversalSpeakersListFilter(String filter) {
        return mDBManager.query("SELECT * FROM speakers WHERE IFNULL(firstName, '') || ' ' || IFNULL(lastName, '') LIKE ?" + ORDER,
                "%" + filter + "%");
    }
}
