package com.dralatix.conference.venues;

import android.content.Context;

import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference.venues.dao.VenueDAOImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's venues.
 */
public class QMVenuesComponent extends QMComponentBase {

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
}
