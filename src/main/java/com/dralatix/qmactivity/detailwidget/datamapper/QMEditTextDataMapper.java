package com.dralatix.qmactivity.detailwidget.datamapper;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;

/**
 * The text of one edit field with its hint and whether it can be edited. QMEditTextWidget writes
 * typed text back here, so getText() is always what the field shows.
 */
public class QMEditTextDataMapper extends QMTextDataMapper {

    private String mText;
    private String mTextHint;
    private boolean mIsEditable;
    private String mTextViewContentDescription;

    public QMEditTextDataMapper(String id, String text, String textHint, boolean isEditable) {
        super(id);
        mText = text;
        mTextHint = textHint;
        mIsEditable = isEditable;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getTextHint() {
        return mTextHint;
    }

    public boolean getIsEditable() {
        return mIsEditable;
    }

    /**
     * No caller sets a style, so the widget's default style applies.
     */
    public QMWidgetStyle getTextStyle() {
        return null;
    }

    /**
     * No caller asks for focus.
     */
    public boolean isTextShouldRequestFocus() {
        return false;
    }

    public String getTextViewContentDescription() {
        return mTextViewContentDescription;
    }

    public void setTextViewContentDescription(String contentDescription) {
        mTextViewContentDescription = contentDescription;
    }
}
