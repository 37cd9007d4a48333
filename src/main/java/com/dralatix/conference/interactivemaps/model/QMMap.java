/*
 * Wraps one Maps row. Its object id is the map id that landmarks refer to in their mapId column.
 */
package com.dralatix.conference.interactivemaps.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A map of the venue: an image fetched from its URL, on which landmarks mark regions.
 */
public class QMMap extends QMObject {

    /**
     * Must match the table MapDAOImpl passes to its base.
     */
    public static final String TABLE_NAME = "Maps";

    public QMMap(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getMapId() {
        // This is the value LandmarkDAO.getMapLandmarks filters on, and the one
        // QMLandmark.getMapId returns for landmarks on this map.
        return getObjectId();
    }

    public String getName() {
        return getString("name");
    }

    public String getDescription() {
        return getString("description");
    }

    public String getImageURL() {
        return getString("imageUrl");
    }
}
