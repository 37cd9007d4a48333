package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QMMap;

/**
 * Reads maps.
 */
public interface MapDAO {

    QMMap init(long recordId);

    QMMap init(String mapId);

    QMMap init(Cursor cursor);

    /**
     * The map's platform id, "" when no map has this row id.
     */
    String getMapIdByRecordId(long recordId);

    /**
     * All maps, by name.
     */
    Cursor getListingData();
}
