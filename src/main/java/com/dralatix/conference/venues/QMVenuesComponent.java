package com.dralatix.conference.venues;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference.venues.dao.VenueDAOImpl;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsComponent;
import com.dralatix.qmactivity.detailwidget.QMObjectsListFragment;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMVenueWidget;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

/**
 * The event's venues: its main view lists them by name, a venue's detail is the shared detail
 * screen (its name and address).
 */
public class QMVenuesComponent extends QMComponentBase implements QMObjectDetailsComponent, QMObjectsListFragment.Component {

    private VenueDAO mVenueDAO;

    public QMVenuesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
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
    public QMFragment getMainFragment(Bundle bundle) {
        return new QMObjectsListFragment();
    }

    @Override
    public ArrayList<QMVenue> getListObjects() {
        return mVenueDAO.getVenues();
    }

    @Override
    public QMSmartTextBlockWidget getRowWidget(Context context, QMObject object) {
        return new QMVenueWidget(context, getQMQuickEvent().getQMContext(), getQMQuickEvent().getStyleSheet(), null, (QMVenue) object, "");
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
        return ((QMVenue) object).getFullAddress();
    }
}
