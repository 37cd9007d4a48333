package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Title Block
 */
public class QMTitleBlockWidget extends QMSmartTextBlockWidget {

    /**
     *
     * @param context
     *                The context of any object, example: Application context, Activity context, Fragment context
     * @param qmContext
     *                The main application context
     * @param styleSheet
     *                a level of customization
     * @param title
     *                Title shown in the block
     * @param baseContentDescriptor
     *                A description of the widget passed up to the base widget
     */
    public QMTitleBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String title, String baseContentDescriptor) {
        // No image loader; the data mapper is built here so the title exists before the widget is
        // styled or bound.
        super(context, qmContext, styleSheet, null, baseContentDescriptor);

        // The title is styled through the mapper: primary color, centered, heading text size.
        QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        dataMapper.setTextView1Data(title);
        dataMapper.setTextView1Style(new QMWidgetStyle()
                .setTextColor(styleSheet.getPrimaryColor())
                .setTextAlignment(Gravity.CENTER)
                .setTextSize(mContext.getResources().getInteger(R.integer.heading_text_size)));

        // The widget's base descriptor doubles as the title's content description.
        dataMapper.setTextView1ContentDescription(baseContentDescriptor);
        setDataMapper(dataMapper);

    }

    @Override
    public void styleView() {
        super.styleView();

        // Runs after super.styleView so the light face replaces the typeface set by the base.
        TextUtility.setTextTypeFace(textView1, Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
