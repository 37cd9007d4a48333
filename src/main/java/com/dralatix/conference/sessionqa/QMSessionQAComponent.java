package com.dralatix.conference.sessionqa;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.view.details.EventDetailsSessionQADialogFragment;
import com.dralatix.conference.sessionqa.view.SessionQAListFragment;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;

/**
 * Session Q&A: the user sends questions about an event to the platform. Its main screen lists the
 * events that allow questions; a tap there opens the question dialog.
 */
public class QMSessionQAComponent extends QMComponentBase {

    private FragmentManager mDialogHost;

    public QMSessionQAComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Session Q&A";
    }

    /**
     * Where showSessionQADialog shows the dialog: the screen on display sets it, and clears it
     * (null) when it leaves.
     */
    public void setDialogHost(FragmentManager fragmentManager) {
        mDialogHost = fragmentManager;
    }

    /**
     * Opens the question dialog for the event with this row id, on the dialog host.
     */
    public void showSessionQADialog(long eventRecordId) {
        Bundle args = new Bundle();
        args.putLong("ID", eventRecordId);
        EventDetailsSessionQADialogFragment.newInstance(null, args).show(mDialogHost, getComponentName());
    }

    /**
     * Sends the question about the event with this row id to the platform, off the calling
     * thread; done gets true or false (with the exception), on that other thread.
     */
    public void sendQuestion(final long eventRecordId, final String question, final QMCallback<Boolean> done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String eventId = new EventDAOImpl(getQMQuickEvent().getQMContext(), null, getDatabaseManager())
                            .init(eventRecordId).getEventId();
                    PlatformRequest.post(getQMQuickEvent(), "/questions", new JSONObject()
                            .put("appId", getQMQuickEvent().getAppId())
                            .put("eventId", eventId)
                            .put("attendeeId", getQMQuickEvent().getQMUserManager().getUserAttendeeId())
                            .put("question", question));
                    done.done(true, null);
                } catch (Exception e) {
                    done.done(false, e);
                }
            }
        }).start();
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new SessionQAListFragment();
    }
}
