/*
 * Agenda component: setup builds the event DAO. The main and detail fragment factories return the
 * events list and the event details screen, and the detail intent opens the shared details
 * activity for this component.
 */
package com.dralatix.conference.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.events.view.details.EventDetailsFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's sessions (the agenda).
 */
public class QMEventsComponent extends QMComponentBase {

    private EventDAO mEventDAO;

    public QMEventsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Events";
    }

    @Override
    public void setup(Context context) {
        // Must run before getEventDAO is used; until then the DAO field is null.
        mEventDAO = new EventDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public EventDAO getEventDAO() {
        return mEventDAO;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        // The bundle is ignored; EventsListFragment builds its own EventDAOImpl rather than using
        // this component's DAO.
        return new EventsListFragment();
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject obj) {
        // Returns a new details fragment on each call; neither context nor obj is handed to it
        // here, so the fragment must get its event some other way.
        return new EventDetailsFragment();
    }

    /**
     * The event's detail screen; callers add the event's row id under "ID".
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }
}
