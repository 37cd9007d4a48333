package com.dralatix.conference.quickmeetings;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.quickmeetings.view.details.QuickMeetingNewMeetingDetailsFragmentActivity;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Quick meetings: an attendee invites other attendees to a meeting. Its detail screen is the
 * new-meeting screen, which sends the meeting to the platform through createMeeting.
 */
public class QMQuickMeetingsComponent extends QMComponentBase {

    public QMQuickMeetingsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Quick Meetings";
    }

    /**
     * The new-meeting screen; given an attendee, its row id goes in "ID" and the attendee is the
     * first invitee.
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        Intent intent = new Intent(context, QuickMeetingNewMeetingDetailsFragmentActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("activity_title", getTitle());
        if (obj != null) {
            intent.putExtra("ID", obj.getId());
        }
        return intent;
    }

    /**
     * Sends the meeting to the platform off the calling thread; callback gets true once the platform
     * has stored it, else false with the exception. start and end are as the new-meeting screen
     * shows them ("MMMM d, yyyy" and the device's time format) and are sent as stored date-times.
     */
    public void createMeeting(final QMCallback<Boolean> callback, final String title, final String start, final String end,
            final String description, final String location, final String status, final List<String> attendeeIds,
            final String organizerId, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleDateFormat shown = new SimpleDateFormat("MMMM d, yyyy " + DateTimeExtensions.getCurrentTimeFormat(mContext));
                    SimpleDateFormat stored = new SimpleDateFormat(DateTimeExtensions.STORED_DATE + " " + DateTimeExtensions.STORED_TIME);
                    PlatformRequest.post(getQMQuickEvent(), "/meetings", new JSONObject()
                            .put("appId", getQMQuickEvent().getAppId())
                            .put("title", title)
                            .put("startTime", stored.format(shown.parse(start)))
                            .put("endTime", stored.format(shown.parse(end)))
                            .put("description", description)
                            .put("location", location)
                            .put("status", status)
                            .put("attendeeIds", new JSONArray(attendeeIds))
                            .put("organizerId", organizerId)
                            .put("meetingType", type));
                    callback.done(true, null);
                } catch (Exception e) {
                    callback.done(false, e);
                }
            }
        }).start();
    }
}
