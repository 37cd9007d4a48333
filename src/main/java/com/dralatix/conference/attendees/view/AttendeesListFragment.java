/*
 * Attendees list screen: initUI gets the attendee DAO from the attendees component, which it finds
 * by name. It reads every published attendee into a list and hands that list to a sticky-header
 * list adapter.
 */
package com.dralatix.conference.attendees.view;

import android.database.Cursor;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.ContactExchangeWidgetListAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The attendees component's main view: the published attendees under a header per last-name
 * initial; a row opens the attendee.
 */
public class AttendeesListFragment extends QMFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.attendees_list_fragment;
    }

    @Override
    protected void initUI() {
        AttendeeDAO attendeeDAO = ((QMAttendeesComponent) getQMComponentByName(QMAttendeesComponent.getComponentName())).getQPAttendeeDAO();
        // "" as the name filter matches every published attendee.
        Cursor cursor = attendeeDAO.getListingData("");
        ArrayList<QMAttendee> attendees = attendeeDAO.convertToList(cursor);
        // Closed right after conversion; the adapter receives the list, not the cursor.
        cursor.close();
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setAdapter(
                new ContactExchangeWidgetListAdapter(qmQuickEvent, mContext, 0, 0, attendees, styleSheet));
    }
}
