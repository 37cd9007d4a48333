package com.dralatix.qmactivity.detailwidget.datamapper;

/**
 * An on/off value of the field named by the id, e.g. "allowEmail", as a toggle shows it.
 */
public class QMBooleanDataMapper extends QMTextDataMapper {

    private final boolean mValue;

    public QMBooleanDataMapper(String id, boolean value) {
        super(id);
        mValue = value;
    }

    public boolean getValue() {
        return mValue;
    }
}
