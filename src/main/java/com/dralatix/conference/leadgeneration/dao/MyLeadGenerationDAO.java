package com.dralatix.conference.leadgeneration.dao;

import android.database.Cursor;

import com.dralatix.conference.leadgeneration.model.QMMyLeadGeneration;

/**
 * Reads the user's leads.
 */
public interface MyLeadGenerationDAO {

    /**
     * The user's lead on the attendee; when there is none, a new unsaved one for the two, whose id
     * joins the attendee's id and the user's.
     */
    QMMyLeadGeneration init(String attendeeId, String myAttendeeId);

    /**
     * The attendees rows of the user's leads, by last then first name.
     */
    Cursor getListingData(String myAttendeeId);
}
