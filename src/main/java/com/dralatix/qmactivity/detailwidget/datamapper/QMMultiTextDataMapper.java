package com.dralatix.qmactivity.detailwidget.datamapper;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;

import java.util.Hashtable;

/**
 * Texts of a widget with several text views, keyed "Text1", "Text2" …, with optional styles and
 * content descriptions under the same keys. A missing key gives null.
 */
public class QMMultiTextDataMapper {

    protected Hashtable<String, String> mData;
    protected Hashtable<String, QMWidgetStyle> mStyles;
    protected Hashtable<String, String> mContentDescriptors;

    public QMMultiTextDataMapper(Hashtable<String, String> data) {
        this(data, null, null);
    }

    /**
     * styles and contentDescriptors may be null.
     */
    public QMMultiTextDataMapper(Hashtable<String, String> data, Hashtable<String, QMWidgetStyle> styles,
            Hashtable<String, String> contentDescriptors) {
        mData = data;
        mStyles = styles != null ? styles : new Hashtable<String, QMWidgetStyle>();
        mContentDescriptors = contentDescriptors != null ? contentDescriptors : new Hashtable<String, String>();
    }

    public String getData(String key) {
        return mData.get(key);
    }

    public QMWidgetStyle getStyle(String key) {
        return mStyles.get(key);
    }

    public String getContentDescriptor(String key) {
        return mContentDescriptors.get(key);
    }
}
