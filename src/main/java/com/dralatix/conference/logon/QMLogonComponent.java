package com.dralatix.conference.logon;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.view.LoginActivity;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONObject;

/**
 * Logs the user on to the platform; its main view is the log-in screen.
 */
public class QMLogonComponent extends QMComponentBase {

    public QMLogonComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Logon";
    }

    /**
     * Sends the credentials to the platform, off the calling thread when inBackground. On success
     * the user's attendee id and logged-in state are recorded. done gets true or false, never null;
     * progress gets 0 when the call starts and 100 when it ends.
     */
    public void logOn(final QMCallback<Boolean> done, final String userName, final String password,
                      boolean inBackground, final QMCallback<Integer> progress) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                progress.done(0, null);
                QMUserManager userManager = getQMQuickEvent().getQMUserManager();
                try {
                    JSONObject answer = PlatformRequest.post(getQMQuickEvent(), "/logon", new JSONObject()
                            .put("appId", getQMQuickEvent().getAppId())
                            .put("username", userName)
                            .put("password", password));
                    userManager.setUserAttendeeId(answer.getString("attendeeId"));
                    userManager.setUserLoggedIn(true);
                    progress.done(100, null);
                    done.done(true, null);
                } catch (Exception e) {
                    userManager.setUserLoggedIn(false);
                    progress.done(100, e);
                    done.done(false, e);
                }
            }
        };
        if (inBackground) {
            new Thread(call).start();
        } else {
            call.run();
        }
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("component_id", getComponentId());
        return intent;
    }
}
