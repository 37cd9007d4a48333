/*
 * Lists sponsors through the row-list base class, which is given the sponsors query. For each row
 * it builds a sponsor widget around a QMSponsor on that row, with a default image drawable.
 */
package com.dralatix.conference.sponsors;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.conference13.R;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSponsorWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMRowListComponent;

/**
 * The event's sponsors, listed by company with their logos.
 */
public class QMSponsorsComponent extends QMRowListComponent {

    public QMSponsorsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        // Sorted by company with SQLite's default binary collation, so uppercase names come before
        // lowercase ones and a null company sorts first.
        super(context, qmQuickEvent, injector, "SELECT * FROM sponsors ORDER BY company");
    }

    public static String getComponentName() {
        return "Sponsors";
    }

    @Override
    protected QMSponsorWidget getRowWidget(Context context, QMQuickEvent e, Cursor row) {
        return new QMSponsorWidget(context, e.getQMContext(), e.getStyleSheet(), e.getQPicContext(), getLocaler(),
                new QMSponsor(e.getQMContext(), getDatabaseManager(), row),
                context.getResources().getDrawable(R.drawable.image_default_event), true, null);
    }
}
