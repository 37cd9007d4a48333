package com.dralatix.conference.attendees;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.view.AttendeesListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.event.QMListItem;

import java.util.ArrayList;

/**
 * The event's attendees. Its configured list items are the profile fields, each named after an
 * AttendeeDetailsAttributeTitle, with the AttendeeDetailsAttribute fields.
 */
public class QMAttendeesComponent extends QMComponentBase {

    private AttendeeDAO mAttendeeDAO;

    public QMAttendeesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Attendees";
    }

    @Override
    public void setup(Context context) {
        mAttendeeDAO = new AttendeeDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public AttendeeDAO getQPAttendeeDAO() {
        return mAttendeeDAO;
    }

    public ArrayList<QMListItem> getComponentGeneralListItems() {
        return getListItems();
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new AttendeesListFragment();
    }
}
