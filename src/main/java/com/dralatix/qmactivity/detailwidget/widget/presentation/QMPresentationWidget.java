package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Base of the widgets that show texts and images from a QMPresentationWidgetDataMapper. It holds
 * the views of the text-and-image row (found by subclasses in setupView; a view the layout lacks
 * stays null) and the helpers that fill and style them.
 */
public abstract class QMPresentationWidget extends QMWidget {

    protected QPicQMContext mQPicContext;
    protected QMPresentationWidgetDataMapper dataMapper;

    protected ViewGroup widgetBackground;
    protected ViewGroup widgetLayout;
    protected ViewGroup textViewsLayout;
    protected TextView textView1;
    protected TextView textView2;
    protected TextView textView3;
    protected TextView textView4;
    protected ImageView imageView1;
    protected ImageView imageView2;
    protected TextView rightTextView;
    protected View mRightActionView;
    protected ImageView rightMenuView;

    public QMPresentationWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPicQMContext, String contentDescriptor) {
        super(context, qmContext, styleSheet, contentDescriptor);
        mQPicContext = qPicQMContext;
    }

    /**
     * Keeps the mapper; it is shown at the next bindView.
     */
    public void setDataMapper(QMPresentationWidgetDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    /**
     * Shows text in textView, or hides textView when text is empty.
     */
    protected void setTextData(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Applies the parts of style that are set (size, colour, gravity).
     */
    protected void setTextStyle(TextView textView, QMWidgetStyle style) {
        if (textView == null || style == null) {
            return;
        }
        if (style.getTextSize() != 0) {
            textView.setTextSize(style.getTextSize());
        }
        if (style.getTextColor() != 0) {
            textView.setTextColor(style.getTextColor());
        }
        if (style.getTextAlignment() != Gravity.NO_GRAVITY) {
            textView.setGravity(style.getTextAlignment());
        }
    }
}
