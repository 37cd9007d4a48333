/*
 * Reads venues from the "venues" table through the DAO base, and builds the location label an
 * event shows from its room and its venue's name.
 */
package com.dralatix.conference.venues.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDAOBase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleManager;

/**
 * VenueDAO over the event app's database; an event names its venue by the venue's objectId. The
 * locale manager is not used.
 */
public class VenueDAOImpl extends QMDAOBase<QMVenue> implements VenueDAO {

    public VenueDAOImpl(QMContext qmContext, QMLocaleManager localeManager, QMDatabaseManager dbManager) {
        super(qmContext, dbManager, "venues");
    }

    @Override
    public QMVenue init(Cursor cursor) {
        return new QMVenue(mQMContext, mDBManager, cursor);
    }

    @Override
    public String getEventLocationWithVenue(QMEvent event) {
        String venueName = null;
        if (!TextUtils.isEmpty(event.getVenueId())) {
            // Looked up by objectId only when the event names a venue; with no matching row the
            // name stays null.
            Cursor cursor = mDBManager.query("SELECT name FROM venues WHERE objectId = ?", event.getVenueId());
            if (cursor.moveToFirst()) {
                venueName = cursor.getString(0);
            }
            cursor.close();
        }
        String room = event.getRoom();
        // With room "Hall A" and venue "Center" the result is "Hall A, Center"; room only gives
        // "Hall A", venue only "Center", neither "".
        if (TextUtils.isEmpty(room)) {
            return TextUtils.isEmpty(venueName) ? "" : venueName;
        }
        return TextUtils.isEmpty(venueName) ? room : room + ", " + venueName;
    }
}
