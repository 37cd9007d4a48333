package com.dralatix.qmactivity.detailwidget.datamapper;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;

/**
 * An edit field's mapper with the text of the label shown to its left.
 */
public class QMLeftLabelEditTextDataMapper extends QMEditTextDataMapper {

    private String mLabelText;

    public QMLeftLabelEditTextDataMapper(String id, String text, String textHint, boolean isEditable, String labelText) {
        super(id, text, textHint, isEditable);
        mLabelText = labelText;
    }

    public String getLabelText() {
        return mLabelText;
    }

    /**
     * No caller sets a style, so the widget's default style applies.
     */
    public QMWidgetStyle getLabelTextStyle() {
        return null;
    }
}
