/*
 * Shared row logic for the text-based widgets: createWidgetViewHolder registers every id in
 * ROW_VIEW_IDS, setupView copies the found views into the inherited fields, bindView fills them
 * from dataMapper, and styleView sets their text style. dataMapper must be set before bindView and
 * styleView, which read it directly. The text, content-description and image helpers each skip a
 * null view, so a layout without some of these views can still be bound.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMPresentationWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * The text-and-image row: up to four lines of text, a left and a right image, a badge text and a
 * right action view (hidden until showRightView). bindView shows the mapper's texts and images and
 * hides those the mapper leaves empty; styleView applies the mapper's text styles, or by default
 * the normal size in the primary colour.
 */
public class QMSmartTextBlockWidget extends QMPresentationWidget {

    /**
     * Every view id of the row layout; the holder is filled from this list, and setupView reads
     * the same ids back into fields.
     */
    private static final int[] ROW_VIEW_IDS = {R.id.widgetBackground, R.id.widgetLayout, R.id.textViewsLayout,
            R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.imageView1, R.id.imageView2,
            R.id.rightTextView, R.id.rightActionView, R.id.rightMenuView};

    public QMSmartTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPicQMContext, String contentDescriptor) {
        super(context, qmContext, styleSheet, qPicQMContext, contentDescriptor);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_row_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = new ViewHolder();
        for (int id : ROW_VIEW_IDS) {
            holder.putViewFromParent(getView(), id);
        }
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        ViewHolder holder = (ViewHolder) getView().getTag();
        widgetBackground = (ViewGroup) holder.get(R.id.widgetBackground);
        widgetLayout = (ViewGroup) holder.get(R.id.widgetLayout);
        textViewsLayout = (ViewGroup) holder.get(R.id.textViewsLayout);
        textView1 = (TextView) holder.get(R.id.textView1);
        textView2 = (TextView) holder.get(R.id.textView2);
        textView3 = (TextView) holder.get(R.id.textView3);
        textView4 = (TextView) holder.get(R.id.textView4);
        imageView1 = (ImageView) holder.get(R.id.imageView1);
        imageView2 = (ImageView) holder.get(R.id.imageView2);
        rightTextView = (TextView) holder.get(R.id.rightTextView);
        mRightActionView = holder.get(R.id.rightActionView);
        rightMenuView = (ImageView) holder.get(R.id.rightMenuView);
    }

    /**
     * view is not read (list adapters pass null); the views found in setupView are filled.
     */
    @Override
    public void bindView(View view) {
        // setTextData hides a text view whose mapper text is null or empty, so a row with fewer
        // lines closes up instead of leaving blank space.
        setTextData(textView1, dataMapper.getTextView1Data());
        setTextData(textView2, dataMapper.getTextView2Data());
        setTextData(textView3, dataMapper.getTextView3Data());
        setTextData(textView4, dataMapper.getTextView4Data());
        // The badge text goes to rightTextView and is hidden the same way when empty.
        setTextData(rightTextView, dataMapper.getBadgeText());
        bindImage(imageView1, dataMapper.getImageView1ResourceStringUri(), dataMapper.getImageView1ResourceStringDrawable(),
                dataMapper.getImageView1PlaceholderDrawable(), dataMapper.getImageView1Transformation());
        bindImage(imageView2, dataMapper.getImageView2ResourceStringUri(), dataMapper.getImageView2ResourceStringDrawable(),
                dataMapper.getImageView2PlaceholderDrawable(), dataMapper.getImageView2Transformation());
        setContentDescriptors();
    }

    @Override
    public void styleView() {
        super.styleView();
        // Each line gets the mapper's style if it has one, else normal_text_size in the primary
        // colour with Typeface.NORMAL.
        styleText(textView1, dataMapper.getTextView1Style());
        styleText(textView2, dataMapper.getTextView2Style());
        styleText(textView3, dataMapper.getTextView3Style());
        styleText(textView4, dataMapper.getTextView4Style());
    }

    /**
     * Only ever makes the right action view visible; hiding it again is up to subclasses, as
     * QMEventWidget does in its bindView.
     */
    public void showRightView() {
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);
    }

    /**
     * Protected so subclasses can replace how descriptions are set; any view the layout lacks is
     * skipped.
     */
    protected void setContentDescriptors() {
        setContentDescription(textView1, dataMapper.getTextView1ContentDescription());
        setContentDescription(textView2, dataMapper.getTextView2ContentDescription());
        setContentDescription(textView3, dataMapper.getTextView3ContentDescription());
        setContentDescription(textView4, dataMapper.getTextView4ContentDescription());
        setContentDescription(imageView1, dataMapper.getImageView1ContentDescription());
        setContentDescription(imageView2, dataMapper.getImageView2ContentDescription());
    }

    private void setContentDescription(View view, String description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    private void styleText(TextView textView, QMWidgetStyle style) {
        // A non-null style applies only the parts it sets, so its unset parts keep what the view
        // already had, not the default below.
        if (style != null) {
            setTextStyle(textView, style);
        } else {
            TextUtility.setTextStyle(textView, mContext.getResources().getInteger(R.integer.normal_text_size),
                    mStyleSheet.getPrimaryColor(), Typeface.NORMAL);
        }
    }

    /**
     * Loads url through Picasso (drawableResource or placeholder showing until it arrives);
     * without a URL shows the drawable resource, or else the placeholder drawable; with none of
     * them hides the image view.
     */
    private void bindImage(ImageView imageView, String url, int drawableResource, Drawable placeholder,
            Transformation transformation) {
        if (imageView == null) {
            return;
        }
        // Neither URL nor resource: shows the placeholder drawable alone without a Picasso load,
        // or hides the view when the placeholder is also null.
        if (url == null && drawableResource == 0) {
            imageView.setImageDrawable(placeholder);
            imageView.setVisibility(placeholder == null ? View.GONE : View.VISIBLE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // A URL wins when both are given; the resource is then used only as the placeholder.
        RequestCreator request = url != null ? mQPicContext.with(mContext).load(url) : mQPicContext.with(mContext).load(drawableResource);
        // The resource placeholder takes precedence, so the placeholder drawable is used only when
        // the resource id is 0.
        if (drawableResource != 0) {
            request.placeholder(drawableResource);
        } else if (placeholder != null) {
            request.placeholder(placeholder);
        }
        // Applied only when the mapper gives a transformation, such as the circle crop used for
        // attendees.
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(imageView);
    }
}
