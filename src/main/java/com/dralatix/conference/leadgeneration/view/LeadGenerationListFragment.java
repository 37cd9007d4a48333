package com.dralatix.conference.leadgeneration.view;

import android.database.Cursor;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.leadgeneration.QMLeadGenerationComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.adapter.LeadGenerationWidgetListAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The lead generation component's main view: the attendees the user has leads on, under a header
 * per last-name initial; a row opens the attendee, its note button the lead's note editor.
 */
public class LeadGenerationListFragment extends QMFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.attendees_list_fragment;
    }

    @Override
    protected void initUI() {
        Cursor cursor = ((QMLeadGenerationComponent) qmComponent).getMyLeadGenerationDAO()
                .getListingData(qmQuickEvent.getQMUserManager().getUserAttendeeId());
        ArrayList<QMAttendee> leads = ((QMAttendeesComponent) getQMComponentByName(QMAttendeesComponent.getComponentName()))
                .getQPAttendeeDAO().convertToList(cursor);
        cursor.close();
        ((StickyListHeadersListView) mView.findViewById(R.id.list)).setAdapter(
                new LeadGenerationWidgetListAdapter(qmQuickEvent, mContext, 0, 0, leads, styleSheet));
    }
}
