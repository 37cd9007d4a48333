package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

/**
 * A row widget bound to one data object, which attachData replaces.
 */
public interface QMRowWidgetInterface<Data> {

    void attachData(Data data);
}
