/*
 * Reads the Exhibitors table, wrapping each cursor row in a QMExhibitor. It also answers the map
 * search for exhibitors placed on a given map.
 */
package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * ExhibitorDAO over the Exhibitors table; exhibitors are linked to landmarks through
 * LandmarkObjects.
 */
public class ExhibitorDAOImpl extends QMDAOBase<QMExhibitor> implements ExhibitorDAO {

    public ExhibitorDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "Exhibitors");
    }

    @Override
    public QMExhibitor init(Cursor cursor) {
        return new QMExhibitor(mQMContext, mDBManager, cursor);
    }

    @Override
    public Cursor getNearbyObjectsToLandmarkFilteredBy(String query, String mapId) {
        // Keeps exhibitors whose name contains the query and that have a LandmarkObjects row,
        // under the Exhibitors component name, pointing at a landmark on this map. An empty query
        // becomes "%%", so every linked exhibitor with a name is listed, sorted by name.
        return mDBManager.query("SELECT * FROM Exhibitors WHERE name LIKE ? AND objectId IN"
                        + " (SELECT o.objectId FROM LandmarkObjects o JOIN Landmarks l ON l.objectId = o.landmarkId"
                        + " WHERE o.componentName = ? AND l.mapId = ?) ORDER BY name",
                "%" + query + "%", QMExhibitorsComponent.getComponentName(), mapId);
    }
}
