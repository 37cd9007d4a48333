/*
 * A text-only row: no image context is given to the base, and the second constructor wraps the
 * given text and its content descriptor in a mapper of its own.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * One line of text: the given text, or the first text of the mapper set later.
 */
public class QMSingleTextWidget extends QMSmartTextBlockWidget {

    public QMSingleTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String contentDescriptor) {
        // With a null QPicQMContext, any mapper set later should hold no image URL or resource,
        // since bindImage loads those through it.
        super(context, qmContext, styleSheet, null, contentDescriptor);
    }

    public QMSingleTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String text,
            String contentDescriptor) {
        this(context, qmContext, styleSheet, contentDescriptor);
        QMPresentationWidgetDataMapper<String> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        mapper.setTextView1Data(text);
        mapper.setTextView1ContentDescription(contentDescriptor);
        setDataMapper(mapper);
    }
}
