package com.dralatix.snap;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.dralatix.core.QMContext;
import com.dralatix.core.conference.container.QMContainerComponent;
import com.dralatix.core.data.dao.MyContainerQuickEventDAO;
import com.dralatix.core.data.model.QMContainerQuickEvent;
import com.dralatix.core.platform.PlatformRequest;
import com.dralatix.quickstart.QMApplication;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Turns the platform's answers on the container's snap events into the app's data: the event list
 * (getGetSnapEventCallback) and downloaded event apps (downloadSnapEvent), whose configuration is
 * kept in the event's file folder and whose data rows go into the event's own database.
 */
public class SnapFactory {

    public static final String APP_DELETED_FROM_QP = "appDeletedFromQP";

    public interface SnapFactoryGetSnapEventsCallback {
        void getEventsDidFinishWithLists(ArrayList<QMContainerQuickEvent> lists, Bundle data);

        void getEventsDidFailWithMessage(String message, Bundle data);
    }

    /**
     * Hears how a download ended: with the downloaded event app, whose components are not created
     * yet, or with the exception that stopped it.
     */
    public interface SnapFactoryDownloadCallback {
        void downloadDidFinish(QMQuickEvent quickEvent);

        void downloadDidFail(String appId, Exception e);
    }

    private final Context mContext;
    private final MyContainerQuickEventDAO mMyContainerQuickEventDAO;
    private final SnapFactoryGetSnapEventsCallback mGetSnapEventsCallback;
    private final SnapFactoryDownloadCallback mDownloadCallback;
    private final QMCallback<Integer> mProgress;
    private final QMQuickEvent mContainerQuickEvent;
    private final QuickEventDownloadStateManager mStateManager;

    /**
     * The callbacks of what the factory is not asked to do may be null: the list's, or the
     * download's and its progress's.
     */
    public SnapFactory(Context context, MyContainerQuickEventDAO myContainerQuickEventDAO,
                       SnapFactoryGetSnapEventsCallback getSnapEventsCallback,
                       SnapFactoryDownloadCallback downloadCallback, QMCallback<Integer> progress) {
        mContext = context;
        mMyContainerQuickEventDAO = myContainerQuickEventDAO;
        mGetSnapEventsCallback = getSnapEventsCallback;
        mDownloadCallback = downloadCallback;
        mProgress = progress;
        mContainerQuickEvent = QMApplication.get(context).getMultiEventManager().getContainerQuickEvent();
        mStateManager = new QuickEventDownloadStateManager(context);
    }

    /**
     * Stores the platform's event list and answers the list callback with the stored events. A
     * failed call, or an answer without events, fails with its message; a container the platform
     * deleted fails with APP_DELETED_FROM_QP true in the data.
     */
    public QMCallback<JSONObject> getGetSnapEventCallback() {
        return new QMCallback<JSONObject>() {
            @Override
            public void done(JSONObject answer, Exception e) {
                JSONArray events = answer != null ? answer.optJSONArray("events") : null;
                if (answer != null && answer.optBoolean(APP_DELETED_FROM_QP)) {
                    Bundle data = new Bundle();
                    data.putBoolean(APP_DELETED_FROM_QP, true);
                    mGetSnapEventsCallback.getEventsDidFailWithMessage(null, data);
                } else if (events == null) {
                    mGetSnapEventsCallback.getEventsDidFailWithMessage(e != null ? e.getMessage() : null, null);
                } else {
                    QMContainerComponent component = (QMContainerComponent) mContainerQuickEvent.getQMComponentsByName()
                            .get(QMContainerComponent.getComponentName());
                    mGetSnapEventsCallback.getEventsDidFinishWithLists(component.getSnapEventDAO().saveSnapEvents(events), null);
                }
            }
        };
    }

    /**
     * Downloads the event app's package off the calling thread, keeps its configuration, imports
     * its data and records it as downloaded, the state manager moving from inProgress to ready (or
     * back to initial on failure). progress gets 0 when the call starts, then the share of tables
     * imported.
     */
    public void downloadSnapEvent(final String appId) {
        final QMContext qmContext = new QMContext(appId);
        mStateManager.markInProgress(qmContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mProgress.done(0, null);
                    JSONObject appPackage = PlatformRequest.get(mContainerQuickEvent, "/packages/" + appId);
                    File file = getConfigurationFile(appId);
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(appPackage.getJSONObject("configuration").toString().getBytes(StandardCharsets.UTF_8));
                    }
                    QMQuickEvent quickEvent = openSnapEvent(appId);
                    importData(quickEvent, appPackage.getJSONObject("data"));
                    mMyContainerQuickEventDAO.add(appId);
                    mStateManager.markReady(qmContext);
                    mDownloadCallback.downloadDidFinish(quickEvent);
                } catch (Exception e) {
                    mStateManager.markInitialState(qmContext);
                    mDownloadCallback.downloadDidFail(appId, e);
                }
            }
        }).start();
    }

    /**
     * The downloaded event app from its kept configuration, on the container's platform and
     * Twitter. Its components are not created yet.
     */
    public QMQuickEvent openSnapEvent(String appId) throws IOException, JSONException {
        try (InputStream in = new FileInputStream(getConfigurationFile(appId))) {
            JSONObject configuration = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            QMQuickEvent quickEvent = new QMQuickEvent(mContext, configuration, mContainerQuickEvent);
            for (String key : new String[]{PlatformRequest.BASE_URL_SETTING, "twitterBaseUrl", "twitterConsumerKey",
                    "twitterConsumerSecret", "twitterAccessToken", "twitterAccessTokenSecret"}) {
                quickEvent.setSetting(key, mContainerQuickEvent.getSetting(key));
            }
            return quickEvent;
        }
    }

    private File getConfigurationFile(String appId) {
        return new File(new File(mContext.getFilesDir(), new QMContext(appId).getFileFolderName()), "config.json");
    }

    /**
     * data maps each table to its rows, which replace the table's rows.
     */
    private void importData(QMQuickEvent quickEvent, JSONObject data) throws JSONException {
        SQLiteDatabase db = quickEvent.getDatabaseManager().getDatabase();
        db.beginTransaction();
        try {
            int imported = 0;
            for (Iterator<String> tables = data.keys(); tables.hasNext(); ) {
                String table = tables.next();
                JSONArray rows = data.getJSONArray(table);
                db.delete(table, null, null);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                        String column = columns.next();
                        values.put(column, row.getString(column));
                    }
                    db.insertOrThrow(table, null, values);
                }
                mProgress.done(++imported * 100 / data.length(), null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
