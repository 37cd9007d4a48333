package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * ExhibitorDAO over the Exhibitors table; exhibitors are linked to landmarks through
 * LandmarkObjects.
 */
public class ExhibitorDAOImpl implements ExhibitorDAO {

    private final QMContext mQMContext;
    private final QMLocaleManager mLocaleManager;
    private final QMDatabaseManager mDbManager;

    public ExhibitorDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mLocaleManager = localeManager;
        mDbManager = dbManager;
    }

    @Override
    public QMExhibitor init(long recordId) {
        Cursor cursor = mDbManager.query("SELECT * FROM Exhibitors WHERE _id = ?", String.valueOf(recordId));
        cursor.moveToFirst();
        QMExhibitor exhibitor = init(cursor);
        cursor.close();
        return exhibitor;
    }

    @Override
    public QMExhibitor init(Cursor cursor) {
        return new QMExhibitor(mQMContext, mDbManager, cursor);
    }

    @Override
    public Cursor getNearbyObjectsToLandmarkFilteredBy(String query, String mapId) {
        return mDbManager.query("SELECT * FROM Exhibitors WHERE name LIKE ? AND objectId IN"
                        + " (SELECT o.objectId FROM LandmarkObjects o JOIN Landmarks l ON l.objectId = o.landmarkId"
                        + " WHERE o.componentName = ? AND l.mapId = ?) ORDER BY name",
                "%" + query + "%", QMExhibitorsComponent.getComponentName(), mapId);
    }
}
