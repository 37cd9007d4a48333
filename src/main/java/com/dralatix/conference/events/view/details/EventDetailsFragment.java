package com.dralatix.conference.events.view.details;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The event (session) detail: the event of the "ID" extra, shown through
 * EventDetailViewFragmentHelper.
 */
public class EventDetailsFragment extends QMDetailsViewFragment {

    @Override
    protected void initData() {
        QMEventsComponent eventsComponent = (QMEventsComponent) qmComponent;
        mDetailObject = eventsComponent.getEventDAO().init(getActivity().getIntent().getLongExtra("ID", 0));
        mDetailViewFragmentHelper = new EventDetailViewFragmentHelper(qmQuickEvent, eventsComponent);
    }
}
