package com.dralatix.core.data.dao;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.model.QMContainerQuickEvent;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Reads and stores the container's snap events. Cursors have the containerQuickEvents table's
 * columns, with _id; they are ordered by start date and name.
 */
public interface ContainerQuickEventDAO {

    QMContainerQuickEvent init(long id);

    QMContainerQuickEvent init(String appId);

    Cursor getListingData();

    /**
     * The events whose name contains the filter.
     */
    Cursor getSnapEventsFilterByName(String filter);

    /**
     * The cursor's events, each month of start dates led by a Header titled with it.
     */
    ArrayList<Object> convertToMixedObjectList(Cursor cursor);

    /**
     * Replaces the stored events with the platform's list; returns them.
     */
    ArrayList<QMContainerQuickEvent> saveSnapEvents(JSONArray events);

    QMContext getQMContext();
}
