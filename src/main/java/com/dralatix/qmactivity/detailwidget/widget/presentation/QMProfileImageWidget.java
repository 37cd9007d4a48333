package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * The profile picture: one large image from its mapper, which getDataMapper gives back so the
 * image can be replaced and bound again. isEditable tells whether the user may change the
 * picture; the change itself is made by the screen, so the widget looks the same either way.
 */
public class QMProfileImageWidget extends QMLargeImageWidget {

    public QMProfileImageWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPicQMContext, boolean isEditable, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
    }

    public QMPresentationWidgetDataMapper getDataMapper() {
        return dataMapper;
    }
}
