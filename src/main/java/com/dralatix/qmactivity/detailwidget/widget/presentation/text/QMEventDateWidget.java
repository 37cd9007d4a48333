/*
 * Formats the stored date once, in the constructor, with the pattern "EEE, MMM d, yyyy", and
 * passes the resulting string to QMSingleTextWidget as its only line.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;

/**
 * An event's stored date ("yyyy-MM-dd") shown as e.g. "Tue, Mar 4, 2025".
 */
public class QMEventDateWidget extends QMSingleTextWidget {

    public QMEventDateWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String date,
            String contentDescriptor) {
        super(context, qmContext, styleSheet, DateTimeExtensions.formatDateString(date, "EEE, MMM d, yyyy"),
                contentDescriptor);
    }
}
