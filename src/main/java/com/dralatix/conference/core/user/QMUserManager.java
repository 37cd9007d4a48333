package com.dralatix.conference.core.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The user of an event app: the attendee id and whether they are logged in, kept in the event's
 * preferences.
 */
public class QMUserManager {

    private static final String ATTENDEE_ID = "attendeeId";

    private static final String LOGGED_IN = "loggedIn";

    private final Context mContext;

    private final QMQuickEvent mQuickEvent;

    private final SharedPreferences mPreferences;

    public QMUserManager(Context context, QMQuickEvent quickEvent) {
        mContext = context;
        mQuickEvent = quickEvent;
        mPreferences = context.getSharedPreferences("qm_user_" + quickEvent.getAppId(), Context.MODE_PRIVATE);
    }

    public String getUserAttendeeId() {
        return mPreferences.getString(ATTENDEE_ID, "");
    }

    public void setUserAttendeeId(String attendeeId) {
        mPreferences.edit().putString(ATTENDEE_ID, attendeeId).apply();
    }

    public boolean getUserLoggedIn() {
        return mPreferences.getBoolean(LOGGED_IN, false);
    }

    public void setUserLoggedIn(boolean loggedIn) {
        mPreferences.edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /**
     * The event's logon component; null when it has none.
     */
    public QMLogonComponent getLogOnComponent() {
        return (QMLogonComponent) mQuickEvent.getQMComponentsByName().get(QMLogonComponent.getComponentName());
    }

    /**
     * The log-in screen's intent.
     */
    public Intent getLogOnView() {
        return getLogOnComponent().getMainViewIntent(mContext);
    }

    /**
     * Forgets the user.
     */
    public void reset() {
        mPreferences.edit().clear().apply();
    }
}
