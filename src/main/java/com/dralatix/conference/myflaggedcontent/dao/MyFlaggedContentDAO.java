package com.dralatix.conference.myflaggedcontent.dao;

/**
 * Reads the content the user flagged (reported), kept in the myFlaggedContent table by the
 * attendee id it was recorded under, the content's kind (a component name such as "SpeakOuts")
 * and the content's objectId.
 */
public interface MyFlaggedContentDAO {

    boolean isMyFlaggedContentInDB(String attendeeId, String contentType, String contentId);

    /**
     * Records that the user flagged this content.
     */
    void addMyFlaggedContent(String attendeeId, String contentType, String contentId);
}
