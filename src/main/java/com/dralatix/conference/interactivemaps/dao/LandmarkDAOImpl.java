package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * LandmarkDAO over the Landmarks, LandmarkObjects and AttendeeSeats tables.
 */
public class LandmarkDAOImpl implements LandmarkDAO {

    private final QMContext mQMContext;
    private final QMLocaleManager mLocaleManager;
    private final QMDatabaseManager mDbManager;

    public LandmarkDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        mQMContext = qmContext;
        mLocaleManager = localeManager;
        mDbManager = dbManager;
    }

    @Override
    public QMLandmark init(long recordId) {
        return first("SELECT * FROM Landmarks WHERE _id = ?", String.valueOf(recordId));
    }

    @Override
    public QMLandmark init(String landmarkId) {
        return first("SELECT * FROM Landmarks WHERE objectId = ?", landmarkId);
    }

    @Override
    public QMLandmark getFirstLandmarkForObject(String componentName, String objectId,
                                                Map<String, LandmarkObjectBaseDAO> landmarkMap) {
        if (!landmarkMap.containsKey(componentName)) {
            return null;
        }
        QMLandmark landmark = first("SELECT l.* FROM Landmarks l JOIN LandmarkObjects o ON o.landmarkId = l.objectId"
                + " WHERE o.componentName = ? AND o.objectId = ? ORDER BY l._id LIMIT 1", componentName, objectId);
        return landmark.exists() ? landmark : null;
    }

    @Override
    public Cursor getLandmarkAssociatedWithAttendeeEvent(String attendeeId, String eventId) {
        Cursor cursor = mDbManager.query("SELECT landmarkId, _id FROM AttendeeSeats WHERE attendeeId = ? AND eventId = ?",
                attendeeId, eventId);
        cursor.moveToFirst();
        return cursor;
    }

    @Override
    public List<QMLandmark> getMapLandmarks(String mapId) {
        List<QMLandmark> landmarks = new ArrayList<>();
        Cursor cursor = mDbManager.query("SELECT * FROM Landmarks WHERE mapId = ? ORDER BY _id", mapId);
        while (cursor.moveToNext()) {
            landmarks.add(new QMLandmark(mQMContext, mDbManager, cursor));
        }
        cursor.close();
        return landmarks;
    }

    @Override
    public Cursor getObjectsLinkedToLandmark(String landmarkId) {
        return mDbManager.query("SELECT e._id, o.componentName, e.title AS name FROM LandmarkObjects o"
                        + " JOIN events e ON e.objectId = o.objectId WHERE o.componentName = ? AND o.landmarkId = ?"
                        + " UNION ALL SELECT x._id, o.componentName, x.name FROM LandmarkObjects o"
                        + " JOIN Exhibitors x ON x.objectId = o.objectId WHERE o.componentName = ? AND o.landmarkId = ?"
                        + " ORDER BY name",
                QMEventsComponent.getComponentName(), landmarkId, QMExhibitorsComponent.getComponentName(), landmarkId);
    }

    private QMLandmark first(String sql, String... args) {
        Cursor cursor = mDbManager.query(sql, args);
        cursor.moveToFirst();
        QMLandmark landmark = new QMLandmark(mQMContext, mDbManager, cursor);
        cursor.close();
        return landmark;
    }
}
