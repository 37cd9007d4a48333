package com.dralatix.conference.venues.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.utility.TextUtility;

/**
 * A venue of the event, with its address: a row of the venues table.
 */
public class QMVenue extends QMObject {

    public static final String TABLE_NAME = "venues";

    public QMVenue(QMContext qmContext, QMDatabaseManager dbManager) {
        super(qmContext, dbManager);
    }

    public QMVenue(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getName() {
        return getString("name");
    }

    public String getAddress() {
        return getString("address");
    }

    public String getCity() {
        return getString("city");
    }

    public String getState() {
        return getString("state");
    }

    public String getCountry() {
        return getString("country");
    }

    /**
     * The address, then on the next line the city, state and country that are set, joined by ", ".
     */
    public String getFullAddress() {
        String line = "";
        for (String part : new String[]{getCity(), getState(), getCountry()}) {
            line += TextUtils.isEmpty(part) ? "" : (line.isEmpty() ? "" : ", ") + part;
        }
        return TextUtility.formatAddress(getAddress(), line, null);
    }
}
