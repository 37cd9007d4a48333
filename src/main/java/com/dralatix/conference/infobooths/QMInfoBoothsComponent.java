/*
 * Lists the info booths: the base component runs the given query. For each row, getRowWidget wraps
 * the cursor's current row in a QMInfoBooth and shows it in a QMInfoBoothWidget styled by the
 * event.
 */
package com.dralatix.conference.infobooths;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.infobooths.model.QMInfoBooth;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMInfoBoothWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMRowListComponent;

/**
 * The event's info booths, listed by title.
 */
public class QMInfoBoothsComponent extends QMRowListComponent {

    public QMInfoBoothsComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
        super(context, qmQuickEvent, injector, "SELECT * FROM infoBooths ORDER BY title");
    }

    public static String getComponentName() {
        // The key under which the event looks this component up; note that it contains a space.
        return "Info Booths";
    }

    @Override
    protected QMInfoBoothWidget getRowWidget(Context context, QMQuickEvent e, Cursor row) {
        return new QMInfoBoothWidget(context, e.getQMContext(), e.getStyleSheet(), e.getQPicContext(),
                new QMInfoBooth(e.getQMContext(), getDatabaseManager(), row), null);
    }
}
