package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Presentation class for the Whats On List Widget. Builds on QMEventWidget and shows the
 * overflow menu only while My Schedule is publicly available and not read-only.
 */
public class QMWhatsOnWidget extends QMEventWidget {

    /**
     * Constructor.
     * @param context Base context for the theme
     * @param qmContext QMContext of the app
     * @param styleSheet QM object to work with the UI style
     * @param picassoContext {@link QPicQMContext} instance for loading images
     * @param eventObject Selected QMEvent to display in this view
     * @param contentDescriptor Content descriptor of the widget
     */
    public QMWhatsOnWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext picassoContext, QMEvent eventObject, String contentDescriptor) {
        super(context, qmContext, styleSheet, picassoContext, eventObject, contentDescriptor);

    }

    /**
     * This constructor passes the components through to QMEventWidget. The My Schedule component
     * given here is what isOverflowMenuVisible reads.
     */
    public QMWhatsOnWidget(Context context,
                           QMContext qmContext,
                           QMStyleSheet styleSheet,
                           QPicQMContext picassoContext,
                           QMEvent eventObject,
                           String contentDescriptor,
                           EventWidgetViewType widgetType,
                           QMMyScheduleComponent myScheduleComponent,
                           QMWhatsOnNowComponent whatsOnNowComponent,
                           EventDAO eventDAO,
                           Localer localer,
                           QMUserManager qmUserManager) {
        super(context, qmContext, styleSheet, picassoContext, eventObject, contentDescriptor, widgetType, myScheduleComponent, whatsOnNowComponent, eventDAO, localer, qmUserManager);
    }

    /**
     * The menu shows only when a My Schedule component exists, is publicly available and is not
     * read-only. The null check comes first, so a missing component hides the menu instead of
     * throwing.
     */
    @Override
    protected boolean isOverflowMenuVisible() {
        return mMyScheduleComponent != null
                && mMyScheduleComponent.isPubliclyAvailable()
                && !mMyScheduleComponent.isMyScheduleReadOnly();
    }
}
