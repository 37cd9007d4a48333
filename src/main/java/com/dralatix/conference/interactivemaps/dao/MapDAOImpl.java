/*
 * Loads maps from the Maps table and returns the map listing, sorted by name, as a cursor the
 * caller owns.
 */
package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MapDAO over the Maps table.
 */
public class MapDAOImpl extends QMDAOBase<QMMap> implements MapDAO {

    public MapDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "Maps");
    }

    @Override
    public QMMap init(Cursor cursor) {
        return new QMMap(mQMContext, mDBManager, cursor);
    }

    @Override
    public String getMapIdByRecordId(long recordId) {
        QMMap map = init(recordId);
        // For a row id with no map, such as 0, this returns "" rather than null. The object is
        // invalidated once its id has been read.
        String mapId = map.exists() ? map.getMapId() : "";
        map.invalidate();
        return mapId;
    }

    @Override
    public Cursor getListingData() {
        return mDBManager.query("SELECT * FROM Maps ORDER BY name");
    }
}
