/*
 * Base for large-image widgets bound to one data object. The constructor stores the localizer and
 * placeholder, then hands the object to attachData, which keeps it and calls the subclass's
 * setDataMapper. styleView then gives the three text views a fixed colour and resource-based
 * sizes.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMLargeImageWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Large image widget that is bound to a single data object and shows up to three styled text views.
 */
public abstract class QMLargeImageRowWidget<QMDataObject> extends QMLargeImageWidget
        implements QMRowWidgetInterface<QMDataObject> {
    protected Localer mLocaler;
    protected QMDataObject mQMObject;
    protected Drawable mPlaceholderDrawable;
    protected boolean mUseListLayout;


    public QMLargeImageRowWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
                                 QPicQMContext qPic, Localer localer, QMDataObject qmObject,
                                 Drawable placeholderDrawable, boolean useListLayout, String contentDescription) {
        super(context, qmContext, styleSheet, qPic, contentDescription);
        mLocaler = localer;
        mPlaceholderDrawable = placeholderDrawable;
        // attachData runs the subclass's setDataMapper while this constructor is still running, so
        // that method sees mUseListLayout as false and any field the subclass assigns in its own
        // constructor as unset.
        attachData(qmObject);
        mUseListLayout = useListLayout;
    }

    protected abstract void setDataMapper();

    @Override
    public void attachData(QMDataObject qmObject) {
        // The object is stored before setDataMapper is called because that method builds the
        // mapper from mQMObject.
        this.mQMObject = qmObject;
        setDataMapper();
    }

    @Override
    public void setupView(View parent) {
        super.setupView(parent);
    }

    @Override
    public void styleView() {
        super.styleView();

        // One ARGB string, parsed again for each of the three text views, gives all of them the
        // same colour.
        String placeHolderTextColor = "#FF4B4B4B";
        TextUtility.setTextGravity(textView1, Gravity.CENTER_HORIZONTAL);
        TextUtility.setTextColor(textView1, Color.parseColor(placeHolderTextColor));
        // Sizes come from integer resources: the first view uses the normal size and the other two
        // the subtitle size, with the second also bold.
        TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.normal_text_size));

        TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.subtitle_text_size));
        TextUtility.setTextColor(textView2, Color.parseColor(placeHolderTextColor));
        TextUtility.setTextTypeFace(textView2, Typeface.BOLD);

        TextUtility.setTextColor(textView3, Color.parseColor(placeHolderTextColor));
        TextUtility.setTextSize(textView3, mContext.getResources().getInteger(R.integer.subtitle_text_size));

        actionView.setBackgroundResource(R.drawable.bg_opaque_selector);
    }


}
