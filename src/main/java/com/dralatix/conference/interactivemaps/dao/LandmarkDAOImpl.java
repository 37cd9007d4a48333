/*
 * Loads landmarks from the Landmarks table and answers queries that go through LandmarkObjects and
 * AttendeeSeats. LandmarkObjects ties a landmark's objectId to an object id and the name of the
 * component that owns it.
 */
package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

import java.util.List;
import java.util.Map;

/**
 * LandmarkDAO over the Landmarks, LandmarkObjects and AttendeeSeats tables.
 */
public class LandmarkDAOImpl extends QMDAOBase<QMLandmark> implements LandmarkDAO {

    public LandmarkDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "Landmarks");
    }

    @Override
    public QMLandmark init(Cursor cursor) {
        return new QMLandmark(mQMContext, mDBManager, cursor);
    }

    @Override
    public QMLandmark getFirstLandmarkForObject(String componentName, String objectId,
                                                Map<String, LandmarkObjectBaseDAO> landmarkMap) {
        // A component with no DAO in the map, such as one not configured for the event, gets null
        // without any query being run.
        if (!landmarkMap.containsKey(componentName)) {
            return null;
        }
        // When an object is linked to several landmarks, ordering by _id picks the one with the
        // lowest row. exists() turns no match into null.
        QMLandmark landmark = first("SELECT l.* FROM Landmarks l JOIN LandmarkObjects o ON o.landmarkId = l.objectId"
                + " WHERE o.componentName = ? AND o.objectId = ? ORDER BY l._id LIMIT 1", componentName, objectId);
        return landmark.exists() ? landmark : null;
    }

    @Override
    public Cursor getLandmarkAssociatedWithAttendeeEvent(String attendeeId, String eventId) {
        // landmarkId is selected first so callers can read it as column 0.
        return mDBManager.query("SELECT landmarkId, _id FROM AttendeeSeats WHERE attendeeId = ? AND eventId = ?",
                attendeeId, eventId);
    }

    @Override
    public List<QMLandmark> getMapLandmarks(String mapId) {
        Cursor cursor = mDBManager.query("SELECT * FROM Landmarks WHERE mapId = ? ORDER BY _id", mapId);
        List<QMLandmark> landmarks = convertToList(cursor);
        // The list is fully built before this point, so closing here leaves the caller nothing to
        // close.
        cursor.close();
        return landmarks;
    }

    @Override
    public Cursor getObjectsLinkedToLandmark(String landmarkId) {
        // The events' title is renamed to name so both halves share the column that ORDER BY sorts
        // on, and the resulting _id column suits a CursorAdapter. UNION ALL keeps duplicates, so
        // an object linked twice to one landmark is listed twice. The arguments fill the four
        // placeholders in order.
        return mDBManager.query("SELECT e._id, o.componentName, e.title AS name FROM LandmarkObjects o"
                        + " JOIN events e ON e.objectId = o.objectId WHERE o.componentName = ? AND o.landmarkId = ?"
                        + " UNION ALL SELECT x._id, o.componentName, x.name FROM LandmarkObjects o"
                        + " JOIN Exhibitors x ON x.objectId = o.objectId WHERE o.componentName = ? AND o.landmarkId = ?"
                        + " ORDER BY name",
                QMEventsComponent.getComponentName(), landmarkId, QMExhibitorsComponent.getComponentName(), landmarkId);
    }
}
