package com.dralatix.quickstart.configuration;

import com.dralatix.quickstart.localization.L;

/**
 * Holds the container's event and the event that is open now.
 */
public class QMMultiEventManager {

    private final QMQuickEvent mContainerQuickEvent;

    private QMQuickEvent mCurrentQuickEvent;

    public QMMultiEventManager(QMQuickEvent containerQuickEvent) {
        mContainerQuickEvent = containerQuickEvent;
    }

    public QMQuickEvent getContainerQuickEvent() {
        return mContainerQuickEvent;
    }

    public String getContainerAppId() {
        return mContainerQuickEvent.getAppId();
    }

    /**
     * Null while no event is open.
     */
    public QMQuickEvent getCurrentQuickEvent() {
        return mCurrentQuickEvent;
    }

    /**
     * Opens the event: its texts answer L.getString from now on.
     */
    public void setCurrentQuickEvent(QMQuickEvent quickEvent) {
        mCurrentQuickEvent = quickEvent;
        L.setLocaler(quickEvent.getLocaler());
    }
}
