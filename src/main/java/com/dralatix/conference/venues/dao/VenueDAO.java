package com.dralatix.conference.venues.dao;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.venues.model.QMVenue;

import java.util.ArrayList;

/**
 * Reads venues.
 */
public interface VenueDAO {

    QMVenue init(long id);

    /**
     * Every venue, by name.
     */
    ArrayList<QMVenue> getVenues();

    /**
     * The event's room and its venue's name joined by ", ", or the one of them that is set; ""
     * when neither is.
     */
    String getEventLocationWithVenue(QMEvent event);
}
