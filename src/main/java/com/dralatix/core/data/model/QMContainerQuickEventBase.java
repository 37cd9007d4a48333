package com.dralatix.core.data.model;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.utility.DateTimeExtensions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A snap event (an event app a container offers) as the platform lists it: its app id, name,
 * location, description, thumbnail URL, status and start and end dates.
 */
public abstract class QMContainerQuickEventBase extends QMObject {

    /**
     * The columns the platform's event list gives, in the tables of both snap event models.
     */
    public static final String[] COLUMNS = {"appId", "name", "location", "description", "thumbnailUrl", "status", "startDate", "endDate"};

    protected QMContainerQuickEventBase(QMContext qmContext, QMDatabaseManager dbManager, Cursor cursor) {
        super(qmContext, dbManager, cursor);
    }

    public String getAppId() {
        return getString("appId");
    }

    public String getName() {
        return getString("name");
    }

    public String getLocation() {
        return getString("location");
    }

    public String getDescription() {
        return getString("description");
    }

    public String getThumbnailUrl() {
        return getString("thumbnailUrl");
    }

    public String getStatus() {
        return getString("status");
    }

    /**
     * The start date, and the end date after " - " when it differs, in the locale's medium form.
     */
    public String getMergedDate(Locale locale) {
        DateFormat stored = new SimpleDateFormat(DateTimeExtensions.STORED_DATE, Locale.US);
        DateFormat shown = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        try {
            String start = shown.format(stored.parse(getString("startDate")));
            String end = shown.format(stored.parse(getString("endDate")));
            return start.equals(end) ? start : start + " - " + end;
        } catch (ParseException e) {
            return "";
        }
    }
}
