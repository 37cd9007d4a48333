/*
 * Lists the videos table through the base list component, each row as a video widget over a
 * QMVideo built from the row cursor.
 */
package com.dralatix.conference.videos;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.conference13.R;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMVideoWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMRowListComponent;

/**
 * The event's videos, listed by title with their durations and images.
 */
public class QMVideosComponent extends QMRowListComponent {

    public QMVideosComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        // Without COLLATE NOCASE, SQLite's default binary order applies, so "Zoom" sorts before
        // "apps".
        super(context, qmQuickEvent, injector, "SELECT * FROM videos ORDER BY title");
    }

    public static String getComponentName() {
        return "Videos";
    }

    @Override
    protected QMVideoWidget getRowWidget(Context context, QMQuickEvent e, Cursor row) {
        // Each widget also gets the image context and the default event image, loaded from
        // resources anew for every row.
        return new QMVideoWidget(context, e.getQMContext(), e.getStyleSheet(), e.getQPicContext(),
                new QMVideo(e.getQMContext(), getDatabaseManager(), row),
                context.getResources().getDrawable(R.drawable.image_default_event), null);
    }
}
