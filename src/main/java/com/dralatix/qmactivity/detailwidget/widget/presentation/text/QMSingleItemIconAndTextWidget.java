/*
 * Builds a one-text mapper in its constructor and keeps two drawable resource ids for the left
 * icon. bindView lets the text-block base fill the text, then makes imageView1 visible and loads
 * the icon resource into it with the placeholder resource. styleView tints that icon in the
 * primary colour only when the tint flag is set by then.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A row of one text with an icon on its left, loaded through Picasso with a placeholder icon, and
 * painted in the primary colour when setShouldTintLeftImage(true). object is what the row stands
 * for (e.g. a landmark), or null.
 */
public class QMSingleItemIconAndTextWidget<T> extends QMSmartTextBlockWidget {

    protected T mObject;
    private final int mLeftImageResource;
    private final int mLeftImagePlaceholderResource;
    private boolean mShouldTintLeftImage;

    public QMSingleItemIconAndTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String text,
            int leftImageResource, int leftImagePlaceholderResource, QPicQMContext qPicQMContext,
            String contentDescriptor, T object) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
        mLeftImageResource = leftImageResource;
        mLeftImagePlaceholderResource = leftImagePlaceholderResource;
        mObject = object;
        // The mapper carries only the text and its description; the icon is loaded separately in
        // bindView from the two resource ids.
        QMPresentationWidgetDataMapper<T> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        mapper.setTextView1Data(text);
        mapper.setTextView1ContentDescription(contentDescriptor);
        setDataMapper(mapper);
    }

    public void setShouldTintLeftImage(boolean shouldTintLeftImage) {
        mShouldTintLeftImage = shouldTintLeftImage;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Runs after super.bindView, so it overrides whatever visibility the mapper's image data
        // gave imageView1.
        imageView1.setVisibility(View.VISIBLE);
        mQPicContext.with(mContext).load(mLeftImageResource).placeholder(mLeftImagePlaceholderResource).into(imageView1);
    }

    @Override
    public void styleView() {
        super.styleView();
        // The tint is applied here, so setShouldTintLeftImage has an effect only if called before
        // styleView.
        if (mShouldTintLeftImage) {
            BitmapDrawableUtility.styleImageView(imageView1, mStyleSheet.getPrimaryColor());
        }
    }
}
