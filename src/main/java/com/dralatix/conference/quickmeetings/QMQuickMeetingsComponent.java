package com.dralatix.conference.quickmeetings;

import android.content.Context;

import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Quick meetings: an attendee invites other attendees to a meeting.
 */
public class QMQuickMeetingsComponent extends QMComponentBase {

    public QMQuickMeetingsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Quick Meetings";
    }
}
