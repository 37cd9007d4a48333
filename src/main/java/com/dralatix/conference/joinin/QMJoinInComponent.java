/*
 * Sets up a component that opens live polls in a web activity; its main, search and
 * detail-fragment entry points only log a warning and return null. setup creates the live poll
 * DAO, which isComponentEnabledForEvent depends on, so setup or setLivePollDAO must run before it.
 * The base URL, login path and poll path are read from configuration fields by key.
 * getEventDetailInfo builds an HTML summary of an event, including its venue location when the
 * venues component is present.
 */
package com.dralatix.conference.joinin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.joinin.dao.LivePollDAO;
import com.dralatix.conference.joinin.dao.LivePollDAOImpl;
import com.dralatix.conference.joinin.view.QMJoinInWebActivity;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.DateTimeExtensions;

public class QMJoinInComponent extends QMComponentBase {
    /**
     * Stays null until setup or setLivePollDAO assigns it.
     */
    private LivePollDAO mLivePollDAO = null;
    /**
     * These are the field keys read through getField by the URL and path getters.
     */
    public static final String LUMI_BASE_URL  = "baseUrl";
    public static final String LUMI_LOGIN_PATH  = "loginPath";
    public static final String LUMI_POLL_PATH  = "pollPath";

    public QMJoinInComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
		super(context, qmQuickEvent, injector);
	}
	
	public static String getComponentName() {
		return "Join In";
	}
	
	@Override
	public void setup(Context context) {
        mLivePollDAO = new LivePollDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager(), getDatabaseManager());
	}
	
	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
	}
	
	@Override
	public void tearDown() {
	}
	
	@Override
	public void refresh() {			
	}

	@Override
	public void refresh(QMCallback callback) {
	}
	
	@Override
	public Intent getDetailIntent(Context activity, QMObject obj) {
		// The intent carries the component id, the localised title and the app id; obj is not
		// used.
		Intent detailDashboard = new Intent(activity, QMJoinInWebActivity.class);
		detailDashboard.putExtra("component_id", getComponentId());
		detailDashboard.putExtra("activity_title",getLocaler().getString(L.LABEL_LUMI_JOININ_TITLE));
        detailDashboard.putExtra("snapEventAppId", getQMQuickEvent().getAppId());

		return detailDashboard;
	}
	
	@Override
	public QMFragment getDetailFragment(Context context, QMObject obj) {
		QL.with(getQMQuickEvent().getQMContext(), this).w("Detail fragment for Lumi" +
				" is currently unsupported. Please use getDetailIntent() instead");
		return null;	
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		QL.with(getQMQuickEvent().getQMContext(), this).w("Detail fragment for Lumi" +
				" is currently unsupported. Please use getDetailIntent() instead");
		return null;
	}

	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		QL.with(getQMQuickEvent().getQMContext(), this).w("Detail fragment for Lumi" +
				" is currently unsupported. Please use getDetailIntent() instead");
		return null;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		QL.with(getQMQuickEvent().getQMContext(), this).w("Detail fragment for Lumi" +
				" is currently unsupported. Please use getDetailIntent() instead");
		return null;
	}

    public String getLumiBaseUrl() {
        return getField(LUMI_BASE_URL);
    }

    public String getLumiLoginPath() {
        return getField(LUMI_LOGIN_PATH);
    }

    public String getLumiPollPath() {
        return getField(LUMI_POLL_PATH);
    }

    public boolean isComponentEnabledForEvent(String eventId) {
        // Any row means the event has a poll, and zero rows gives false. The cursor is closed
        // before the method returns.
        Cursor livePolls = mLivePollDAO.getLivePollForEvent(eventId);
        boolean hasPolls = livePolls.getCount() != 0;
        livePolls.close();
        return hasPolls;
    }

    public LivePollDAO getLivePollDAO() {
        return mLivePollDAO;
    }

    /**
     * Protected so a subclass can swap in a different DAO.
     */
    protected void setLivePollDAO(LivePollDAO lpDAO) {
        mLivePollDAO = lpDAO;
    }

    public String getEventDetailInfo(Context context, QMObject obj) {

        // The venues component is optional; without it, the location is left out of the HTML.
        QMVenuesComponent qmVenuesComponent = (QMVenuesComponent) getQMQuickEvent().getQMComponentsByName().get(QMVenuesComponent.getComponentName());
        VenueDAO venueDAO = null;
        if (qmVenuesComponent != null) {
            venueDAO = qmVenuesComponent.getVenueDAO();
        }
        QMEventsComponent qmEventsComponent = (QMEventsComponent) getQMQuickEvent().getQMComponentsByName().get(QMEventsComponent.getComponentName());
        qmEventsComponent.getEventDAO();

        String detailInfoHTML = "";
        // obj must be a QMEvent, or the cast throws ClassCastException.
        detailInfoHTML += "<h3>" + ((QMEvent) obj).getTitle() + "</h3>";
        // The pattern gives the full weekday name, full month name, day of month and four-digit
        // year.
        detailInfoHTML += "<p>" + DateTimeExtensions.formatDateString(((QMEvent) obj).getEventDate(), "EEEE, MMMM d, yyyy");
        detailInfoHTML += "<br/>" + getEventTime(obj) + "<br/>";
        if (venueDAO != null) {
            detailInfoHTML += venueDAO.getEventLocationWithVenue((QMEvent) obj);
        }
        detailInfoHTML += "</p>";

        // The localised session message follows two line breaks, in its own paragraph.
        detailInfoHTML += "<br/><br/><p>" + getLocaler().getString(L.LABEL_LUMI_SESSION_MESSAGE) + "</p>";

        return detailInfoHTML;
    }

    private String getEventTime(QMObject item){
        String startTime = DateTimeExtensions.formatTime(((QMEvent)item).getStartTime());
        String endTime = DateTimeExtensions.formatTime(((QMEvent)item).getEndTime());

        // Joins the start and end times as formatted by formatTime, separated by " - ".
        return startTime + " - " + endTime;
    }
}
