package com.dralatix.conference.venues.dao;

import com.dralatix.conference.events.model.QMEvent;

/**
 * Reads venues.
 */
public interface VenueDAO {

    /**
     * The event's room and its venue's name joined by ", ", or the one of them that is set; ""
     * when neither is.
     */
    String getEventLocationWithVenue(QMEvent event);
}
