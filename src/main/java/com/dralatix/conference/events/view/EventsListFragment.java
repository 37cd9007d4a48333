package com.dralatix.conference.events.view;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.EventsWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The events component's main screen: every event, under a header for its date.
 */
public class EventsListFragment extends QMFragment {

    protected QMWidgetCursorAdapter<QMEvent> mAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_event_list_fragment;
    }

    @Override
    protected void initUI() {
        EventDAO eventDAO = new EventDAOImpl(qmContext, qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mAdapter = createAdapter(eventDAO);
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setAdapter(mAdapter);
    }

    /**
     * Every event, or in a track's detail those of the track with row id "ID" (-100: every event).
     */
    protected QMWidgetCursorAdapter<QMEvent> createAdapter(EventDAO eventDAO) {
        long track = getActivity().getIntent().getLongExtra("ID", -100);
        return new EventsWidgetCursorAdapter(mContext, track == -100 ? eventDAO.getListingData() : eventDAO.getEventsByTrack(track),
                qmQuickEvent, styleSheet, eventDAO, QMEventWidget.EventWidgetViewType.LIST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.changeCursor(null);
    }
}
