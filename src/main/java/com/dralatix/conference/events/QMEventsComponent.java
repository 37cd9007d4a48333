package com.dralatix.conference.events;

import android.content.Context;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.core.dagger.Injector;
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
        mEventDAO = new EventDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public EventDAO getEventDAO() {
        return mEventDAO;
    }
}
