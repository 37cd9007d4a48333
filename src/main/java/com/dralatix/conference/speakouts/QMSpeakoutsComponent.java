package com.dralatix.conference.speakouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAOImpl;
import com.dralatix.conference.social.QMContentReporter;
import com.dralatix.conference.speakouts.dao.SpeakOutDAO;
import com.dralatix.conference.speakouts.dao.SpeakOutDAOImpl;
import com.dralatix.conference.speakouts.view.SpeakOutsListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;

/**
 * Speak-outs: short messages attendees post to everyone, which users may report (flag). Its main
 * screen lists them; a speak-out's detail is its author's. It reports speak-outs to the platform.
 */
public class QMSpeakoutsComponent extends QMComponentBase implements QMContentReporter {

    /**
     * The kind under which flagged speak-outs are recorded.
     */
    public static final String CONTENT_TYPE = "SpeakOuts";

    private SpeakOutDAO mSpeakOutDAO;

    private MyFlaggedContentDAO mMyFlaggedContentDAO;

    public QMSpeakoutsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Speak Outs";
    }

    @Override
    public void setup(Context context) {
        mSpeakOutDAO = new SpeakOutDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
        mMyFlaggedContentDAO = new MyFlaggedContentDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMLocaleAccessor(), getDatabaseManager());
    }

    public SpeakOutDAO getSpeakOutDAO() {
        return mSpeakOutDAO;
    }

    public MyFlaggedContentDAO getMyFlaggedContentDAO() {
        return mMyFlaggedContentDAO;
    }

    /**
     * Sends the report to the platform, then records the speak-out as flagged under its author's
     * attendee id, as the speak-out rows look it up.
     */
    @Override
    public void reportContent(final String contentId, final QMCallback<String> done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PlatformRequest.post(getQMQuickEvent(), "/reports", new JSONObject()
                            .put("appId", getQMQuickEvent().getAppId())
                            .put("attendeeId", getQMQuickEvent().getQMUserManager().getUserAttendeeId())
                            .put("contentType", CONTENT_TYPE)
                            .put("contentId", contentId));
                    mMyFlaggedContentDAO.addMyFlaggedContent(mSpeakOutDAO.init(contentId).getAttendeeId(), CONTENT_TYPE, contentId);
                    done.done(contentId, null);
                } catch (Exception e) {
                    done.done(null, e);
                }
            }
        }).start();
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new SpeakOutsListFragment();
    }

    /**
     * The author's detail screen, the attendees component's; callers add the attendee's row id
     * under "ID".
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return getQMQuickEvent().getQMComponentsByName().get(QMAttendeesComponent.getComponentName()).getDetailIntent(context, obj);
    }
}
