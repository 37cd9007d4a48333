package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.core.database.QMObject;

/**
 * The DAO of a component whose objects are linked to landmarks (the landmark map of
 * QMInteractiveMapsComponent holds one per component name).
 */
public interface LandmarkObjectBaseDAO {

    /**
     * The component's objects linked to a landmark of the map whose name contains the query.
     */
    Cursor getNearbyObjectsToLandmarkFilteredBy(String query, String mapId);

    /**
     * The object at the cursor's current row.
     */
    QMObject init(Cursor cursor);
}
