package com.dralatix.conference.interactivemaps.model;

import android.database.Cursor;
import android.graphics.Rect;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;

/**
 * A named region of a map (a booth, a room, a seat) that objects of other components are linked
 * to through LandmarkObjects.
 */
public class QMLandmark extends QMObject {

    public static final String TABLE_NAME = "Landmarks";

    public QMLandmark(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getLandmarkId() {
        return getObjectId();
    }

    public String getMapId() {
        return getString("mapId");
    }

    public String getName() {
        return getString("name");
    }

    /**
     * The landmark's region, in pixels of the map image.
     */
    public Rect getRegion() {
        return new Rect(getInt("regionLeft"), getInt("regionTop"), getInt("regionRight"), getInt("regionBottom"));
    }
}
