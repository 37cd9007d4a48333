package com.dralatix.qmactivity.detailwidget.datamapper;

import java.util.Hashtable;

/**
 * Which text views of a multi-text widget show, keyed "Text1", "Text2" … like
 * QMMultiTextDataMapper. A key never set shows.
 */
public class QMMultiTextVisibilityMapper {

    private final Hashtable<String, Boolean> mVisibility = new Hashtable<String, Boolean>();

    public void setVisibility(String key, boolean visible) {
        mVisibility.put(key, visible);
    }

    public boolean getVisibility(String key) {
        Boolean visible = mVisibility.get(key);
        return visible == null || visible;
    }
}
