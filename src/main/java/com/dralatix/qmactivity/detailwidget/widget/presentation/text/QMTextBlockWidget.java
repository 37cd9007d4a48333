/*
 * Displays one block of text in a single padded text view on the style sheet's background colour.
 * The text, its style and its content description are put into a mapper once in the constructor.
 * Unlike the row widgets, the content stays the same each time the view is bound. The shorter
 * constructor supplies a default style of normal text size, left alignment and the secondary
 * colour.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMTextBlockWidget extends QMSmartTextBlockWidget {

    /**
     * Context kept here, assigned at the end of the constructor and read in bindView for the
     * padding resource.
     */
    private Context mContext;

    public QMTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            String text, QPicQMContext qPicQMContext, String contentDescriptor) {
        // Delegates to the full constructor with a style built from the normal text size resource,
        // left gravity and the style sheet's secondary colour.
        this(context, qmContext, styleSheet, text, qPicQMContext, new QMWidgetStyle().setTextSize(
                context.getResources().getInteger(R.integer.normal_text_size)).
                setTextAlignment(Gravity.LEFT).setTextColor(styleSheet.getSecondaryColor()), contentDescriptor);
    }

    public QMTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            String text, QPicQMContext qPicQMContext, QMWidgetStyle style, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(styleSheet);
        mapper.setTextView1Data(text);
        mapper.setTextView1Style(style);
        mapper.setTextView1ContentDescription(contentDescriptor);
        setDataMapper(mapper);
        this.mContext = context;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // The padding is an integer resource applied equally to all four sides, in pixels.
        int padding = mContext.getResources().getInteger(R.integer.textblockwidget_padding);
        textView1.setPadding(padding, padding, padding, padding);
        // Applies the content description stored in the mapper straight to textView1 after the
        // parent has bound the view.
        textView1.setContentDescription(dataMapper.getTextView1ContentDescription());
    }

    @Override
    public void styleView() {
        super.styleView();

        // Both the background container and the inner layout get the style sheet's background
        // colour.
        TextUtility.setTextBackgroundColor(widgetBackground, mStyleSheet.getBackgroundColor());
        TextUtility.setTextBackgroundColor(widgetLayout, mStyleSheet.getBackgroundColor());

    }

}
