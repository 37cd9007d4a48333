/*
 * Stores each event app's download status as its enum name in private preferences, keyed by app
 * id; an app with no entry counts as initial. SnapFactory marks inProgress when a download starts,
 * then ready on success or initial again on failure.
 */
package com.dralatix.snap;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatix.core.QMContext;

/**
 * Keeps, per event app, the state of its download in the app's preferences.
 */
public class QuickEventDownloadStateManager {

    private final SharedPreferences mPreferences;

    public QuickEventDownloadStateManager(Context context) {
        mPreferences = context.getSharedPreferences("quick_event_downloads", Context.MODE_PRIVATE);
    }

    public QuickEventDownloadStatus getDownloadStatus(QMContext qmContext) {
        // valueOf throws IllegalArgumentException if the stored text names no constant.
        return QuickEventDownloadStatus.valueOf(mPreferences.getString(qmContext.getAppId(), QuickEventDownloadStatus.initial.name()));
    }

    public boolean isReady(QMContext qmContext) {
        return getDownloadStatus(qmContext) == QuickEventDownloadStatus.ready;
    }

    /**
     * Whether a download can start: none runs and none is done.
     */
    public boolean canDownload(QMContext qmContext) {
        return getDownloadStatus(qmContext) == QuickEventDownloadStatus.initial;
    }

    public void markInitialState(QMContext qmContext) {
        mark(qmContext, QuickEventDownloadStatus.initial);
    }

    public void markInProgress(QMContext qmContext) {
        mark(qmContext, QuickEventDownloadStatus.inProgress);
    }

    public void markReady(QMContext qmContext) {
        mark(qmContext, QuickEventDownloadStatus.ready);
    }

    private void mark(QMContext qmContext, QuickEventDownloadStatus status) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // the next read already sees the new status.
        mPreferences.edit().putString(qmContext.getAppId(), status.name()).apply();
    }
}
