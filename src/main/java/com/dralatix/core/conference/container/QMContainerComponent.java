/*
 * Holds the container app's two event DAOs and fetches its event list from the platform. setup
 * creates both DAOs over the same database manager, so their getters return null until it has run.
 * getEvents calls the platform on a new thread and reports through the callback, and the main
 * fragment is the find-events screen.
 */
package com.dralatix.core.conference.container;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.core.dagger.Injector;
import com.dralatix.core.data.dao.ContainerQuickEventDAO;
import com.dralatix.core.data.dao.ContainerQuickEventDAOImpl;
import com.dralatix.core.data.dao.MyContainerQuickEventDAO;
import com.dralatix.core.data.dao.MyContainerQuickEventDAOImpl;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.ContainerFindEventsFragment;

import org.json.JSONObject;

/**
 * The container's snap events: those the platform offers and those this device downloaded. Its
 * main fragment lists them.
 */
public class QMContainerComponent extends QMComponentBase {

    private ContainerQuickEventDAO mSnapEventDAO;

    private MyContainerQuickEventDAO mMySnapEventDAO;

    public QMContainerComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Container";
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent event = getQMQuickEvent();
        mSnapEventDAO = new ContainerQuickEventDAOImpl(event.getQMContext(), event.getQMLocaleAccessor(), getDatabaseManager());
        mMySnapEventDAO = new MyContainerQuickEventDAOImpl(event.getQMContext(), event.getQMLocaleAccessor(), getDatabaseManager());
    }

    public ContainerQuickEventDAO getSnapEventDAO() {
        return mSnapEventDAO;
    }

    public MyContainerQuickEventDAO getMySnapEventDAO() {
        return mMySnapEventDAO;
    }

    /**
     * Asks the platform for the container's event list off the calling thread; done gets the
     * platform's answer, or the exception that ended the call.
     */
    public void getEvents(final QMCallback<JSONObject> done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path puts this app's id between /containers/ and /events, e.g. id abc
                    // gives /containers/abc/events. done runs on the worker thread, so a callback
                    // that touches views must post to the UI thread itself.
                    done.done(PlatformRequest.get(getQMQuickEvent(), "/containers/" + getQMQuickEvent().getAppId() + "/events"), null);
                } catch (Exception e) {
                    // A throw from done inside the try also lands here, so done is then called a
                    // second time, with that exception.
                    done.done(null, e);
                }
            }
        }).start();
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return ContainerFindEventsFragment.newInstance();
    }
}
