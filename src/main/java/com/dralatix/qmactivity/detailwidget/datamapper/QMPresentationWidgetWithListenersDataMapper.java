package com.dralatix.qmactivity.detailwidget.datamapper;

import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * The presentation mapper given to widgets whose images react to taps (the profile image). It
 * holds the same slots as its parent.
 */
public class QMPresentationWidgetWithListenersDataMapper<T> extends QMPresentationWidgetDataMapper<T> {

    public QMPresentationWidgetWithListenersDataMapper(QMStyleSheet styleSheet) {
        super(styleSheet);
    }
}
