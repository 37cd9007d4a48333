/*
 * Attendees component: setup builds the attendee DAO from the event's context, locale accessor and
 * database manager. The other members hand that DAO to the list screen, or use it to load one
 * attendee for the shared details activity. The detail name and text cast the object to
 * QMAttendee, so only attendees may be passed to them.
 */
package com.dralatix.conference.attendees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.attendees.view.AttendeesListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.event.QMListItem;

import java.util.ArrayList;

/**
 * The event's attendees. Its configured list items are the profile fields, each named after an
 * AttendeeDetailsAttributeTitle, with the AttendeeDetailsAttribute fields. An attendee's detail is the
 * shared detail screen: their full name over their bio.
 */
public class QMAttendeesComponent extends QMComponentBase implements QMObjectDetailsComponent {

    private AttendeeDAO mAttendeeDAO;

    public QMAttendeesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Attendees";
    }

    @Override
    public void setup(Context context) {
        // Must run before getQPAttendeeDAO or getDetailObject is used; until then the DAO field is
        // null.
        mAttendeeDAO = new AttendeeDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public AttendeeDAO getQPAttendeeDAO() {
        return mAttendeeDAO;
    }

    public ArrayList<QMListItem> getComponentGeneralListItems() {
        return getListItems();
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        // Passes this component along with the object to the shared details activity's intent
        // builder.
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMObject getDetailObject(long id) {
        // Looks the attendee up by its row id through the DAO.
        return mAttendeeDAO.init(id);
    }

    @Override
    public String getDetailName(QMObject object) {
        // Throws ClassCastException for any object that is not a QMAttendee; the same holds in
        // getDetailText.
        return ((QMAttendee) object).getFullName();
    }

    @Override
    public String getDetailText(QMObject object) {
        return ((QMAttendee) object).getBio();
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        // Returns a new list fragment on each call; the bundle is ignored.
        return new AttendeesListFragment();
    }
}
