package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

/**
 * An event's stored start and end times ("HH:mm:ss") shown as e.g. "9:00 AM - 10:30 AM"; without
 * an end time, the start alone.
 */
public class QMEventTimeWidget extends QMSingleTextWidget {

    public QMEventTimeWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String startTime,
            String endTime, String contentDescriptor) {
        super(context, qmContext, styleSheet, TextUtility.isEmpty(endTime) ? DateTimeExtensions.formatTime(startTime)
                : DateTimeExtensions.formatTime(startTime) + " - " + DateTimeExtensions.formatTime(endTime),
                contentDescriptor);
    }
}
