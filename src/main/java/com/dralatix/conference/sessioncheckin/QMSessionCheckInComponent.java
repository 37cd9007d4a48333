package com.dralatix.conference.sessioncheckin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.sessioncheckin.dao.MySessionCheckInDAO;
import com.dralatix.conference.sessioncheckin.dao.MySessionCheckInDAOImpl;
import com.dralatix.conference.sessioncheckin.model.QMMySessionCheckIn;
import com.dralatix.conference.sessioncheckin.view.SessionCheckInFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.codedLists.CodeType;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Session check-in: the user checks in to a session with its code. The "sync" field ("true")
 * sends codes to the platform instead of checking them locally; "codeType" is a CodeType name.
 * Its main screen is the check-in screen.
 */
public class QMSessionCheckInComponent extends QMComponentBase {

    private MySessionCheckInDAO mMySessionCheckInDAO;

    private EventDAO mEventDAO;

    public QMSessionCheckInComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Session Check In";
    }

    @Override
    public void setup(Context context) {
        mMySessionCheckInDAO = new MySessionCheckInDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
        mEventDAO = new EventDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public boolean isSync() {
        return TextUtility.parseString(getField("sync"), false);
    }

    /**
     * The configured code type; null when none or an unknown one is configured.
     */
    public CodeType getComponentCodeType() {
        for (CodeType codeType : CodeType.values()) {
            if (codeType.name().equals(getField("codeType"))) {
                return codeType;
            }
        }
        return null;
    }

    public MySessionCheckInDAO getMySessionCheckInDAO() {
        return mMySessionCheckInDAO;
    }

    public EventDAO getEventDAO() {
        return mEventDAO;
    }

    /**
     * Sends the code to the platform, off the calling thread; done gets the id of the event whose
     * check-in code it is, or an exception whose message is the text to show.
     */
    public void validateAndSendSessionCheckIn(final QMCallback<String> done, final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = PlatformRequest.post(getQMQuickEvent(), "/checkins", new JSONObject()
                            .put("appId", getQMQuickEvent().getAppId())
                            .put("attendeeId", getQMQuickEvent().getQMUserManager().getUserAttendeeId())
                            .put("code", code));
                    done.done(answer.getString("eventId"), null);
                } catch (Exception e) {
                    done.done(null, new Exception(getLocalizedErrorMessage(mContext, e.getMessage())));
                }
            }
        }).start();
    }

    /**
     * Replaces the user's check-ins in the database with those the platform has, off the calling
     * thread; done gets true, or false with the exception.
     */
    public void getSessionCheckIn(final QMCallback<Boolean> done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String attendeeId = getQMQuickEvent().getQMUserManager().getUserAttendeeId();
                    JSONArray eventIds = PlatformRequest.get(getQMQuickEvent(),
                            "/checkins/" + getQMQuickEvent().getAppId() + "/" + attendeeId).getJSONArray("eventIds");
                    getDatabaseManager().getDatabase().delete(QMMySessionCheckIn.TABLE_NAME, "attendeeId = ?", new String[]{attendeeId});
                    for (int i = 0; i < eventIds.length(); i++) {
                        QMMySessionCheckIn checkIn = mMySessionCheckInDAO.init();
                        checkIn.setMySessionCheckInId(eventIds.getString(i) + attendeeId);
                        checkIn.setEventObjectId(eventIds.getString(i));
                        checkIn.setAttendeeId(attendeeId);
                        checkIn.save();
                    }
                    done.done(true, null);
                } catch (Exception e) {
                    done.done(false, e);
                }
            }
        }).start();
    }

    /**
     * The text to show for a failed platform call with this message: a code the platform does
     * not know (its 404) is an invalid code, any other failure a connection error.
     */
    public String getLocalizedErrorMessage(Context context, String message) {
        return getLocaler().getString(message != null && message.startsWith("Platform answered 404")
                ? L.ALERT_INVALID_CODE : L.ALERT_CONNECTION_ERROR_MESSAGE);
    }

    /**
     * The picture shown while the user has no check-ins.
     */
    public Drawable getPlaceholderDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.image_session_checkin_placeholder);
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new SessionCheckInFragment();
    }
}
