package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * MapDAO over the Maps table.
 */
public class MapDAOImpl implements MapDAO {

    private final QMContext mQMContext;
    private final QMLocaleManager mLocaleManager;
    private final QMDatabaseManager mDbManager;

    public MapDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mLocaleManager = localeManager;
        mDbManager = dbManager;
    }

    @Override
    public QMMap init(long recordId) {
        return first("SELECT * FROM Maps WHERE _id = ?", String.valueOf(recordId));
    }

    @Override
    public QMMap init(String mapId) {
        return first("SELECT * FROM Maps WHERE objectId = ?", mapId);
    }

    @Override
    public QMMap init(Cursor cursor) {
        return new QMMap(mQMContext, mDbManager, cursor);
    }

    @Override
    public String getMapIdByRecordId(long recordId) {
        QMMap map = init(recordId);
        String mapId = map.exists() ? map.getMapId() : "";
        map.invalidate();
        return mapId;
    }

    @Override
    public Cursor getListingData() {
        return mDbManager.query("SELECT * FROM Maps ORDER BY name");
    }

    private QMMap first(String sql, String arg) {
        Cursor cursor = mDbManager.query(sql, arg);
        cursor.moveToFirst();
        QMMap map = init(cursor);
        cursor.close();
        return map;
    }
}
