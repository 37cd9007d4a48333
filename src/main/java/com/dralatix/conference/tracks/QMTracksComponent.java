package com.dralatix.conference.tracks;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMObjectsListFragment;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTracksWidget;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

/**
 * The event's tracks: its main view lists the full schedule (row id -100), then the tracks; a
 * track's detail is the events list of its sessions.
 */
public class QMTracksComponent extends QMComponentBase implements QMObjectsListFragment.Component {

    public QMTracksComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector);
    }

    public static String getComponentName() {
        return "Tracks";
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return new QMObjectsListFragment();
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject obj) {
        return new EventsListFragment();
    }

    @Override
    public ArrayList<QMTrack> getListObjects() {
        Cursor cursor = getDatabaseManager().query("SELECT -100 AS _id, ? AS title, 0 AS k UNION ALL SELECT _id, title, 1"
                + " FROM Tracks ORDER BY k, title COLLATE NOCASE", getLocaler().getString(L.TRACKS_FULL_SCHEDULE_TITLE));
        ArrayList<QMTrack> tracks = new ArrayList<>();
        while (cursor.moveToNext()) {
            tracks.add(new QMTrack(getQMQuickEvent().getQMContext(), getDatabaseManager(), cursor));
        }
        cursor.close();
        return tracks;
    }

    @Override
    public QMSmartTextBlockWidget getRowWidget(Context context, QMObject object) {
        return new QMTracksWidget(context, getQMQuickEvent().getQMContext(), getQMQuickEvent().getStyleSheet(), null, (QMTrack) object, "");
    }
}
