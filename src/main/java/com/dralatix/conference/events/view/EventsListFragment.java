/*
 * Event list screen shared by several components. initUI builds its own event DAO and picks a
 * cursor by the hosting component's type: My Schedule, What's On Now, a track id extra, or all
 * events. It binds that cursor through an events cursor adapter to a sticky-header list with a
 * localized empty view. The fragment registers on the event bus in initUI and unregisters in
 * onDestroyView, where it also drops the adapter's cursor; onMyScheduleChanged re-queries in
 * between.
 */
package com.dralatix.conference.events.view;

import android.database.Cursor;
import android.widget.TextView;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.EventsWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.quickstart.localization.L;
import com.squareup.otto.Subscribe;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The events component's main screen: every event, under a header for its date. My Schedule's
 * and What's On Now's screens show their events here.
 */
public class EventsListFragment extends QMFragment {

    /**
     * Protected, with createAdapter overridable, so subclasses can supply another adapter;
     * onMyScheduleChanged and onDestroyView swap its cursor.
     */
    protected QMWidgetCursorAdapter<QMEvent> mAdapter;
    /**
     * Kept so onMyScheduleChanged can re-run the query.
     */
    private EventDAO mEventDAO;

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_event_list_fragment;
    }

    @Override
    protected void initUI() {
        EventDAO eventDAO = new EventDAOImpl(qmContext, qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mEventDAO = eventDAO;
        mAdapter = createAdapter(eventDAO);
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setAdapter(mAdapter);
        TextView empty = (TextView) mView.findViewById(R.id.empty_text);
        empty.setText(localer.getString(L.LABEL_NO_EVENTS_AVAILABLE_NOW));
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setEmptyView(empty);
        // Registered last, after mAdapter is set, because a bus event calls onMyScheduleChanged,
        // which uses mAdapter.
        QMEventBus.getInstance().register(this);
    }

    protected QMWidgetCursorAdapter<QMEvent> createAdapter(EventDAO eventDAO) {
        // Rows hosted by What's On Now use the WHATS_ON view type; every other host uses LIST.
        return new EventsWidgetCursorAdapter(mContext, getEvents(eventDAO), qmQuickEvent, styleSheet, eventDAO,
                qmComponent instanceof QMWhatsOnNowComponent ? QMEventWidget.EventWidgetViewType.WHATS_ON
                        : QMEventWidget.EventWidgetViewType.LIST);
    }

    /**
     * Every event, or My Schedule's, or those on now, or in a track's detail those of the track
     * with row id "ID" (-100: every event).
     */
    private Cursor getEvents(EventDAO eventDAO) {
        // -100 marks a missing extra. The component checks run first, so a track id is ignored
        // when the host is My Schedule or What's On Now.
        long track = getActivity().getIntent().getLongExtra("ID", -100);
        return qmComponent instanceof QMMyScheduleComponent ? eventDAO.getMyScheduleListingData()
                : qmComponent instanceof QMWhatsOnNowComponent ? eventDAO.getEventsOnNow()
                : track != -100 ? eventDAO.getEventsByTrack(track) : eventDAO.getListingData();
    }

    /**
     * An event taken off My Schedule leaves My Schedule's list.
     */
    @Subscribe
    public void onMyScheduleChanged(QMMyScheduleComponent myScheduleComponent) {
        // Compares by identity, so only the component instance hosting this fragment triggers a
        // refresh.
        if (myScheduleComponent == qmComponent) {
            // Re-runs the same query choice as initUI and hands the new cursor to the adapter.
            mAdapter.changeCursor(getEvents(mEventDAO));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before the cursor is set to null, so no bus event reaches the adapter after
        // its cursor is gone.
        QMEventBus.getInstance().unregister(this);
        mAdapter.changeCursor(null);
    }
}
