package com.dralatix.conference.whatsonnow;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The sessions on now. Event rows are handed this component, when the event app has it.
 */
public class QMWhatsOnNowComponent extends QMComponentBase {

    public QMWhatsOnNowComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "What's On Now";
    }

    /**
     * The events on now, in the events list.
     */
    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new EventsListFragment();
    }
}
