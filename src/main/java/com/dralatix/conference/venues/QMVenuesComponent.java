/*
 * Lists venues from the base list component's query and serves their details. setup creates the
 * venue DAO that the row widgets and getDetailObject both use, so it must run before rows or
 * details are built. The detail name and text cast the object to QMVenue, so they expect objects
 * from getDetailObject.
 */
package com.dralatix.conference.venues;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference.venues.dao.VenueDAOImpl;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsComponent;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMVenueWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMRowListComponent;

/**
 * The event's venues: its main view lists them by name, a venue's detail is the shared detail
 * screen (its name and address).
 */
public class QMVenuesComponent extends QMRowListComponent implements QMObjectDetailsComponent {

    private VenueDAO mVenueDAO;

    public QMVenuesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        // Rows come from this query; COLLATE NOCASE sorts "alpha" before "Beta".
        super(context, qmQuickEvent, injector, "SELECT * FROM venues ORDER BY name COLLATE NOCASE");
    }

    public static String getComponentName() {
        return "Venues";
    }

    @Override
    public void setup(Context context) {
        mVenueDAO = new VenueDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public VenueDAO getVenueDAO() {
        return mVenueDAO;
    }

    @Override
    protected QMVenueWidget getRowWidget(Context context, QMQuickEvent e, Cursor row) {
        // The DAO wraps each row cursor into a QMVenue for its widget.
        return new QMVenueWidget(context, e.getQMContext(), e.getStyleSheet(), null, mVenueDAO.init(row), "");
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMObject getDetailObject(long id) {
        return mVenueDAO.init(id);
    }

    @Override
    public String getDetailName(QMObject object) {
        return ((QMVenue) object).getName();
    }

    @Override
    public String getDetailText(QMObject object) {
        // The detail text is the venue's street line, then its city, state and country.
        return ((QMVenue) object).getFullAddress();
    }
}
