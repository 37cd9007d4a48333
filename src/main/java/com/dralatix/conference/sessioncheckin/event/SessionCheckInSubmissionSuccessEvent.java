package com.dralatix.conference.sessioncheckin.event;

import android.content.Context;

/**
 * Posted on the event bus when the user checked in to a session.
 */
public class SessionCheckInSubmissionSuccessEvent {

    public final Context context;

    public SessionCheckInSubmissionSuccessEvent(Context context) {
        this.context = context;
    }
}
