/*
 * Builds speakers from speakers-table rows and runs two queries: one through the eventSpeakers
 * link table and one matching a name filter. Both share one ORDER clause, and the returned cursors
 * are closed by the caller.
 */
package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * SpeakerDAO over the event app's database; speakers are linked to events through eventSpeakers.
 * The locale manager is not used.
 */
public class SpeakerDAOImpl extends QMDAOBase<QMSpeaker> implements SpeakerDAO {

    /**
     * IFNULL maps a missing last name to the empty string, which sorts before any other; ties fall
     * back to the first name.
     */
    private static final String ORDER = " ORDER BY IFNULL(lastName, '') COLLATE NOCASE, firstName COLLATE NOCASE";

    public SpeakerDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "speakers");
    }

    @Override
    public QMSpeaker init(Cursor cursor) {
        return new QMSpeaker(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getSpeakersByEventId(String eventId) {
        return mDBManager.query("SELECT speakers.* FROM speakers JOIN eventSpeakers ON eventSpeakers.speakerId = speakers.objectId"
                + " WHERE eventSpeakers.eventId = ?" + ORDER, eventId);
    }

    @Override
    public Cursor getUniversalSpeakersListFilter(String filter) {
        // The pattern wraps the filter in %, so an empty filter becomes "%%" and matches every
        // speaker, as the list fragment uses it.
        return mDBManager.query("SELECT * FROM speakers WHERE IFNULL(firstName, '') || ' ' || IFNULL(lastName, '') LIKE ?" + ORDER,
                "%" + filter + "%");
    }
}
