package com.dralatix.conference.speakouts.dao;

import android.database.Cursor;

import com.dralatix.conference.speakouts.model.QMSpeakOut;

/**
 * Reads speak-outs.
 */
public interface SpeakOutDAO {

    /**
     * The speak-out at the cursor's current row.
     */
    QMSpeakOut init(Cursor cursor);

    /**
     * The speak-out with this objectId; one that does not exist when there is none.
     */
    QMSpeakOut init(String speakOutId);

    /**
     * Every speak-out, newest first.
     */
    Cursor getListingData();
}
