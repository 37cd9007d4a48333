package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QMLandmark;

import java.util.List;
import java.util.Map;

/**
 * Reads landmarks and what is linked to them.
 */
public interface LandmarkDAO {

    QMLandmark init(long recordId);

    QMLandmark init(String landmarkId);

    /**
     * The first landmark linked to the object of the component; null when there is none or the
     * landmark map has no DAO for the component.
     */
    QMLandmark getFirstLandmarkForObject(String componentName, String objectId,
                                         Map<String, LandmarkObjectBaseDAO> landmarkMap);

    /**
     * The attendee's seat at the event: a cursor whose column 0 is the seat's landmark id. The
     * caller closes it.
     */
    Cursor getLandmarkAssociatedWithAttendeeEvent(String attendeeId, String eventId);

    /**
     * The landmarks of the map, whose regions the map screen draws.
     */
    List<QMLandmark> getMapLandmarks(String mapId);

    /**
     * The events and exhibitors linked to the landmark, by name: their row id (_id), componentName
     * and name.
     */
    Cursor getObjectsLinkedToLandmark(String landmarkId);
}
