package com.dralatix.conference.core.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user of an event app: the attendee id and whether they are logged in, kept in the event's
 * preferences.
 */
public class QMUserManager {

    private static final String ATTENDEE_ID = "attendeeId";

    private static final String LOGGED_IN = "loggedIn";

    private final SharedPreferences mPreferences;

    public QMUserManager(Context context, String appId) {
        mPreferences = context.getSharedPreferences("qm_user_" + appId, Context.MODE_PRIVATE);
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
     * Forgets the user.
     */
    public void reset() {
        mPreferences.edit().clear().apply();
    }
}
