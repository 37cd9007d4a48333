package com.dralatix.core.conference.update;

import android.os.AsyncTask;

import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Asks the platform for an app's status off the main thread and hands it to the callback on the
 * main thread: null when the platform can't be reached or gives an unknown status.
 */
public class QMVersionStatusChecker extends AsyncTask<String, Void, DataUpdateCheckVersionStatusType> {

    public interface SimpleStatusCheckCallback {
        void appStatusResponse(DataUpdateCheckVersionStatusType status);
    }

    private final QMQuickEvent mPlatformQuickEvent;

    private final QMQuickEvent mQuickEvent;

    private final SimpleStatusCheckCallback mCallback;

    /**
     * platformQuickEvent gives the platform's address; quickEvent is the app whose status is asked.
     */
    public QMVersionStatusChecker(QMQuickEvent platformQuickEvent, QMQuickEvent quickEvent, SimpleStatusCheckCallback callback) {
        mPlatformQuickEvent = platformQuickEvent;
        mQuickEvent = quickEvent;
        mCallback = callback;
    }

    @Override
    protected DataUpdateCheckVersionStatusType doInBackground(String... params) {
        try {
            String status = PlatformRequest.get(mPlatformQuickEvent, "/apps/" + mQuickEvent.getAppId() + "/status").getString("status");
            return DataUpdateCheckVersionStatusType.valueOf(status);
        } catch (Exception e) {
            QL.with(mQuickEvent.getQMContext(), this).w("App status check failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(DataUpdateCheckVersionStatusType status) {
        mCallback.appStatusResponse(status);
    }
}
