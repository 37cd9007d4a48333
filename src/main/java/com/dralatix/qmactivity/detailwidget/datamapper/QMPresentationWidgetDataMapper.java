package com.dralatix.qmactivity.detailwidget.datamapper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.squareup.picasso.Transformation;

/**
 * What a presentation widget shows: four text slots (text, style, content description), a badge
 * text and two image slots. An image slot holds the image URL, a drawable resource or drawable
 * shown while it loads or when there is no URL, its content description and an optional Picasso
 * transformation. T is the type of object the mapper is filled from.
 */
public class QMPresentationWidgetDataMapper<T> {

    private final String[] mTextData = new String[4];
    private final QMWidgetStyle[] mTextStyles = new QMWidgetStyle[4];
    private final String[] mTextDescriptions = new String[4];
    private String mBadgeText;

    private final String[] mImageUris = new String[2];
    private final int[] mImageDrawables = new int[2];
    private final Drawable[] mImagePlaceholders = new Drawable[2];
    private final String[] mImageDescriptions = new String[2];
    private final Transformation[] mImageTransformations = new Transformation[2];

    /**
     * The style sheet is the widget's; the mapper keeps only what the widget is to show.
     */
    public QMPresentationWidgetDataMapper(QMStyleSheet styleSheet) {
    }

    public void setTextView1Data(String data) { mTextData[0] = data; }
    public void setTextView2Data(String data) { mTextData[1] = data; }
    public void setTextView3Data(String data) { mTextData[2] = data; }
    public void setTextView4Data(String data) { mTextData[3] = data; }
    public String getTextView1Data() { return mTextData[0]; }
    public String getTextView2Data() { return mTextData[1]; }
    public String getTextView3Data() { return mTextData[2]; }
    public String getTextView4Data() { return mTextData[3]; }

    public void setTextView1Style(QMWidgetStyle style) { mTextStyles[0] = style; }
    public QMWidgetStyle getTextView1Style() { return mTextStyles[0]; }
    public QMWidgetStyle getTextView2Style() { return mTextStyles[1]; }
    public QMWidgetStyle getTextView3Style() { return mTextStyles[2]; }
    public QMWidgetStyle getTextView4Style() { return mTextStyles[3]; }

    public void setTextView1ContentDescription(String description) { mTextDescriptions[0] = description; }
    public void setTextView2ContentDescription(String description) { mTextDescriptions[1] = description; }
    public void setTextView3ContentDescription(String description) { mTextDescriptions[2] = description; }
    public void setTextView4ContentDescription(String description) { mTextDescriptions[3] = description; }
    public String getTextView1ContentDescription() { return mTextDescriptions[0]; }
    public String getTextView2ContentDescription() { return mTextDescriptions[1]; }
    public String getTextView3ContentDescription() { return mTextDescriptions[2]; }
    public String getTextView4ContentDescription() { return mTextDescriptions[3]; }

    public void setBadgeText(String badgeText) {
        mBadgeText = badgeText;
    }

    public String getBadgeText() {
        return mBadgeText;
    }

    /**
     * The image at url, with drawableResource shown while it loads, or instead of it when url is
     * empty. transformation may be null.
     */
    public void setImageView1(String url, int drawableResource, String contentDescription, Transformation transformation) {
        setImage(0, url, drawableResource, null, contentDescription, transformation);
    }

    /**
     * As above, with a drawable (e.g. the person's initials) in place of the resource.
     */
    public void setImageView1(String url, Drawable placeholder, String contentDescription, Transformation transformation) {
        setImage(0, url, 0, placeholder, contentDescription, transformation);
    }

    public void setImageView2(String url, int drawableResource, String contentDescription, Transformation transformation) {
        setImage(1, url, drawableResource, null, contentDescription, transformation);
    }

    private void setImage(int slot, String url, int drawableResource, Drawable placeholder,
            String contentDescription, Transformation transformation) {
        // An empty URL is kept as null, so it is never handed to Picasso.
        mImageUris[slot] = TextUtils.isEmpty(url) ? null : url;
        mImageDrawables[slot] = drawableResource;
        mImagePlaceholders[slot] = placeholder;
        mImageDescriptions[slot] = contentDescription;
        mImageTransformations[slot] = transformation;
    }

    /**
     * The image URL, or null.
     */
    public String getImageView1ResourceStringUri() { return mImageUris[0]; }
    public String getImageView2ResourceStringUri() { return mImageUris[1]; }

    /**
     * A string resource reference; no caller sets one, so always null.
     */
    public String getImageView1ResourceString() { return null; }

    /**
     * The drawable resource id, or 0.
     */
    public int getImageView1ResourceStringDrawable() { return mImageDrawables[0]; }
    public int getImageView2ResourceStringDrawable() { return mImageDrawables[1]; }

    /**
     * The drawable resource shown while the image loads, or 0.
     */
    public int getImageView1Placeholder() { return mImageDrawables[0]; }

    /**
     * The drawable given in place of a resource, or null.
     */
    public Drawable getImageView1PlaceholderDrawable() { return mImagePlaceholders[0]; }
    public Drawable getImageView2PlaceholderDrawable() { return mImagePlaceholders[1]; }

    public String getImageView1ContentDescription() { return mImageDescriptions[0]; }
    public String getImageView2ContentDescription() { return mImageDescriptions[1]; }

    public Transformation getImageView1Transformation() { return mImageTransformations[0]; }
    public Transformation getImageView2Transformation() { return mImageTransformations[1]; }
}
