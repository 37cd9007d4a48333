/*
 * Loads the event named by the activity's "ID" extra into the details screen and builds its detail
 * helper from the events component. The options menu then uses that event's object id to decide
 * whether to add a Join In button.
 */
package com.dralatix.conference.events.view.details;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.joinin.QMJoinInComponent;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The event (session) detail: the event of the "ID" extra, shown through
 * EventDetailViewFragmentHelper; its menu offers Join In when the event has a live poll.
 */
public class EventDetailsFragment extends QMDetailsViewFragment {

    @Override
    protected void initData() {
        QMEventsComponent eventsComponent = (QMEventsComponent) qmComponent;
        // The row id comes from the launching intent and is 0 when the extra is absent.
        // onCreateOptionsMenu reads this object's id, so it has to be set here first.
        mDetailObject = eventsComponent.getEventDAO().init(getActivity().getIntent().getLongExtra("ID", 0));
        mDetailViewFragmentHelper = new EventDetailViewFragmentHelper(qmQuickEvent, eventsComponent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        QMJoinInComponent joinIn = (QMJoinInComponent) getQMComponentByName(QMJoinInComponent.getComponentName());
        // The lookup is null when the event has no Join In component.
        if (joinIn != null && joinIn.isComponentEnabledForEvent(mDetailObject.getObjectId())) {
            // setIntent makes a tap launch the Join In detail directly. SHOW_AS_ACTION_ALWAYS
            // keeps the button in the action bar rather than the overflow.
            menu.add(joinIn.getTitle()).setIntent(joinIn.getDetailIntent(mContext, mDetailObject))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }
}
