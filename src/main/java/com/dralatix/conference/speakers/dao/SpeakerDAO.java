package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QMSpeaker;

/**
 * Reads speakers. Cursors have the speakers table's columns, with _id, ordered by last name then
 * first name, ignoring case; speakers without a last name come first.
 */
public interface SpeakerDAO {

    QMSpeaker init(long id);

    /**
     * The speaker at the cursor's current row.
     */
    QMSpeaker init(Cursor cursor);

    /**
     * The speaker at the given row; the cursor's position is kept.
     */
    QMSpeaker init(Cursor cursor, int position);

    /**
     * The speakers linked to the event with this objectId.
     */
    Cursor getSpeakersByEventId(String eventId);

    /**
     * All speakers whose full name contains the filter.
     */
    Cursor getUniversalSpeakersListFilter(String filter);
}
