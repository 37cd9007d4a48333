package com.dralatix.conference.joinin.dao;

import android.database.Cursor;

/**
 * Reads the live polls of events.
 */
public interface LivePollDAO {

    /**
     * The polls of the event; the caller closes the cursor.
     */
    Cursor getLivePollForEvent(String eventId);
}
