package com.dralatix.qmactivity.detailwidget.datamapper;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;

import java.util.Hashtable;

/**
 * A multi-text mapper whose "Text5" slot is a button: getButtonDataMapper gives the button's
 * text, style and content description from that slot.
 */
public class QMMultiTextWithButtonDataMapper extends QMMultiTextDataMapper {

    private static final String BUTTON_KEY = "Text5";

    public QMMultiTextWithButtonDataMapper(Hashtable<String, String> data, Hashtable<String, QMWidgetStyle> styles,
            Hashtable<String, String> contentDescriptors) {
        super(data, styles, contentDescriptors);
    }

    public QMPresentationWidgetDataMapper<Object> getButtonDataMapper() {
        QMPresentationWidgetDataMapper<Object> mapper = new QMPresentationWidgetDataMapper<>(null);
        mapper.setTextView1Data(getData(BUTTON_KEY));
        mapper.setTextView1Style(getStyle(BUTTON_KEY));
        mapper.setTextView1ContentDescription(getContentDescriptor(BUTTON_KEY));
        return mapper;
    }
}
