/*
 * Lists the event's tracks, headed by a full-schedule row, as row widgets in the base list
 * component; opening any row, the full-schedule one included, shows the events list fragment as
 * its detail.
 */
package com.dralatix.conference.tracks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectDetailsActivity;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTracksWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMRowListComponent;
import com.dralatix.quickstart.localization.L;

/**
 * The event's tracks: its main view lists the full schedule (row id -100), then the tracks; a
 * track's detail is the events list of its sessions.
 */
public class QMTracksComponent extends QMRowListComponent {

    public QMTracksComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector, null);
    }

    public static String getComponentName() {
        return "Tracks";
    }

    @Override
    protected Cursor getRows() {
        // The first SELECT adds one row with _id -100, the localized full-schedule title and sort
        // key k = 0; tracks get k = 1, so ORDER BY k puts that row first, then the tracks by title
        // ignoring case, e.g. "ai" before "Cloud".
        return getDatabaseManager().query("SELECT -100 AS _id, ? AS title, 0 AS k UNION ALL SELECT _id, title, 1"
                + " FROM Tracks ORDER BY k, title COLLATE NOCASE", getLocaler().getString(L.TRACKS_FULL_SCHEDULE_TITLE));
    }

    @Override
    protected QMTracksWidget getRowWidget(Context context, QMQuickEvent e, Cursor row) {
        // Each row, the full-schedule row included, is wrapped as a QMTrack for its widget.
        return new QMTracksWidget(context, e.getQMContext(), e.getStyleSheet(), null, new QMTrack(e.getQMContext(), getDatabaseManager(), row), "");
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject obj) {
        return QMObjectDetailsActivity.getIntent(context, this, obj);
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject obj) {
        return new EventsListFragment();
    }
}
