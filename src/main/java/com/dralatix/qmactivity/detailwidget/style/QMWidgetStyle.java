package com.dralatix.qmactivity.detailwidget.style;

/**
 * How one text view of a widget looks: text size (sp), colour and gravity. A value left at 0 is
 * not applied. The setters return the style, so they chain.
 */
public class QMWidgetStyle {

    private int mTextSize;
    private int mTextColor;
    private int mTextAlignment;

    public QMWidgetStyle setTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    public QMWidgetStyle setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    /**
     * A Gravity value, e.g. Gravity.CENTER.
     */
    public QMWidgetStyle setTextAlignment(int textAlignment) {
        mTextAlignment = textAlignment;
        return this;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextAlignment() {
        return mTextAlignment;
    }
}
