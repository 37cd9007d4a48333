package com.dralatix.qmactivity.detailwidget.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

/**
 * A group of widgets shown as one row of a detail screen.
 */
public interface QMWidgetSectionInterface {

    void addWidget(QMWidget widget);

    /**
     * A new view of the section: its widgets' views one under another, each widget created, set
     * up, bound and styled.
     */
    View getView(ViewGroup parent, LayoutInflater inflater);
}
