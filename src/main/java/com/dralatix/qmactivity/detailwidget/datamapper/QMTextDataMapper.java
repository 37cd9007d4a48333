package com.dralatix.qmactivity.detailwidget.datamapper;

/**
 * Base of the input mappers: the id names the field the widget edits, e.g. "firstName".
 */
public class QMTextDataMapper {

    protected String mId;

    public QMTextDataMapper(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
