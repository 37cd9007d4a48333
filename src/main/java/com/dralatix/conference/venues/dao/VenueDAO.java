package com.dralatix.conference.venues.dao;

import android.database.Cursor;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.venues.model.QMVenue;

/**
 * Reads venues.
 */
public interface VenueDAO {

    QMVenue init(long id);

    QMVenue init(Cursor cursor);

    /**
     * The event's room and its venue's name joined by ", ", or the one of them that is set; ""
     * when neither is.
     */
    String getEventLocationWithVenue(QMEvent event);
}
